/*
 * Auth event of type SIGN_UP carrying the given credential.
 */
package app.event3

class SignUpEvent(credential: Credential) : AuthEvent(AuthEventType.SIGN_UP, credential)
