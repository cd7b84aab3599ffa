/*
 * Shared zero-length stack trace array, reused so stackless exceptions allocate nothing.
 */
package cancellation

internal val emptyStack = arrayOfNulls<StackTraceElement>(0)
