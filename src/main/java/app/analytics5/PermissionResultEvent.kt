/*
 * Logs a "request_app_permission" Firebase event that turns the requested permissions and their
 * result into fixed Korean labels for the type and result.
 */
package app.analytics5

import android.Manifest
import android.os.Bundle
import app.analytics.AnalyticsEvent2
import app.analytics2.FirebaseTracker
import app.util.PermissionHelper
import permission.PermitResult

class PermissionResultEvent(
    private val permissions: Array<String>,
    private val permissionResult: PermitResult,
) : AnalyticsEvent2 {

    /**
     * Each PermitResult case has its own label, and the when covers every case.
     */
    private fun getResultLabel(result: PermitResult) = when (result) {
        PermitResult.GRANTED -> "허용"
        PermitResult.GRANTED_IN_USE -> "앱사용중에만"
        PermitResult.TEMPORARILY_DENIED -> "거부"
        PermitResult.PERMANENTLY_DENIED -> "매우 거부"
        PermitResult.DO_NOT_ASK_AGAIN -> "다시 묻지 않음"
    }

    /**
     * The first matching branch wins, so an array that has both location and notification
     * permissions is labelled as location; anything unmatched gets the fallback label.
     */
    private fun getPermissionLabel(permissions: Array<String>) = when {
        PermissionHelper.hasLocationPermission(permissions) -> "위치"
        permissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> "저장"
        permissions.contains(Manifest.permission.READ_MEDIA_IMAGES) -> "미디어"
        permissions.contains(Manifest.permission.POST_NOTIFICATIONS) -> "알림"
        else -> "미정의"
    }

    /**
     * Both labels are computed at logging time from the constructor values.
     */
    override fun logToFirebase(firebase: FirebaseTracker) {
        firebase.logEvent("request_app_permission", Bundle().apply {
            putString("type", getPermissionLabel(permissions))
            putString("result", getResultLabel(permissionResult))
        })
    }

    companion object
}
