/*
 * Verification outcomes: none yet, a token on success, a failure message, or an email failure with
 * an optional address.
 */
package verification

sealed interface VerificationResult {
    object Empty : VerificationResult

    data class Success(val token: String) : VerificationResult

    data class Exception(val message: String) : VerificationResult

    data class EmailVerificationException(
        val message: String,
        val email: String?
    ) : VerificationResult
}
