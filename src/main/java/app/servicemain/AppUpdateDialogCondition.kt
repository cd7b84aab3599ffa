/*
 * Decides whether to show a blocking dialog when the remote config reports an available update,
 * and shows a back dialog through TripDialogs with the navigator.
 */
package app.servicemain

import androidx.fragment.app.Fragment
import app.dialog.TripDialogs
import app.helper.Navigator
import app.logic.ConfigValues
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.timeout

class AppUpdateDialogCondition(
    private val shouldCheckAppUpdatable: Boolean,
    private val fragment: Fragment,
    private val tripleConfig: ConfigValues,
    private val remoteConfigFetched: StateFlow<Boolean>,
    private val navigator: Navigator
) : MainDialogCondition {

    /**
     * Returns false at once when checking is off; otherwise it suspends until remoteConfigFetched
     * holds true, reads isUpdateAvailable only then, and first() returns that single value.
     */
    override suspend fun isMatched(): Boolean {
        if (!shouldCheckAppUpdatable) return false
        // Waits up to 3 seconds for the remote config; any failure counts as not matched.
        return remoteConfigFetched
            .filter { it }
            .timeout(3.seconds)
            .map { tripleConfig.isUpdateAvailable }
            .catch { emit(false) }
            .first()
    }

    override fun isBlocking(): Boolean = true

    /**
     * requireContext throws if the fragment is not attached, so this must be called only while it
     * is.
     */
    override fun show() {
        val ctx = fragment.requireContext()
        TripDialogs.showBackDialog(ctx, navigator)
    }
}
