/*
 * Contract for objects that supply a TripErrorEvent whenever they are asked.
 */
package app.error5

import app.analytics5.TripErrorEvent

interface ErrorSource {
    fun getErrorInfo(): TripErrorEvent
}
