/*
 * Blocking main-screen dialog condition that asks a use case whether to prompt for location
 * permission, then shows that prompt.
 */
package app.servicemain

import app.location.InduceLocationPermissionUseCase
import permission.PermitLauncher

internal class PermissionGate(
    private val fragment: ServiceMainFragment,
    private val permitLauncher: PermitLauncher,
    private val useCase: InduceLocationPermissionUseCase
) : MainDialogCondition {

    override fun isBlocking(): Boolean = true

    override suspend fun isMatched() : Boolean {
        // requireActivity throws if the fragment is not attached.
        return useCase.shouldShowDialog(fragment.requireActivity())
    }

    override fun show() {
        useCase.showDialog(fragment, permitLauncher)
    }
}
