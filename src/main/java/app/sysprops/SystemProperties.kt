/*
 * Reads an Android system property by reflection on the hidden android.os.SystemProperties.get,
 * caching the looked-up Method between calls.
 */
package app.sysprops

import android.annotation.SuppressLint
import java.lang.reflect.Method
import app.logging.Logger

object SystemProperties {

    @SuppressLint("PrivateApi")
    fun getProperty(propName: String): String? {
        if (reflectionUnavailable) {
            return null
        }
        return try {
            if (getMethodCache == null) {
                val propertiesClass = Class.forName("android.os.SystemProperties")
                getMethodCache = propertiesClass.getMethod("get", String::class.java, String::class.java)
            }
            // The second argument is the default returned for an unset key.
            getMethodCache!!.invoke(null, propName, "") as String?
        } catch (e: Exception) {
            getMethodCache = null
            // The flag is never cleared, so after one failure every later call returns null
            // without retrying.
            reflectionUnavailable = true
            Logger.error(e)
            null
        }
    }

    private var getMethodCache: Method? = null
    private var reflectionUnavailable: Boolean = false
}
