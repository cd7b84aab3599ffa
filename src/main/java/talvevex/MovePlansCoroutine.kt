package talvevex

import app.feature.selection.PlanItem
import kotlinx.coroutines.delay

private class MovePlansCoroutine(private val plans: List<PlanItem>) {
    suspend fun run() {
        for (plan in plans) {
            plan.getPointBackground().l(true)
            plan.getPinned().l(false)
        }

        // Holds one second after restyling; run returns only after this pause.
        delay(1000L)
    }
}
