/*
 * BaseException subclass that forwards a nullable message to BaseException as given.
 */
package app.error5

class StorageException(message: String?) : BaseException(message)
