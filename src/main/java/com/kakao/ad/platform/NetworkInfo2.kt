/*
 * Reports the device's current network transport and mobile operator. Each system-service access
 * is guarded by a permission check, and the code returns 0 or null when the permission is denied
 * or any exception occurs. The network-state permission is checked once and cached, while the
 * phone-state permission is checked again on every access. Subscriptions all go to one lazily
 * created ObservableSource.
 */
package com.kakao.ad.platform

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import com.kakao.ad.observer.ObservableSource
import com.kakao.ad.observer.Subscription

object NetworkInfo2 {
    /**
     * This is evaluated only on first access, so a permission granted afterwards is not picked up
     * by this object.
     */
    val hasNetworkStatePermission by lazy {
        AppContext.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)
    }

    private val lazySource by lazy { ObservableSource() }

    // 0: none or unknown, 1: cellular, 2: wifi, 3: ethernet
    val networkType: Int
        get() {
            return try {
                if (hasNetworkStatePermission) {
                    val networkCapabilities =
                        connectivityManager?.activeNetwork?.let { connectivityManager?.getNetworkCapabilities(it) }
                    when {
                        // Transports are tested in the order cellular, wifi, ethernet, so a
                        // network that reports both cellular and wifi yields 1.
                        networkCapabilities == null -> 0
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 1
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 2
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> 3
                        else -> 0
                    }
                } else 0
            } catch (e: Exception) {
                0
            }
        }

    /**
     * This is true only when the active network has wifi transport and lacks cellular, because
     * cellular is matched first.
     */
    val isWifi: Boolean
        get() = networkType == 2


    fun subscribe(onNext: Function2<*, *, *>): Subscription = source.subscribe(onNext)

    private val connectivityManager: ConnectivityManager?
        get() = if (hasNetworkStatePermission) {
            try {
                AppContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            } catch (e: Exception) {
                null
            }
        } else null

    val networkOperator: String?
        get() {
            return if (hasPhoneStatePermission) {
                try {
                    val manager = AppContext.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    manager.networkOperator
                } catch (e: Exception) {
                    null
                }
            } else null
        }
    val hasPhoneStatePermission get() = AppContext.hasPermission(Manifest.permission.READ_PHONE_STATE)
    val source get() = lazySource
}
