/*
 * An event carrying a single string payload, built on Wrapper<Any>.
 */
package app.event3

class PayloadEvent(
    val payload: String
) : Wrapper<Any>()
