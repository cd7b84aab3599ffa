package com.telretec.triple

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Android gives every process a default handler for uncaught exceptions; the test JVM has none, and Crashlytics, which hands
 * such an exception on to the default handler, exits the JVM when there is none. This one prints it, as the JVM itself would.
 */
class HostCrashHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Exception in thread \"${thread.name}\"")
                e.printStackTrace()
            }
        }
    }
}
