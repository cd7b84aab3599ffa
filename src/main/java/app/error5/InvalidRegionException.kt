/*
 * RuntimeException outside the BaseException family, with a default message when none is given.
 */
package app.error5

class InvalidRegionException(
    message: String = "Invalid regionId"
) : RuntimeException(
    message
)
