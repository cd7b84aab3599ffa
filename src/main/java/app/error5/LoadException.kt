/*
 * BaseException subclass that takes a nullable message and forwards it to BaseException.
 */
package app.error5

class LoadException(messages: String?) : BaseException(messages)
