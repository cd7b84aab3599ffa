/*
 * Wraps a throwable as either a network or an unknown failure, each exposing it as cause.
 */
package app.reply

sealed class Failure(private val throwable: Throwable) {

    abstract val cause: Throwable

    class NetworkFailure(override val cause: Throwable) : Failure(cause)

    class UnknownFailure(override val cause: Throwable) : Failure(cause)
}
