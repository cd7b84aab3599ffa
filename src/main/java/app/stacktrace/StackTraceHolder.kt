/*
 * Hands out one shared zero-length array of stack trace elements.
 */
package app.stacktrace

private val emptyStackTrace = arrayOf<StackTraceElement>()

/**
 * Every call returns the same array instance rather than a new one.
 */
fun getEmptyStackTrace() = emptyStackTrace
