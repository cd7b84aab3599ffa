package app.ui.decoration

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.extension.dpToPxInt

/**
 * Section headers for a list whose sections each start with a header row. A header row is a row of
 * the same view type as the list's first row. A line in [color] separates two sections (above every
 * header row but the first), and the header of the section at the top of the list stays drawn over
 * the list, with [divider] under it, until the next section's header pushes it up.
 */
class HeaderItemDecoration(
    color: Int,
    private val divider: Drawable?,
) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        style = Paint.Style.FILL
        this.color = color
    }

    private val lineHeight = 1.dpToPxInt()

    private val dividerHeight: Int
        get() = divider?.intrinsicHeight?.takeIf { it > 0 } ?: lineHeight

    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION

    private fun isHeader(parent: RecyclerView, position: Int): Boolean {
        val adapter = parent.adapter ?: return false
        if (position < 0 || position >= adapter.itemCount) return false
        return adapter.getItemViewType(position) == adapter.getItemViewType(0)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // The first header starts the list, so only later sections get a separating gap.
        if (position > 0 && isHeader(parent, position)) {
            outRect.set(0, lineHeight, 0, 0)
        } else {
            outRect.setEmpty()
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(child)
            if (position > 0 && isHeader(parent, position)) {
                // Fills exactly the gap reserved in getItemOffsets.
                val top = child.top.toFloat() - lineHeight
                canvas.drawRect(child.left.toFloat(), top, child.right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        // The current section's header is the nearest header at or above the top row.
        val position = (topPosition downTo 0).firstOrNull { isHeader(parent, it) } ?: return
        val header = getHeaderView(parent, position) ?: return
        if (header.height == 0) return

        // The next section's header, once it reaches the pinned one, pushes it up.
        var offset = 0
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val childPosition = parent.getChildAdapterPosition(child)
            if (childPosition > position && isHeader(parent, childPosition)) {
                val childTop = child.top - lineHeight
                if (childTop < header.height + dividerHeight) {
                    offset = childTop - header.height - dividerHeight
                }
                break
            }
        }

        val saveCount = canvas.save()
        try {
            canvas.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
            header.draw(canvas)
            divider?.let {
                it.setBounds(0, header.height, header.width, header.height + dividerHeight)
                it.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * The pinned header is a holder of the list's own adapter, bound to the header's position and
     * laid out to the list's width. It is made again only when the section changes.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getHeaderView(parent: RecyclerView, position: Int): View? {
        val adapter = parent.adapter as? RecyclerView.Adapter<RecyclerView.ViewHolder> ?: return null
        val viewType = adapter.getItemViewType(position)
        val holder = headerHolder?.takeIf { it.itemViewType == viewType }
            ?: adapter.createViewHolder(parent, viewType).also { headerHolder = it }
        if (headerPosition != position || holder.itemView.width != parent.width - parent.paddingLeft - parent.paddingRight) {
            adapter.bindViewHolder(holder, position)
            headerPosition = position
            layoutHeader(parent, holder.itemView)
        }
        return holder.itemView
    }

    private fun layoutHeader(parent: RecyclerView, view: View) {
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val childWidth = ViewGroup.getChildMeasureSpec(widthSpec, 0, params.width)
        val childHeight = ViewGroup.getChildMeasureSpec(heightSpec, 0, params.height)
        view.measure(childWidth, childHeight)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
