/*
 * Handles account events: a sign-up or log-in reloads the upcoming trips and then triggers the
 * tooltip check.
 */
package app.servicemain

import app.event3.AuthEvent
import app.event3.AuthEventType
import kotlinx.coroutines.flow.FlowCollector

class LoginStateCollector(
    private val viewModel: ServiceMainViewModel
) : FlowCollector<AuthEvent> {

    override suspend fun emit(value: AuthEvent) {
        // Every other event type is ignored.
        when (value.type) {
            AuthEventType.SIGN_UP, AuthEventType.LOG_IN -> {
                viewModel.loadUpcomingTrips()
                viewModel.triggerTooltipCheck()
            }
            else -> {}
        }
    }

}
