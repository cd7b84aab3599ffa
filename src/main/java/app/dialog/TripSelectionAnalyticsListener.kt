/*
 * Sends one analytics event per trip selection outcome, with the screen category and each action
 * id taken from the caller type.
 */
package app.dialog

import analytics2.AnalyticsEventSender
import app.dialog.SelectTripForCommunityDialogFragment.CallerType
import app.logic.AnalyticsTracker

class TripSelectionAnalyticsListener(
    analytics: AnalyticsTracker,
    private val caller: CallerType
) : TripSelectionActionListener {

    /**
     * The category is fixed at construction, so all three events share it.
     */
    private val logger = AnalyticsEventSender(analytics, caller.screenCategoryId)

    override fun onSelection() {
        logger.send(caller.selectionActionId)
    }

    override fun onSelectionClear() {
        logger.send(caller.selectionClearActionId)
    }

    override fun onComplete() {
        logger.send(caller.completeActionId)
    }

}
