package app.extension

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * Typed lookups of the platform system services the app reads.
 */
object SystemServices {
    fun getConnectivityManager(context: Context): ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    fun getTelephonyManager(context: Context): TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
}
