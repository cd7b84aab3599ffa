/*
 * An ItemTouchHelper callback that forwards drag, move and swipe events from a RecyclerView to an
 * ItemTouchListener delegate. getMovementFlags asks the delegate per item whether dragging is
 * allowed, and onMove applies a move only when the delegate accepts it. onSelectedChanged tracks
 * the start position of each drag and the last accepted target. It reports both to the delegate
 * when the drag returns to idle. While a drag is active, optional colored rounded rectangles are
 * drawn under and over the dragged item.
 */
package com.telretec.triple.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class DragSwipeTouchCallback(
    private val delegate: ItemTouchListener,
    private val dragDirection: DragDirection = DragDirection.VERTICAL,
    private val isLongPressDragEnabled: Boolean = true,
    private val isItemViewSwipeEnabled: Boolean = true,
    private val draggingItemForegroundColor: Int = Color.TRANSPARENT,
    private val draggingItemBackgroundColor: Int = Color.TRANSPARENT,
    private val draggingItemCornerRadius: Float = 0f
) : ItemTouchHelper.Callback() {

    /**
     * This lets onSelectedChanged tell a drag ending (DRAG then IDLE) apart from other transitions
     * to idle.
     */
    private var previousActionState: Int = 0
    /**
     * These hold the start of the current drag and the last accepted target. A value of -1 means
     * unknown or no move accepted, and both values are passed to onDragEnded.
     */
    private var fromPosition: Int = -1
    private var toPosition: Int = -1
    private val paint = Paint()

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Any swipe direction counts as a dismissal, and the direction is not passed on.
        delegate.onItemDismissed(viewHolder.adapterPosition)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        // A holder with no binding position gets empty flags, so it can be neither dragged nor
        // swiped.
        if (position == RecyclerView.NO_POSITION) {
            return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
        }
        val draggable = delegate.canDragItem(position)

        val dragFlags = if (draggable) dragDirection.getFlags() else 0
        // Swiping toward start or end depends only on the constructor switch, not on canDragItem.
        val swipeFlags = if (isItemViewSwipeEnabled) ItemTouchHelper.START.or(ItemTouchHelper.END) else 0
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return isItemViewSwipeEnabled
    }

    override fun isLongPressDragEnabled(): Boolean {
        return isLongPressDragEnabled
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // The move is applied only when canMoveItem allows it, and the target is recorded once the
        // delegate has applied the move.
        if (delegate.canMoveItem(from, to) && delegate.onItemMove(from, to)) {
            toPosition = to
            return true
        }
        return false
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Draws the background color under the dragged item before the default drawing. The
        // rectangle is shifted by dX and dY so it follows the item. Nothing is drawn when the
        // color is transparent.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive && draggingItemBackgroundColor != Color.TRANSPARENT) {
            val path = viewHolder.itemView
            paint.color = draggingItemBackgroundColor
            val left = path.left + dX
            val top = path.top + dY
            val right = path.right + dX
            val bottom = path.bottom + dY
            c.drawRoundRect(left, top, right, bottom, draggingItemCornerRadius, draggingItemCornerRadius, paint)
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onChildDrawOver(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder?,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // Draws the same shifted rectangle over the item after the default drawing, using the
        // foreground color.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive && draggingItemForegroundColor != Color.TRANSPARENT) {
            viewHolder?.let {
                val path = it.itemView
                if (path != null) {
                    paint.color = draggingItemForegroundColor
                    val left = path.left + dX
                    val top = path.top + dY
                    val right = path.right + dX
                    val bottom = path.bottom + dY
                    c.drawRoundRect(left, top, right, bottom, draggingItemCornerRadius, draggingItemCornerRadius, paint)
                }
            }
        }
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_IDLE -> {
                // Only a drag that returns to idle reports onDragEnded, and a swipe does not. If
                // no move was accepted, toPosition stays -1; for example, a drag from 3 dropped in
                // place reports onDragEnded(3, -1).
                if (previousActionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    delegate.onDragEnded(fromPosition, toPosition)
                }
            }
            ItemTouchHelper.ACTION_STATE_DRAG -> {
                fromPosition = viewHolder?.adapterPosition ?: -1
                // This is reset for each drag, so a target from an earlier drag is never reported
                // for this one.
                toPosition = -1
                delegate.onDragStarted(fromPosition)
            }
        }

        // The state is stored last so that the IDLE branch above still sees the state from before
        // this change.
        previousActionState = actionState
    }
}
