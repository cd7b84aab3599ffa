/*
 * Wraps AndroidX permission checks for single and multiple permissions and for rationale prompts.
 * It also opens this app's system settings page and classifies requested permission arrays by
 * location needs.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * 権限チェックのヘルパークラス
 */
object PermissionHelper {

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        // An empty array yields true.
        return permissions.all { hasPermission(context, it) }
    }

    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
    }

    @JvmStatic
    fun shouldShowRationaleAny(activity: Activity, permissions: Array<String>): Boolean {
        // A rationale counts only for permissions not yet granted. An empty array yields false.
        return permissions.any { !hasPermission(activity, it) && shouldShowRationale(activity, it) }
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        // The package scheme with this app's name targets its own details page in system settings.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null),
        )
        // Starts settings in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * バックグラウンドでの位置情報アクセスが必要かどうかを判定する。
     * API 29 より前はフォアグラウンド権限ですべてのバックグラウンド位置が含まれる。
     */
    fun needsBackgroundLocation(permissions: Array<String>): Boolean {
        // On API 29 and later, only an explicit background location request counts. Earlier, any
        // coarse or fine request counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            // API < 29: フォアグラウンド権限でバックグラウンドをカバー
            hasLocationPermission(permissions)
        }
    }

    /**
     * 位置情報（おおよそまたは正確な位置）の権限が含まれるかどうかを判定する。
     */
    fun hasLocationPermission(permissions: Array<String>): Boolean {
        return permissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION) ||
            permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
