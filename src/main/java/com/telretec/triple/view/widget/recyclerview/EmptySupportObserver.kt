/*
 * Switches an EmptySupportRecyclerView and its empty view whenever the adapter reports a full
 * change, an insert or a removal. Nothing happens until both an adapter and an empty view are set.
 */
package com.telretec.triple.view.widget.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptySupportObserver(
    private val recyclerView: EmptySupportRecyclerView
) : RecyclerView.AdapterDataObserver() {

    private fun updateEmptyView() {
        recyclerView.adapter?.let { adapter ->
            recyclerView.emptyView?.let {
                val itemCount = adapter.itemCount
                if (itemCount == 0) {
                    recyclerView.emptyView!!.visibility = View.VISIBLE
                    // INVISIBLE keeps the list's layout space while it is empty, unlike the GONE
                    // used on the empty view.
                    recyclerView.visibility = View.INVISIBLE
                } else {
                    recyclerView.emptyView!!.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onChanged() {
        updateEmptyView()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        updateEmptyView()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        updateEmptyView()
    }
}
