/*
 * Reads location and media-storage permission status through PermissionHelper and records location
 * grants in PermissionDataStore. checkLocationPermissions merges the fine, coarse and background
 * checks into a LocationPermissionState. ensurePermissions reuses that result after a request that
 * included the coarse-location group: it stamps the grant time when location is held and clears it
 * otherwise.
 */
package permission2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import app.permission.LocationPermissionState
import app.util.PermissionHelper
import permission.PermitGroup

class PermissionChecker(
    private val context: Context,
    private val dataStore: PermissionDataStore
) {

    fun checkLocationPermissions(): LocationPermissionState {
        val isFineGranted = PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val isCoarseGranted = PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)

        // Only from Android 10 (Q) is background location a separate runtime permission; on older
        // versions any foreground location grant also counts as background access.
        val hasBackgroundPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            isFineGranted || isCoarseGranted
        }

        return LocationPermissionState.fromPermissions(
            fineLocation = isFineGranted,
            coarseLocation = isCoarseGranted,
            backgroundLocation = hasBackgroundPermission
        )
    }

    fun hasRequiredPermissionGroup(): Boolean {
        return PermissionHelper.hasAllPermissions(context, PermitGroup.mediaStorage.required)
    }

    fun shouldShowRationale(activity: Activity, permitGroup: PermitGroup): Boolean {
        return PermissionHelper.shouldShowRationaleAny(activity, permitGroup.required)
    }

    suspend fun ensurePermissions(permissions: Array<out String>) {
        // Every permission in the coarse-location group must be in the requested array; a request
        // with only part of the group is ignored.
        val includesCoarseLocation = PermitGroup.coarseLocation.required.all {
            permissions.contains(it)
        }

        if (!includesCoarseLocation) {
            return
        }

        // The stored grant time follows the current state, so a request that was denied clears a
        // time stored earlier.
        val hasLocation = checkLocationPermissions().hasAnyLocation
        if (hasLocation) {
            dataStore.markGrantedNow()
        } else {
            dataStore.clearGrantedTime()
        }
    }
}
