/*
 * Data binding adapter on a ListAdapter, where DiffUtil works out list changes through
 * itemCallback. Each row's view type is the layout id that getItemLayout returns for its item.
 * resolveLayout hands that id back unchanged for onCreateViewHolder to inflate. Each bound row has
 * its binding flushed at once.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import holder.BindingViewHolder

/**
 * DiffUtil.ItemCallback을 이용한 데이터바인딩 공통 어댑터
 *
 * @param itemCallback 모델의 변화를 파악하기 위한 diff출력기
 */
abstract class DiffBindingAdapter<T>(itemCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, BindingViewHolder>(itemCallback) {

    abstract fun bindItem(binding: ViewDataBinding, viewType: Int, item: T, position: Int)

    abstract fun getItemLayout(item: T): Int

    /**
     * Identity mapping, because getItemViewType already returns a layout id. A subclass view type
     * that is not a layout id would not inflate.
     */
    fun resolveLayout(viewType: Int): Int {
        return viewType
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        bindItem(holder.binding, getItemViewType(position), getItem(position), position)
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            resolveLayout(viewType),
            parent, false)

        return BindingViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position yields -1 instead of throwing.
        try {
            return getItemLayout(getItem(position))
        } catch (e: IndexOutOfBoundsException) {
            return -1
        }
    }

}
