/*
 * Reserves a gap above the adapter's first item and fills a band of that height with the divider
 * color across the list's padded width. getItemOffsets makes the room and onDraw paints into it,
 * both using spacingPx for the height.
 */
package checklist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.extension.dpToPxInt
import androidx.core.content.ContextCompat
import app.di2.ColorResources

class DividerDecoration(private val context: Context): RecyclerView.ItemDecoration() {
     /**
      * The drawable's color is resolved once, when the decoration is built.
      */
     private val divider = ShapeDrawable(RectShape()).apply {
         paint.color = ContextCompat.getColor(context, ColorResources.dividerColor)
     }

    private fun spacingPx(): Int{
     return 10.dpToPxInt()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Add spacing only above the first item
        if (parent.getChildAdapterPosition(view) == 0) {
            // Only the top inset is set, which pushes the first item down to leave the band that
            // onDraw fills.
            outRect.set(0, spacingPx(), 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Saving and then restoring in the finally block returns the canvas to its earlier state
        // even if drawing throws.
        val saveCount= canvas.save()
        try {
            val left = parent.paddingLeft
            // For example, a width of 1080 with 16 px padding on each side spans x from 16 to
            // 1064.
            val right = parent.width - parent.paddingRight
            parent.getChildAt(0)?.let { child ->
                val params = child.layoutParams as RecyclerView.LayoutParams

                val top = params.topMargin
                // The band's height always equals the offset reserved in getItemOffsets.
                val bottom = top + spacingPx()

                divider.setBounds(left, top, right, bottom)
                divider.draw(canvas)
            }
        }
        finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
