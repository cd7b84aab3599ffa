/*
 * Kinds of auth event; each AuthEvent subclass passes one fixed value to its base.
 */
package app.event3

enum class AuthEventType {

    SIGN_UP,

    LOG_IN,

    LOG_OUT,

    UNREGISTER,

    CLEARED
}
