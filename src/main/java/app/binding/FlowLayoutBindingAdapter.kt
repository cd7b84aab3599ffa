/*
 * Binding adapters for FlowLayout that pass an ellipsizing view through and swap the adapter that
 * fills the layout. The current adapter is kept in a view tag, so rebinding the same instance does
 * nothing, a new instance attaches itself, and null empties the layout.
 */
package app.binding

import android.view.View
import androidx.databinding.BindingAdapter
import androidx.databinding.adapters.ListenerUtil
import app.feature.title.FlowItemAdapter
import app.di2.ViewIds
import com.telretec.triple.view.widget.flow.FlowLayout

object FlowLayoutBindingAdapter {
    @BindingAdapter("ellipsizingView")
    @JvmStatic
    fun bindEllipsizingView(flowLayout: FlowLayout, view: View?) {
        flowLayout.setEllipsizingView(view)
    }

    @BindingAdapter("flowAdapter")
    @JvmStatic
    fun bindAdapter(flowLayout: FlowLayout, newAdapter: FlowItemAdapter<*>?) {
        // Stores the new adapter as a view tag and returns the previously stored one
        val adapter = ListenerUtil.trackListener(flowLayout, newAdapter, ViewIds.flowAdapter)
        // The previous and new adapters are compared by reference, so rebinding the same adapter
        // instance does no work.
        if (adapter === newAdapter) return

        if (newAdapter != null) {
            newAdapter.attachTo(flowLayout)
        } else {
            flowLayout.removeAllViews()
        }
    }
}
