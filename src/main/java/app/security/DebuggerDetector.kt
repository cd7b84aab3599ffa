/*
 * Reports whether the app looks debugged or traced by OR-ing five probes: the Debug API,
 * environment variables, system properties, the `ps` listing and the TracerPid field of
 * /proc/self/status. The chain stops at the first hit, so the in-process checks run before the
 * process spawn and the file read.
 */
package app.security

import android.os.Debug
import java.io.File

object DebuggerDetector {

    private fun isDebuggerAttached(): Boolean {
        // waitingForDebugger also covers the time the app is paused until a debugger attaches.
        return Debug.isDebuggerConnected() || Debug.waitingForDebugger()
    }

    private fun hasDebuggerProcess(): Boolean {
        var process: Process? = null
        return try {
            process = Runtime.getRuntime().exec("ps")
            val result = process.inputStream.bufferedReader().readText()
            val debuggerProcesses = arrayOf(
                "gdb", "lldb", "strace", "ptrace",
                "frida-server", "gdbserver"
            )
            // Case-insensitive substring match over the whole listing, so a name like "gdb" hits
            // anywhere in any line.
            debuggerProcesses.any { result.contains(it, ignoreCase = true) }
        } catch (_: Exception) {
            false
        } finally {
            // Destroyed in finally so the child is cleaned up even when exec or reading throws.
            process?.destroy()
        }
    }

    private fun hasDebugEnvVar(): Boolean {
        val badEnvVars = arrayOf(
            "LD_PRELOAD", "LD_LIBRARY_PATH", "LD_DEBUG",
            "JAVA_TOOL_OPTIONS", "_JAVA_OPTIONS"
        )
        // A variable counts only when it is set and its value contains "debug"; an unset variable
        // gives null and false.
        return badEnvVars.any { env ->
            System.getenv(env)?.contains("debug", ignoreCase = true) == true
        }
    }

    private fun hasDebugProperty(): Boolean {
        val props = arrayOf(
            "sun.jdwp.listenerAddress",
            "jdwp-address",
            "jdwp-port"
        )
        return props.any { prop -> System.getProperty(prop)?.isNotEmpty() == true }
    }

    private fun isTracerAttached(): Boolean {
        return try {
            val statusFile = File("/proc/self/status")
            if (statusFile.exists()) {
                val statusContent = statusFile.readText()
                val tracerPidLine = statusContent.lines().firstOrNull { it.startsWith("TracerPid:") }
                // A missing or unparsable line yields 0; any other value is the PID of a process
                // tracing this one.
                val tracerPid = tracerPidLine?.substringAfter(":")?.trim()?.toIntOrNull() ?: 0
                tracerPid != 0
            } else false
        } catch (_: Exception) {
            false
        }
    }

    fun isBeingDebugged(): Boolean {
        return isDebuggerAttached() ||
                hasDebugEnvVar() ||
                hasDebugProperty() ||
                hasDebuggerProcess() ||
                isTracerAttached()
    }
}
