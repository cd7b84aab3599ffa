/*
 * Reports Frida as present if either environment variable is set, with any value, or if any line
 * of `ps -e` output contains "frida-server"; a failure to run or read the listing is logged and
 * treated as not present.
 */
package app.security

import app.logging.Logger
import java.io.BufferedReader
import java.io.InputStreamReader

object FridaDetector {

    fun isFridaPresent(): Boolean {
        val suspiciousEnvs = arrayOf("FRIDA", "FRIDA_VERSION")
        for (env in suspiciousEnvs) {
            if (System.getenv(env) != null) return true
        }

        try {
            val process = Runtime.getRuntime().exec("ps -e")
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            try {
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    if (line!!.contains("frida-server")) return true
                }
            } finally {
                // Runs on the early return as well.
                process.destroy()
                reader.close()
            }
        } catch (e: Exception) {
            Logger.e(e)
        }

        return false
    }
}
