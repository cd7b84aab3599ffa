/*
 * Sets pointBackground on and pinned off for every given plan, then suspends for one second.
 */
package talvevex

import app.feature.selection.PlanItem
import kotlinx.coroutines.delay

internal class MovePlansCoroutine(private val plans: List<PlanItem>) {
    suspend fun run() {
        for (plan in plans) {
            plan.pointBackground.set(true)
            plan.pinned.set(false)
        }

        delay(1000L)
    }
}
