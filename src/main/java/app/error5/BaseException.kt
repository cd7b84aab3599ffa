/*
 * Open unchecked exception base with empty, message-only and cause-only constructors.
 */
package app.error5

open class BaseException : RuntimeException {

    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(cause: Throwable?) : super(cause)
}
