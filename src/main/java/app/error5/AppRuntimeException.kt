/*
 * Unchecked exception with no message or cause, extending RuntimeException directly.
 */
package app.error5

class AppRuntimeException : RuntimeException()
