/*
 * Declares a logger contract with a settable tag prefix and tagged verbose, debug and error
 * methods. Its companion adds static helpers that forward straight to Timber. These helpers need
 * no Logger instance and never read the tag prefix, and nothing is output until plant has added at
 * least one tree. Many helpers are aliases, and each name maps to exactly one Timber level: debug,
 * info, warn or error.
 */
package app.logging

import timber.log.Timber

interface Logger {

    /**
     * Implementations decide how the prefix combines with the tags passed to the log methods; the
     * companion helpers never use it.
     */
    fun setTagPrefix(prefix: String)

    fun logVerbose(tag: String, message: String)

    fun logError(tag: String, message: String)

    fun logDebug(tag: String, message: String)

    /**
     * The static entry points the app logs through. Each hands the entry to Timber at its level,
     * so the planted trees (logcat, crash reporting) decide where it goes.
     */
    companion object {
        // Adds the tree to Timber's global set, so it affects every helper below and every other
        // Timber call in the process.
        @JvmStatic fun plant(tree: Timber.Tree) = Timber.plant(tree)

        // When args are given, Timber treats the message as a format string, so a literal percent
        // sign in it needs escaping.
        @JvmStatic fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
        @JvmStatic fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)
        @JvmStatic fun debug(t: Throwable?) = Timber.d(t)
        @JvmStatic fun logd(message: String) = Timber.d(message)
        @JvmStatic fun trace(message: String) = Timber.d(message)

        @JvmStatic fun info(message: String, vararg args: Any?) = Timber.i(message, *args)
        @JvmStatic fun logInfo(message: String) = Timber.i(message)
        @JvmStatic fun log(message: String, vararg args: Any?) = Timber.i(message, *args)
        @JvmStatic fun log(t: Throwable?) = Timber.i(t)
        @JvmStatic fun logMessage(message: String) = Timber.i(message)
        @JvmStatic fun logFormatted(message: String, vararg args: Any?) = Timber.i(message, *args)

        @JvmStatic fun w(message: String) = Timber.w(message)
        @JvmStatic fun w(t: Throwable?) = Timber.w(t)
        @JvmStatic fun warn(message: String) = Timber.w(message)
        @JvmStatic fun warn(t: Throwable?) = Timber.w(t)
        @JvmStatic fun warn(t: Throwable?, message: String) = Timber.w(t, message)
        // This is the only helper that takes a tag, and Timber applies that tag to the next log
        // call only.
        @JvmStatic fun logWarning(tag: String, message: String, t: Throwable?) = Timber.tag(tag).w(t, message)

        @JvmStatic fun e(t: Throwable?) = Timber.e(t)
        @JvmStatic fun error(message: String) = Timber.e(message)
        @JvmStatic fun error(t: Throwable?) = Timber.e(t)
        @JvmStatic fun error(t: Throwable?, message: String) = Timber.e(t, message)
        @JvmStatic fun errorMessage(message: String) = Timber.e(message)
        @JvmStatic fun logError(message: String) = Timber.e(message)
        @JvmStatic fun logError(t: Throwable?) = Timber.e(t)
        @JvmStatic fun logError(t: Throwable?, message: String) = Timber.e(t, message)
        @JvmStatic fun logErrorMessage(message: String) = Timber.e(message)
        @JvmStatic fun logErrorWithMessage(t: Throwable?, message: String) = Timber.e(t, message)
        @JvmStatic fun logE(t: Throwable?) = Timber.e(t)
        @JvmStatic fun logException(t: Throwable?) = Timber.e(t)
        @JvmStatic fun logThrowable(t: Throwable?) = Timber.e(t)
        @JvmStatic fun logNonFatal(t: Throwable?) = Timber.e(t)
        @JvmStatic fun recordException(t: Throwable?) = Timber.e(t)
        @JvmStatic fun report(t: Throwable?) = Timber.e(t)
        @JvmStatic fun reportError(t: Throwable?) = Timber.e(t)
    }
}
