package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import resources.R
import holder.BindingViewHolder
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagingDataAdapter as CardPagingSource

/**
 * 페이징어댑터에 대한 기본 처리를 수행하는 어댑터
 */
abstract class PagingBindingAdapter<T : Any>(itemCallback: DiffUtil.ItemCallback<T>) : CardPagingSource<T, BindingViewHolder>(itemCallback) {

    /**
     * The item may be null; its view type is then R.layout.item_empty.
     */
    abstract fun bindItem(binding: ViewDataBinding, viewType: Int, item: T?, position: Int)

    abstract fun getItemLayout(item: T): Int

    /**
     * The view type already is a layout resource id.
     */
    protected fun resolveLayout(viewType: Int): Int {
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

    /**
     * A null item maps to R.layout.item_empty, so a layout can always be inflated.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position)?.let { getItemLayout(it) } ?: R.layout.item_empty
    }

}
