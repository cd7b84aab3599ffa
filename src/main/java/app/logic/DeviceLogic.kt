/*
 * Gathers device facts for a DeviceRequest and tracks what was last registered, so callers can
 * tell when the server needs an update. registerDevice records the push token and notification
 * flag in the private "device" preferences file. isTokenChanged and hasDeviceInfoChanged compare
 * fresh values against those, and updateNotificationsEnabled stores the current setting for that
 * comparison. The screen helpers read either the constructor's resources or a given activity's.
 */
package app.logic

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import app.config2.VersionProvider
import app.growth.AppDataStore
import app.screen.ScreenResolution
import app.util.DeviceId
import app.util.NotificationHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.telretec.triple.api.model.request.DeviceRequest
import kotlinx.coroutines.tasks.await
import permission2.PermissionChecker
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DeviceLogic(
    private val context: Context,
    private val resources: Resources,
    private val appDataStore: AppDataStore,
    private val permissionLogic: PermissionChecker,
    private val appVersionManager: VersionProvider
) {

    private val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)

    fun getDeviceId(): String = DeviceId.getDeviceId(context)

    /**
     * Any failure fetching the Firebase token yields null instead of throwing, so callers must
     * handle a missing token.
     */
    suspend fun getPushToken(): String? = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull()

    suspend fun getDeviceToken(): String? = getPushToken()

    /**
     * installedAt is null when the package lookup fails, adId is always null, and
     * locationAllowLevel is the text of the permission check.
     */
    fun buildDeviceRequest(pushToken: String?): DeviceRequest = DeviceRequest(
        deviceId = getDeviceId(),
        locale = Locale.getDefault().toString(),
        os = "android",
        pushToken = pushToken,
        version = appVersionManager.version,
        tz = TimeZone.getDefault().id,
        installedAt = runCatching { Date(context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime) }.getOrNull(),
        notificationAllowed = NotificationHelper.areNotificationsEnabled(context),
        locationAllowLevel = permissionLogic.checkLocationPermissions().text,
        storageAllowed = permissionLogic.hasRequiredPermissionGroup(),
        modelName = Build.MODEL,
        adId = null
    )

    /** Keeps what was last sent to the server, so later changes can be told. */
    fun registerDevice(request: DeviceRequest) {
        // apply writes to disk in the background, but later reads through prefs see the new values
        // at once.
        prefs.edit()
            .putString(KEY_PUSH_TOKEN, request.pushToken)
            .putBoolean(KEY_NOTIFICATIONS_ALLOWED, request.notificationAllowed)
            .apply()
    }

    /**
     * Nothing stored reads as null, so a token "abc" then counts as changed, while a null token
     * counts as unchanged.
     */
    fun isTokenChanged(pushToken: String?): Boolean = prefs.getString(KEY_PUSH_TOKEN, null) != pushToken

    fun updateNotificationsEnabled(enabled: Boolean) {
        // Both flags default to true. For example, after registerDevice stored allowed as true,
        // calling this with false makes hasDeviceInfoChanged return true even when the token is
        // the same.
        prefs.edit().putBoolean(KEY_NOTIFICATIONS_ENABLED, enabled).apply()
    }

    /** True when the token or the notification setting differs from what the server last got. */
    fun hasDeviceInfoChanged(deviceToken: String?): Boolean =
        isTokenChanged(deviceToken) ||
            prefs.getBoolean(KEY_NOTIFICATIONS_ENABLED, true) != prefs.getBoolean(KEY_NOTIFICATIONS_ALLOWED, true)

    /** True once the signature banner card was set hidden on this device; the region cards then leave it out. */
    fun isSignatureBannerHidden(): Boolean = prefs.getBoolean(KEY_SIGNATURE_BANNER_HIDDEN, false)

    /**
     * A smallest width of 600dp is the cut: 411 gives false and 800 gives true.
     */
    fun isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600

    /**
     * Reads the constructor's resources, not an activity's as getScreenResolution does.
     */
    fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    fun getScreenResolution(activity: Activity): ScreenResolution {
        val metrics = activity.resources.displayMetrics
        val configuration = activity.resources.configuration
        // Rotation constants count quarter turns, so ROTATION_90 (1) becomes "90", and a missing
        // display gives "0".
        return ScreenResolution(
            width = metrics.widthPixels,
            height = metrics.heightPixels,
            density = metrics.density,
            orientation = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait",
            rotation = ((activity.display?.rotation ?: 0) * 90).toString(),
            fontScale = configuration.fontScale.toString(),
            multiWindow = activity.isInMultiWindowMode.toString()
        )
    }

    private companion object {
        const val KEY_PUSH_TOKEN = "push_token"
        const val KEY_NOTIFICATIONS_ALLOWED = "notifications_allowed"
        const val KEY_NOTIFICATIONS_ENABLED = "notifications_enabled"
        const val KEY_SIGNATURE_BANNER_HIDDEN = "signature_banner_hidden"
    }
}
