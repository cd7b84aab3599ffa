/*
 * Contract for mapping a Throwable to a message or flag, where null means unresolved.
 */
package app.logic

interface ErrorMessageResolver {

    fun toMessage(e: Throwable): String?

    fun resolveFlag(e: Throwable): Boolean?
}
