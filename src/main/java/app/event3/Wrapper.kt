/*
 * Base for events: an optional value, null by default, covariant in its type.
 */
package app.event3

open class Wrapper<out T>(val value: T? = null)
