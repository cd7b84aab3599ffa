/*
 * Outcomes of email verification: a thrown error, a valid token, or an invalid or expired result
 * with a message.
 */
package app.logic

sealed interface EmailVerificationResult {
    data class Exception(val e: Throwable) : EmailVerificationResult

    data class Valid(val emailVerificationToken: String) : EmailVerificationResult

    data class Invalid(val message: String) : EmailVerificationResult

    data class Expired(val message: String) : EmailVerificationResult
}
