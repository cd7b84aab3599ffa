/*
 * Collects every account bus event into a LoginStateCollector, suspending for as long as the flow
 * emits.
 */
package app.servicemain

import app.event.AccountEventBus

class LoginStateObserver(
    private val accountEventBus: AccountEventBus,
    private val viewModel: ServiceMainViewModel,
) {
    suspend fun observe() {
        accountEventBus.flow.collect(LoginStateCollector(viewModel))
    }
}
