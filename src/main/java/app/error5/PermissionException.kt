/*
 * BaseException subclass that forwards a nullable message to BaseException as given.
 */
package app.error5

class PermissionException(message: String?) : BaseException(message)
