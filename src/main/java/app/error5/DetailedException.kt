/*
 * Exception whose nullable message reads back as an empty string when null.
 */
package app.error5

class DetailedException(message: String?) : NonNullMessageException(message)
