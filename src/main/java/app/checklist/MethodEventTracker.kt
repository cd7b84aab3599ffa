/*
 * Declares start and completion tracking for a method identified by name.
 */
package app.checklist

interface MethodEventTracker {
    fun trackMethodStarted(method: String)

    fun trackMethodCompleted(method: String)
}
