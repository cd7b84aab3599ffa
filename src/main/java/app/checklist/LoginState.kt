/*
 * Lists four login states, from just signed up to not logged in.
 */
package app.checklist

enum class LoginState {
    SIGN_UP_JUST_NOW,
    LOG_IN_JUST_NOW,
    LOGGED_IN,
    NOT_LOGGED_IN
}
