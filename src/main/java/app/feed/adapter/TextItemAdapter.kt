/*
 * Shows a single static header layout that ignores the item data and always spans the full grid
 * width.
 */
package app.feed.adapter

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.BaseBindingAdapter
import com.telretec.triple.R
import holder.BindingViewHolder

class TextItemAdapter: BaseBindingAdapter<String>() {
    override fun getLayoutRes(viewType: Int) = R.layout.item_service_main_header

    /**
     * Makes the header fill every column when the list uses a staggered grid.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        return super.onCreateViewHolder(parent, viewType).apply {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        }
    }

    /**
     * The header layout is fixed, so the string item is never read.
     */
    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: String) {
        // Nothing to bind.
    }
}
