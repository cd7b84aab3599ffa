/*
 * Auth event of type UNREGISTER carrying the given credential.
 */
package app.event3

class UnregisterEvent(credential: Credential) : AuthEvent(AuthEventType.UNREGISTER, credential)
