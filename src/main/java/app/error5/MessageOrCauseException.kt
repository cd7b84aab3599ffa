/*
 * Built from either a non-null message or a non-null cause, never both.
 */
package app.error5

class MessageOrCauseException : BaseException {
    constructor(messages: String) : super(messages)
    constructor(cause: Throwable) : super(cause)
}
