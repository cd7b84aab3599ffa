/*
 * Declares one logging call that takes an event name plus optional region, trip and object
 * context.
 */
package app.logic

/**
 * Abstraction for event logging.
 */
interface EventLogger {
    fun log(
        name: String,
        regionId: String? = null,
        tripId: String? = null,
        objectType: String? = null,
        objectId: String? = null
    )
}
