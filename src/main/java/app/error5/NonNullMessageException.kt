/*
 * Open exception whose message getter returns an empty string instead of null.
 */
package app.error5

open class NonNullMessageException(message: String?) : BaseException(message) {
    override val message: String
        get() = super.message ?: ""
}
