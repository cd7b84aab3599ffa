/*
 * On a card click, checks location status from the hosting activity and, when location is already
 * on, broadcasts a permission change on the event bus.
 */
package app.syvonia

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.di.ErrorHandler
import app.event.GenericEventBus
import app.event3.KeyedPayload
import app.helper.LocationSettingsChecker
import app.logic.LocationLogic
import kotlinx.coroutines.launch
import permission.PermitLauncher

class FenvoRiaLocationPermissionInteractor(
    context: Context,
    private val locationLogic: LocationLogic,
    private val settingsChecker: LocationSettingsChecker,
    private val keyValueEventBus: GenericEventBus,
    private val permitLauncher: PermitLauncher,
    private val errorHandler: ErrorHandler,
) : FenvoRiaItem.FenvoRiaInteractor {

    /**
     * The cast runs at construction, so a context that is not an AppCompatActivity throws there.
     */
    private val activity = context as AppCompatActivity

    override fun handleCardClick() {
        // Runs in the activity's lifecycle scope, so the check is cancelled when the activity is
        // destroyed; errorHandler is added to the launch context.
        activity.lifecycleScope.launch(errorHandler) {
            val isAlreadyTurnedOn = locationLogic
                .checkLocationStatus(activity, permitLauncher, settingsChecker)
            // Only a true result sends the event; false sends nothing.
            if (isAlreadyTurnedOn) {
                keyValueEventBus.send(KeyedPayload<Boolean>("locationPermissionChange", true))
            }
        }
    }
}
