/*
 * Shows the new badge icon on one plan item for 3.3 seconds, then clears the icon.
 */
package talvevex

import app.di2.DrawableResources
import app.feature.selection.PlanItem
import kotlinx.coroutines.delay

internal class NewBadgeDelayAction(private val planItem: PlanItem) {
    suspend fun run() {
        planItem.setIcon(DrawableResources.NEW_BADGE, true)

        delay(3300L)

        planItem.clearIcon()
    }
}
