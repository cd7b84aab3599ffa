/*
 * Checks whether a throwable is a Retrofit HTTP error carrying the given status; null gives false.
 */
package network.error

import retrofit2.HttpException

object HttpErrorChecker {

    fun isHttpStatus(throwable: Throwable?, statusCode: Int): Boolean {
        return throwable is HttpException && throwable.code() == statusCode
    }
}
