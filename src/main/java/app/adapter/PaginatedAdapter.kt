package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Wraps a list adapter and shows one footer view (the next-page loading row) after its items.
 * Changes of the wrapped adapter are passed on at the same positions.
 */
@Suppress("UNCHECKED_CAST")
class PaginatedAdapter(
    private val adapter: RecyclerView.Adapter<out RecyclerView.ViewHolder>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var footer: View? = null

    private val inner = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    init {
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = notifyItemRangeChanged(positionStart, itemCount)
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) = notifyItemRangeChanged(positionStart, itemCount, payload)
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = notifyItemRangeInserted(positionStart, itemCount)
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = notifyItemRangeRemoved(positionStart, itemCount)
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                for (i in 0 until itemCount) notifyItemMoved(fromPosition + i, toPosition + i)
            }
        })
    }

    /** Shows the view as the last row; a footer already shown is replaced. A null view does nothing. */
    fun addFooter(view: View?) {
        if (view == null || footer === view) return
        val hadFooter = footer != null
        footer = view
        if (hadFooter) notifyItemChanged(adapter.itemCount) else notifyItemInserted(adapter.itemCount)
    }

    fun removeFooter() {
        if (footer == null) return
        footer = null
        notifyItemRemoved(adapter.itemCount)
    }

    /** Rebinds the footer row, so a shown loading view is laid out again while a page loads. */
    fun notifyLoading() {
        if (footer != null) notifyItemChanged(adapter.itemCount)
    }

    private fun isFooter(position: Int) = footer != null && position == adapter.itemCount

    override fun getItemCount(): Int = adapter.itemCount + if (footer != null) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (isFooter(position)) FOOTER_VIEW_TYPE else adapter.getItemViewType(position)

    override fun getItemId(position: Int): Long =
        if (isFooter(position)) RecyclerView.NO_ID else adapter.getItemId(position)

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == FOOTER_VIEW_TYPE) {
            val view = footer!!
            // A view is in at most one parent; a footer kept from an earlier row is detached first.
            (view.parent as? android.view.ViewGroup)?.removeView(view)
            return object : RecyclerView.ViewHolder(view) {}
        }
        return inner.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!isFooter(position)) inner.onBindViewHolder(holder, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType != FOOTER_VIEW_TYPE) inner.onViewRecycled(holder)
    }

    companion object {
        // View types of the wrapped adapter are layout ids, which never take this value.
        private const val FOOTER_VIEW_TYPE = Int.MIN_VALUE
    }
}
