/*
 * Holds the app Context and lifecycle observer as process-wide lateinit state, and wraps
 * package-manager lookups around them. Both fields must be assigned before any other member is
 * used, or Kotlin throws UninitializedPropertyAccessException. Each lookup that can fail catches
 * any Exception and returns null instead of throwing.
 */
package com.kakao.ad.platform

import android.content.ComponentName
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import com.kakao.ad.observer.AppLifecycleObserver
import com.kakao.ad.observer.LifecycleState

object AppContext {
    lateinit var context: Context
    lateinit var appLifecycleObserver: AppLifecycleObserver

    fun hasPermission(permission: String) =
        context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    fun getMetaData(): Bundle? {
        return try {
            // When applicationInfo carries no meta-data bundle, this asks PackageManager again
            // with GET_META_DATA, and the result is null if that bundle is also absent.
            context.applicationInfo.metaData
                ?: context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: Exception) {
            null
        }
    }

    fun getReceiverInfo(
        receiverName: String,
        flags: Int
    ): ActivityInfo? {
        return try {
            context.packageManager.getReceiverInfo(ComponentName(packageName, receiverName), flags)
        } catch (e: Exception) {
            null
        }
    }

    val packageName: String get() = context.packageName
    fun getVersionName(): String? {
        return try {
            context.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Passes the callback straight to the observer, so it receives both the previous and the new
     * lifecycle state.
     */
    fun subscribe(onNext: (lastState: LifecycleState, state: LifecycleState) -> Unit) = appLifecycleObserver.subscribe(onNext)
}
