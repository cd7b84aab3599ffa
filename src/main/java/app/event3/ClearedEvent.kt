/*
 * Auth event of type CLEARED carrying the given credential.
 */
package app.event3

class ClearedEvent(credential: Credential) : AuthEvent(AuthEventType.CLEARED, credential)
