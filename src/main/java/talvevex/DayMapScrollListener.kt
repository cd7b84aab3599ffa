/*
 * Tracks which plan item sits near the top of a scrolling list and keeps a day map, a visible-day
 * value and one highlighted item in step with it. While the list moves, onScrolled reports that
 * item's day to the mediator. When scrolling stops, onScrollStateChanged asks for a redraw if the
 * day differs from the one drawn, and, unless the mediator locks the target, passes the item on
 * and moves the highlight to it. Both paths pick the item through findTargetItem, and
 * currentTargetItem remembers the last item chosen until clearTargetItem resets it.
 */
package talvevex

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import capture.ScrollHelper
import app.feature.selection.CardSize
import app.feature.selection.PlanItem

class DayMapScrollListener(private val mediator: PlanningMediator,
                           private val getDrawingMapDay: () -> Int,
                           private val redrawMapCallback: (Int) -> Unit,
                           private val targetItemCallback: (PlanItem) -> Unit) : RecyclerView.OnScrollListener() {

    /**
     * Last item made the target; its point background is switched off before another item takes
     * its place.
     */
    private var currentTargetItem: PlanItem? = null

    /**
     * Gives -1 when no item is found or its day holds null, so callers must check for a positive
     * value.
     */
    private fun getCurrentItemDay(layoutManager: LinearLayoutManager): Int = findTargetItem(layoutManager)?.day?.get() ?: -1

    private fun findTargetItem(layoutManager: LinearLayoutManager): PlanItem? {
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleView = layoutManager.findViewByPosition(firstVisibleItemPosition)
        // 先頭の項目が7割を超えて表示されていなければ次の項目を対象にする
        val addingNumber = if (firstVisibleView == null || !(ScrollHelper.getVisibleRatio(firstVisibleView) > 0.7f)) {
            firstVisibleItemPosition + 1
        } else {
            firstVisibleItemPosition
        }.coerceAtLeast(1)
        // The layout position is used directly as an index into the mediator's list, and getOrNull
        // yields null past its end, so both callers then do nothing.
        return mediator.getPlanItems().getOrNull(addingNumber)
    }

    /**
     * Acts only on a different item: the old highlight is cleared, and the new one is lit only if
     * expanded, though it becomes current either way.
     */
    private fun updateTargetItem(candidateItem: PlanItem) {
        if (candidateItem != currentTargetItem) {
            currentTargetItem?.setPointBackground(false)
            if (candidateItem.isExpanded()) {
                candidateItem.setPointBackground(true)
            }
            currentTargetItem = candidateItem
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // With a closed card nothing happens when scrolling stops, while onScrolled has no such
        // check.
        if (mediator.getCardSize() == CardSize.CLOSE) return

        when (newState) {
            // Dragging and settling states are ignored, so the redraw and the target change happen
            // at most once per finished scroll.
            RecyclerView.SCROLL_STATE_IDLE -> {
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    findTargetItem(layoutManager)?.let { candidateItem ->
                        candidateItem.day.get()?.let { day ->
                            if (day > 0 && day != getDrawingMapDay()) {
                                // Days of 0 or below, and the day already drawn, cause no redraw.
                                redrawMapCallback(day)
                            }
                            // When the target is locked the map may still redraw, but the callback
                            // and highlight stay where they are.
                            if (!mediator.isTargetLocked()) {
                                targetItemCallback(candidateItem)
                                updateTargetItem(candidateItem)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
            val currentItemDay = getCurrentItemDay(layoutManager)
            // Skips the -1 that getCurrentItemDay gives when nothing is found.
            if (currentItemDay > 0) {
                mediator.updateVisibleDay(currentItemDay)
            }
        }
    }

    /**
     * After this the next idle scroll treats any item as new and highlights it again.
     */
    fun clearTargetItem() {
        currentTargetItem?.setPointBackground(false)
        currentTargetItem = null
    }
}
