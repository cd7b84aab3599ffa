/*
 * Lets a vertical drag slide the plan list by changing its top padding, then settles it open or
 * closed on release. ACTION_DOWN stores the touch y, and each ACTION_MOVE adds the offset from
 * that point to the current padding, clamped between 0 and maxPlanLayoutTopPadding. ACTION_UP
 * picks restorePlanList or switchPlanList on the view model from the padding and the current card
 * size.
 */
package talvevex

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.ui.scroll.TapClickListener
import app.feature.selection.CardSize
import app.feature.selection.PlanningUiModel

class PlanListTouchListener(private val maxPlanLayoutTopPadding: Int,
                            private val planListLayout: ViewGroup,
                            private val planningUiModel: PlanningUiModel,
                            private val planningViewModel: TalveVexViewModel,
                            private val eventLogger: TripPlanView) : TapClickListener() {

    /**
     * Set only on ACTION_DOWN, so every move measures from the point where the touch began.
     */
    private var lastTouchY: Int = 0

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> lastTouchY = event.y.toInt()
            MotionEvent.ACTION_MOVE -> {
                var newPlanLayoutPadding = planListLayout.paddingTop + (event.y.toInt() - lastTouchY)
                // For example, max 500, padding 480 and a 40-pixel move give 520, clamped to 500.
                newPlanLayoutPadding = if (newPlanLayoutPadding < 0) 0 else if (newPlanLayoutPadding > maxPlanLayoutTopPadding) maxPlanLayoutTopPadding else newPlanLayoutPadding
                planListLayout.setPadding(0, newPlanLayoutPadding, 0, 0)
            }
            MotionEvent.ACTION_UP -> {
                if (planningUiModel.getCardSizeField().get() == CardSize.CLOSE) {
                    // With a closed card and max 500, a padding over 100 restores the list with
                    // false; otherwise the list is switched with true.
                    if (planListLayout.paddingTop > maxPlanLayoutTopPadding / 5) {
                        planningViewModel.restorePlanList(false)
                    } else {
                        planningViewModel.switchPlanList(true)
                    }
                } else {
                    // Integer division gives 500 / 5 * 4 = 400; a padding under 400 restores with
                    // true and shows the empty plan, otherwise the list is switched with false.
                    if (planListLayout.paddingTop < maxPlanLayoutTopPadding / 5 * 4) {
                        planningViewModel.restorePlanList(true)
                        eventLogger.showEmptyPlan()
                    } else {
                        planningViewModel.switchPlanList(false)
                    }
                }
            }
        }
        // Every event is then passed to TapClickListener, whose result is returned.
        return super.onTouch(v, event)
    }

}
