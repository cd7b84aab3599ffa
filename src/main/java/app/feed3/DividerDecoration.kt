/*
 * Vertical list divider that draws the app's list divider drawable between rows but reserves no
 * space at the first or last adapter position.
 */
package app.feed3

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.di2.DrawableResources
import androidx.core.content.ContextCompat

/**
 * Orientation 1 is the vertical value, so the base class puts its offset below each row.
 */
class DividerDecoration(context: Context) : DividerItemDecoration(context, 1) {

    init {
        // If the resource resolves to null, the base class keeps the divider it loaded itself.
        ContextCompat.getDrawable(context, DrawableResources.listDivider)?.let {
            setDrawable(it)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        // Position 0 and position state.itemCount - 1 get no offset. Every other position takes the
        // base class's offset.
        if (position == 0 || position == state.itemCount - 1) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
