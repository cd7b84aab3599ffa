/*
 * An unchecked exception that carries no message or cause of its own.
 */
package auth

class RefreshFailedException : RuntimeException()
