/*
 * Sign-up outcomes: a status message, a thrown error, or success with the email, verification
 * token and optional reCAPTCHA token.
 */
package app.logic

sealed interface SignUpResult {

    data class StatusMessage(val message: String) : SignUpResult

    data class Exception(val e: Throwable) : SignUpResult

    data class Success(
        val email: String,
        val emailVerificationToken: String,
        val reCaptchaToken: String?,
    ) : SignUpResult
}
