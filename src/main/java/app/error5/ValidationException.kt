/*
 * Unchecked exception outside BaseException that requires a non-null message.
 */
package app.error5

class ValidationException(
    message: String
) : RuntimeException(
    message
)
