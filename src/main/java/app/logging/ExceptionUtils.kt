/*
 * Gives the localized message, or "Unknown Exception" when the exception or its message is null.
 */
package app.logging

val Exception?.localizedMessageOrUnknown
get() = this?.localizedMessage ?: "Unknown Exception"
