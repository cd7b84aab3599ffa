/*
 * Reports whether the active network claims internet capability.
 */
package app.logic

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

class NetworkLogic(context: Context) {

    private val connectivityManager =
        context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * No active network or no capabilities gives null, which the == true check turns into false.
     */
    fun isConnected(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
