/*
 * Draws a one-dp line under each list item whose own view type and the next item's type are both
 * the group type. getItemOffsets reserves that height below the item, and onDraw paints into the
 * reserved gap using the same test. The line is inset by a fixed margin and, when the list is
 * wider than maxWidth, by the extra padding that centres the content.
 */
package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppResources.ResourceIdTable
import app.extension.dpToPxInt

class GroupDividerDecoration(
    color: Int,
    private val maxWidth: Int,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        this.color = color
    }

    /**
     * Both sizes are converted to pixels once, at construction.
     */
    private val margin = 30.dpToPxInt()
    private val dividerHeight = 1.dpToPxInt()

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)

        val currentType = parent.adapter?.getItemViewType(itemPosition)
        val nextType = parent.adapter?.getItemViewType(itemPosition + 1)

        // This test must stay identical to the one in onDraw, or the line would cover the next
        // item or a blank gap would appear.
        if (currentType == ResourceIdTable.DATA_TYPE_GROUP && nextType == ResourceIdTable.DATA_TYPE_GROUP) {
            outRect.set(0, 0, 0, dividerHeight)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val count = parent.childCount
        for (index in 0 until count) {
            val child = parent.getChildAt(index)

            val itemPosition = parent.getChildAdapterPosition(child)
            val currentType = parent.adapter?.getItemViewType(itemPosition)
            val nextType = parent.adapter?.getItemViewType(itemPosition + 1)

            if (currentType == ResourceIdTable.DATA_TYPE_GROUP && nextType == ResourceIdTable.DATA_TYPE_GROUP) {
                val parentWidth = parent.width
                // With a 1200 px list and maxWidth 800, each side gets (1200 - 800) / 2 = 200 px;
                // a maxWidth of zero or less turns this off.
                val paddingHorizontal = if (parentWidth > 0 && maxWidth > 0 && parentWidth > maxWidth) {
                    (parentWidth - maxWidth) / 2
                } else {
                    0
                }
                val startX = child.left.toFloat() + margin + paddingHorizontal
                // The rectangle runs from the child's bottom down by dividerHeight, filling
                // exactly the offset reserved below it.
                val startY = child.bottom.toFloat()
                val endX = child.right.toFloat() - margin - paddingHorizontal
                val endY = child.bottom.toFloat() + dividerHeight
                canvas.drawRect(startX, startY, endX, endY, paint)
            }
        }
    }

}
