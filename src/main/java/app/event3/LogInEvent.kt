/*
 * Auth event of type LOG_IN carrying the given credential.
 */
package app.event3

class LogInEvent(credential: Credential) : AuthEvent(AuthEventType.LOG_IN, credential)
