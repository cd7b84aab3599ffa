/*
 * A RecyclerView that shows a separate empty view in its place when the adapter has no items;
 * EmptySupportObserver does the switching.
 */
package com.telretec.triple.view.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.logging.Logger

open class EmptySupportRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    private val dataObserver: AdapterDataObserver = EmptySupportObserver(this)

    var emptyView: View? = null

    override fun setAdapter(adapter: Adapter<*>?) {
        // Setting the same adapter again returns early, so the observer is never registered twice
        // on it.
        if (adapter === getAdapter()) {
            Logger.d("adapter == getAdapter()")
            return
        }

        getAdapter()?.unregisterAdapterDataObserver(dataObserver)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(dataObserver)
        dataObserver.onChanged()
    }
}
