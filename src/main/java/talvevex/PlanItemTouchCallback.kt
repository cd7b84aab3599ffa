/*
 * Drives drag-to-reorder in the plan list through ItemTouchHelper. onMove checks each proposed
 * step with canMoveTo and applies it with swapPlans, which gives the plan the target's day and
 * moves it in the adapter. onSelectedChanged brackets each drag and toggles
 * planningUiModel.isDragging. On release, it reports the start position and the last accepted
 * position to the PlanMoveListener once, and only if some step was accepted. Long-press drag and
 * swiping are both disabled, so a drag begins only when the host calls startDrag on the
 * ItemTouchHelper.
 */
package talvevex

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.di2.ColorResources
import app.extension.getColor
import app.feature.selection.ButtonsItem
import app.feature.selection.PlanTitleUiModel
import app.feature.selection.PlanningUiModel
import app.feature.title.PlanDragAdapter
import kotlin.math.min

class PlanItemTouchCallback(
    private val plansAdapter: PlanDragAdapter,
    private val planItemTouchEventHandler: PlanMoveListener,
    private val planningUiModel: PlanningUiModel,
) : ItemTouchHelper.Callback() {

    /**
     * Holds the last action state seen, so that an idle state can be recognized as the end of a
     * drag rather than of some other state.
     */
    private var previousActionState = ItemTouchHelper.ACTION_STATE_IDLE
    private var hasMoved: Boolean = false
    /**
     * Both positions are -1 until a drag starts, and the origin is also -1 when the drag starts
     * without a view holder. The target keeps its value between drags but is read only when
     * hasMoved is set.
     */
    private var dragOriginPosition: Int = -1
    private var dragTargetPosition: Int = -1

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: ViewHolder): Int {
        // Swipe flags are declared, but isItemViewSwipeEnabled returns false and onSwiped does
        // nothing, so no swipe starts from a gesture.
        return ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.START or ItemTouchHelper.END
        )
    }

    override fun onSwiped(viewHolder: ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return false
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        // The tint applies only while the finger is on the item; it stays through the settle
        // animation until clearView resets it to transparent.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive) {
            viewHolder.itemView.setBackgroundColor(
                recyclerView.context.getColor(ColorResources.DRAG_BACKGROUND)
            )
        }

        super.onChildDraw(
            canvas,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun interpolateOutOfBoundsScroll(
        recyclerView: RecyclerView,
        viewSize: Int,
        viewSizeOutOfBounds: Int,
        totalSize: Int,
        msSinceStartScroll: Long
    ): Int {
        // Ignores the view and total sizes and scrolls by elapsed time alone, with zero counted as
        // downward. At 900 ms it returns 1 + 3 = 4 px per call, and from 5700 ms on the step stays
        // capped at 20.
        val direction: Int = if (viewSizeOutOfBounds < 0) -1 else +1
        val offset = min(1 + (msSinceStartScroll / 300).toInt(), 20) * direction
        timber.log.Timber.i("interpolateOutOfBoundsScroll : $offset")
        return offset
    }

    override fun onSelectedChanged(
        viewHolder: ViewHolder?,
        actionState: Int
    ) {
        super.onSelectedChanged(viewHolder, actionState)

        val isDragStart = actionState == ItemTouchHelper.ACTION_STATE_DRAG
        val isDragEnd =
            previousActionState == ItemTouchHelper.ACTION_STATE_DRAG && actionState == ItemTouchHelper.ACTION_STATE_IDLE

        if (isDragStart) {
            hasMoved = false
            dragOriginPosition = viewHolder?.bindingAdapterPosition ?: -1
            planningUiModel.isDragging.set(true)
        }

        if (isDragEnd) {
            // A drag with no accepted step ends without a callback. Example: dragging from 2
            // through 3 and 4 to 5 calls onPlanMoved(2, 5).
            if (hasMoved) {
                planItemTouchEventHandler.onPlanMoved(dragOriginPosition, dragTargetPosition)
            }
            planningUiModel.isDragging.set(false)
        }
        previousActionState = actionState
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: ViewHolder,
        target: ViewHolder
    ): Boolean {
        val fromPosition = viewHolder.bindingAdapterPosition
        val toPosition = target.bindingAdapterPosition

        // A rejected step leaves the adapter and the day untouched and returns false, so
        // ItemTouchHelper keeps the item where it is.
        val canMove = canMoveTo(fromPosition, toPosition)
        if (canMove) {
            swapPlans(fromPosition, toPosition)
            dragTargetPosition = toPosition
            hasMoved = true
        }
        return canMove
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: ViewHolder) {
        viewHolder.itemView.setBackgroundColor(
            recyclerView.context.getColor(android.R.color.transparent)
        )
        super.clearView(recyclerView, viewHolder)
    }

    /**
     * A title item accepts a drop only from above, a buttons item only from below;
     * any other target must be a selectable plan.
     *
     * @param originPosition
     * @param targetPosition
     */
    private fun canMoveTo(originPosition: Int, targetPosition: Int): Boolean {
        // Example: dragging from 4 onto a title at 6 is allowed, but onto a title at 2 it is
        // refused; a buttons item works the other way round. A null item also refuses the move.
        val target = plansAdapter.getItem(targetPosition)
        return if (target is PlanTitleUiModel) {
            originPosition < targetPosition
        } else if (target is ButtonsItem) {
            originPosition > targetPosition
        } else {
            target != null && target.isSelectable2()
        }
    }

    /**
     * Moves the plan to the target position and gives it the target's day.
     *
     * @param originPosition
     * @param targetPosition
     */
    private fun swapPlans(originPosition: Int, targetPosition: Int) {
        val origin = plansAdapter.getItem(originPosition)
        val target = plansAdapter.getItem(targetPosition)

        if (origin != null && target != null) {
            val targetDay = target.dayValue
            origin.day.set(targetDay)
            plansAdapter.move(originPosition, targetPosition)
        }
    }
}
