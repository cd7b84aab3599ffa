/*
 * Wraps a value together with a string key.
 */
package app.event3

class KeyedPayload<out T>(
        val key: String,
        source: T
) : Wrapper<T>(source)
