/*
 * Auth event of type LOG_OUT carrying the given credential.
 */
package app.event3

class LogOutEvent(credential: Credential) : AuthEvent(AuthEventType.LOG_OUT, credential)
