/*
 * Defines an unchecked exception type with no message or cause.
 */
package app.error4

class AppRuntimeException: RuntimeException()
