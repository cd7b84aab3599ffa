/*
 * A result listener with separate outcomes for success, error codes and HTTP statuses.
 */
package callback

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onError(errorCode: Int, message: String)
    fun onHttpError(httpStatus: Int, message: String)
}
