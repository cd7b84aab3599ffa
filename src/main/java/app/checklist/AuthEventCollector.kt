/*
 * Receives account events and, only for sign-up or log-in, flags the given fragment for a reload
 * that BaseFragment runs on its next resume. Other event types are ignored.
 */
package app.checklist

import app.event3.AuthEvent
import app.event3.AuthEventType
import kotlinx.coroutines.flow.FlowCollector

internal class AuthEventCollector(
    private val fragment: BaseFragment
) : FlowCollector<AuthEvent> {

    override suspend fun emit(value: AuthEvent) {
        onAuthEvent(event = value)
    }

    suspend fun onAuthEvent(event: AuthEvent) {
        if (event.type == AuthEventType.SIGN_UP || event.type == AuthEventType.LOG_IN) {
            BaseFragment.setNeedsReload(
                fragment = fragment,
                value = true
            )
        }
    }
}
