/*
 * Base adapter that binds items from its own list through data binding. onCreateViewHolder
 * inflates the layout a subclass gives for the view type and wraps it in a BindingViewHolder.
 * onBindViewHolder passes the item at that position to the subclass's bindItem, then flushes the
 * binding.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import holder.BindingViewHolder
import app.logging.Logger

/**
 * 데이터바인딩 공통 처리를 위한 기본 어댑터
 * binding 객체는 holder 내부에 반드시 접근자가 있어야 하며. 모델에 따라 적절한 오브젝트 바인딩을 수행한다.
 */
abstract class BaseBindingAdapter<T> : ListBackedAdapter<T, BindingViewHolder>() {

    protected abstract fun bindItem(binding: ViewDataBinding, viewType: Int, item: T)

    @LayoutRes
    protected abstract fun getLayoutRes(viewType: Int): Int

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = getItem(position)
        // getItem returns null for an out-of-range position and for a stored null. Either case is
        // only logged, and the holder keeps the content it last showed.
        item?.let {
            bindItem(holder.binding, getItemViewType(position), it)
            // Applies the new variables now rather than on the next frame, so the row is laid out
            // with its own data.
            holder.binding.executePendingBindings()
        } ?: Logger.log("item is null (position: $position). Consider not to add null item.")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            getLayoutRes(viewType),
            parent,
            false
        )

        return BindingViewHolder(binding)
    }

}
