/*
 * Represents the outcome of an async operation as initial, success, recovered, or a failure
 * carrying its throwable.
 */
package app.servicemain

import java.io.Serializable

sealed class AsyncResult: Serializable {
    data object Initial : AsyncResult()
    data object Success : AsyncResult()
    data object Recovered : AsyncResult()
    class Failure(val throwable: Throwable) : AsyncResult()
}
