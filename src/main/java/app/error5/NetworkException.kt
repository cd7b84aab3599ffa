/*
 * BaseException subclass that forwards a nullable message to BaseException as given.
 */
package app.error5

class NetworkException(message: String?) : BaseException(message)
