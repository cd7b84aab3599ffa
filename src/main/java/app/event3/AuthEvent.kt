/*
 * Auth events pair an AuthEventType, which the Wrapper base also holds, with a credential.
 */
package app.event3

sealed class AuthEvent(
        val type: AuthEventType,
        val credential: Credential
) : Wrapper<AuthEventType>(type)
