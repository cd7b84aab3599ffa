package app.feature.title

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.telretec.triple.view.widget.flow.FlowLayout

/**
 * Fills a FlowLayout with one bound view per item, in item order.
 */
abstract class FlowItemAdapter<T> {

    private var itemList: List<T> = emptyList()

    fun getItems(): List<T> = itemList

    /** Takes effect at the next [attachTo]. */
    fun setItems(items: List<T>) {
        itemList = items
    }

    fun indexOfItem(item: T): Int = itemList.indexOf(item)

    open fun getItemViewType(position: Int): Int = 0

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bindItem(binding: ViewDataBinding, item: T)

    /** Replaces the layout's children with the items' views. */
    fun attachTo(flowLayout: FlowLayout) {
        flowLayout.removeAllViews()
        val inflater = LayoutInflater.from(flowLayout.context)
        itemList.forEachIndexed { position, item ->
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater, getLayoutId(getItemViewType(position)), flowLayout, false
            )
            bindItem(binding, item)
            binding.executePendingBindings()
            flowLayout.addView(binding.root)
        }
    }
}
