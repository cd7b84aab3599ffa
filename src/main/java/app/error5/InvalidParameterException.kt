/*
 * BaseException subclass that falls back to a fixed default message when none is given.
 */
package app.error5

class InvalidParameterException(
    message: String = "Invalid parameter at ActivityResultLauncher"
) : BaseException(message)
