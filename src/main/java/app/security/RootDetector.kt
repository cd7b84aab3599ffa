/*
 * Decides whether the device is rooted by OR-ing eight checks and stopping at the first true:
 * build tags, a Superuser APK, su or busybox binaries, running su, root-manager packages,
 * dangerous properties, cloaking packages and a writable /system. Each check goes through
 * runSafely or its own try, so an exception counts as not rooted instead of propagating. The
 * constant arrays at the end supply the paths, packages and property values the checks compare
 * against.
 */
package app.security

import android.os.Build
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

object RootDetector {
    fun isDeviceRooted(): Boolean {
        return (checkBuildTags() || checkSuApk() || checkSuBinaries(arrayOf("su", "busybox")) ||
                checkSuCommand() || checkRootPackages(RootDetector.ROOT_PACKAGES) || checkDangerousProps() ||
                checkRootPackages(RootDetector.ROOT_CLOAK_PACKAGES) || checkSystemWritable())
    }

    // Main Checks

    private fun checkSuBinaries(binaries: Array<String>): Boolean {
        return runSafely { hasSuBinaryInPaths(binaries) }
    }

    private fun hasSuBinaryInPaths(binaries: Array<String>): Boolean {
        for (path in SU_PATHS) {
            for (binary in binaries) {
                // Paths end in "/", so concatenation gives e.g. "/system/xbin/su"; ten paths times
                // two binaries means up to twenty existence checks.
                if (File(path + binary).exists()) return true
            }
        }
        return false
    }

    private fun checkBuildTags(): Boolean {
        return runSafely { hasTestKeys() }
    }

    private fun hasTestKeys(): Boolean {
        val tags = Build.TAGS
        // Build.TAGS can be null, which counts as no test keys.
        return tags != null && tags.contains("test-keys")
    }

    private fun checkDangerousProps(): Boolean {
        return runSafely { hasDangerousProp() }
    }

    private fun hasDangerousProp(): Boolean {
        if (DANGEROUS_PROPS.isEmpty()) return false

        for ((key, badValue) in DANGEROUS_PROPS) {
            // Each key spawns its own getprop process; a failed read yields null, which never
            // equals a bad value. For example, ro.secure reading "0" returns true.
            if (badValue == getSystemProperty(key)) return true
        }
        return false
    }

    private fun checkRootPackages(packages: Array<String>): Boolean {
        return runSafely { anyRootPackageInstalled(packages) }
    }

    private fun anyRootPackageInstalled(pkgs: Array<String>): Boolean {
        for (pkg in pkgs) {
            // Wrapped per package so one failing lookup does not skip the remaining packages.
            if (runSafely { packageDataExists(pkg) }) return true
        }
        return false
    }

    private fun packageDataExists(pkg: String): Boolean {
        // Only the existence of the package's data directory is tested.
        return File("/data/data/$pkg").exists()
    }

    private fun checkSuApk(): Boolean {
        return runSafely { hasSuApk() }
    }

    private fun hasSuApk(): Boolean {
        for (path in SU_APKS) {
            if (File(path).exists()) return true
        }
        return false
    }

    private fun checkSuCommand(): Boolean {
        var process: Process? = null
        // The callback hands the started process out so it can be destroyed here; if exec throws,
        // process stays null and success is false.
        val success = runSafely { execSu({ p: Process -> process = p }) }
        if (process != null) process!!.destroy()
        return success
    }

    @Throws(IOException::class)
    private fun execSu(onProcess: (Process) -> Unit): Boolean {
        val p = Runtime.getRuntime().exec("su")
        onProcess(p)
        // Success means only that exec started su; its output and exit code are not examined.
        return true
    }

    private fun checkSystemWritable(): Boolean {
        return runSafely { isSystemWritable() }
    }

    private fun isSystemWritable(): Boolean {
        return File("/system").canWrite()
    }

    // Helpers

    private fun getSystemProperty(propName: String): String? {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec("getprop $propName")
            // Only the first output line is read and trimmed; empty output gives null.
            BufferedReader(InputStreamReader(process.inputStream)).readLine()?.trim()
        } catch (_: Exception) {
            null
        } finally {
            process?.destroy()
        }
    }

    private inline fun runSafely(block: () -> Boolean): Boolean {
        // Only Exception is caught, so Errors still propagate to the caller.
        return try {
            block()
        } catch (_: Exception) {
            false
        }
    }

    // Constants

    private val SU_PATHS = arrayOf(
        "/sbin/",
        "/system/bin/",
        "/system/xbin/",
        "/system/sd/xbin/",
        "/system/bin/failsafe/",
        "/system/bin/.ext/",
        "/system/usr/we-need-root/",
        "/data/local/xbin/",
        "/data/local/bin/",
        "/data/local/"
    )

    private val SU_APKS = arrayOf(
        "/system/app/Superuser.apk"
    )

    private val ROOT_PACKAGES = arrayOf(
        "com.noshufou.superuser",
        "com.noshufou.superuser.elite",
        "eu.chainfire.supersu",
        "com.koushikdutta.superuser",
        "com.thirdparty.superuser",
        "com.yellowes.su",
        "com.koushikdutta.rommanager",
        "com.koushikdutta.rommanager.license",
        "com.dimonvideo.luckypatcher",
        "com.chelpus.lackypatch",
        "com.ramdroid.appquarantine",
        "com.ramdroid.appquarantinepro",
        "com.topjohnwu.magisk"
    )

    private val ROOT_CLOAK_PACKAGES = arrayOf(
        "com.devadvance.rootcloak",
        "com.devadvance.rootcloakplus",
        "de.robv.android.xposed.installer",
        "com.saurik.substrate",
        "com.zachspong.temprootremovejb",
        "com.amphoras.hidemyroot",
        "com.amphoras.hidemyrootadfree",
        "com.formyhm.hiderootPremium",
        "com.formyhm.hideroot"
    )

    private val DANGEROUS_PROPS: Map<String, String> = mapOf(
        "ro.debuggable" to "1",
        "ro.secure" to "0"
    )
}
