package app.error2

import java.io.IOException

/**
 * 인터넷 연결이 없을 경우 발생시킬 예외
 */
class NoInternetException : IOException() {
    /**
     * Extends IOException so handlers for I/O failures also catch it.
     */
    override val message: String
        get() = "No Internet Connection"
}
