/*
 * Translates Firebase and Firebase Auth exceptions into localized messages and flags one
 * admin-restricted error code. toMessage tests types from most to least specific: network errors,
 * then auth exceptions split by subclass and then by errorCode, then rate limiting, then any other
 * FirebaseException; anything outside Firebase yields null. resolveFlag is independent of
 * toMessage and answers true only for the admin-restricted code.
 */
package app.error3

import android.content.Context
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.telretec.triple.R.string as ResourceIds
import app.extension2.isNetworkError
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.FirebaseAuthMultiFactorException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException

class FirebaseAuthErrorHandler(context: Context) : BaseErrorHandler(context) {

    /**
     * Returns false rather than null for every non-matching throwable, so this handler always
     * gives a definite answer; only an auth exception whose errorCode is
     * ERROR_ADMIN_RESTRICTED_OPERATION yields true.
     */
    override fun resolveFlag(e: Throwable): Boolean {
        if (e is FirebaseAuthException) {
            val errorCode = e.errorCode
            when (errorCode) {
                "ERROR_ADMIN_RESTRICTED_OPERATION" -> return true
            }
        }

        return false
    }

    override fun toMessage(throwable: Throwable): String? {
        // FirebaseNetworkException and FirebaseTooManyRequestsException are FirebaseException
        // subclasses, so their branches must stay above the general FirebaseException branch or
        // they would get the generic message.
        when (throwable) {
            is FirebaseNetworkException -> return getErrorString(ResourceIds.error_message_auth_network)

            is FirebaseAuthException -> {
                val errorCode = throwable.errorCode
                // FirebaseAuthWeakPasswordException is checked before FirebaseAuthInvalidCredentialsException, so it gets its
                // own message even when both match.
                when (throwable) {
                    is FirebaseAuthWeakPasswordException -> return getErrorString(ResourceIds.error_message_auth_rejected_credentials)

                    is FirebaseAuthInvalidCredentialsException -> {
                        // Within invalid credentials only ERROR_WRONG_PASSWORD gets its own text;
                        // any other code falls back to the general invalid-credentials text.
                        return when (errorCode) {
                            "ERROR_WRONG_PASSWORD" -> getErrorString(ResourceIds.error_message_auth_wrong_password)
                            else -> getErrorString(ResourceIds.error_message_auth_invalid_credentials)
                        }
                    }

                    is FirebaseAuthInvalidUserException -> {
                        // Four user and token codes map to specific texts; an unlisted code falls
                        // back to the default auth message.
                        return when (errorCode) {
                            "ERROR_INVALID_USER_TOKEN" -> getErrorString(ResourceIds.error_message_auth_invalid_user_token)
                            "ERROR_USER_TOKEN_EXPIRED" -> getErrorString(ResourceIds.error_message_auth_user_token_expired)
                            "ERROR_USER_NOT_FOUND" -> getErrorString(ResourceIds.error_message_auth_user_not_found)
                            "ERROR_USER_DISABLED" -> getErrorString(ResourceIds.error_message_auth_user_disabled)
                            else -> getErrorString(ResourceIds.error_message_auth_default)
                        }
                    }

                    is FirebaseAuthMultiFactorException -> return getErrorString(ResourceIds.error_message_auth_operation_failed)

                    is FirebaseAuthUserCollisionException -> {
                        // Collision codes are matched exactly, e.g. ERROR_EMAIL_ALREADY_IN_USE
                        // gives the email-in-use text and any other code the generic
                        // user-collision text.
                        return when (errorCode) {
                            "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL" -> getErrorString(ResourceIds.error_message_auth_account_exists_with_different_credential)
                            "ERROR_CREDENTIAL_ALREADY_IN_USE" -> getErrorString(ResourceIds.error_message_auth_credential_already_in_use)
                            "ERROR_EMAIL_ALREADY_IN_USE" -> getErrorString(ResourceIds.error_message_auth_email_already_in_use)
                            else -> getErrorString(ResourceIds.error_message_auth_user_collision)
                        }
                    }
                }

                // Reached only for auth exceptions not matched by the subclass checks above; here
                // the admin-restricted code, the same one resolveFlag flags, gets its own text and
                // everything else the default.
                return when (errorCode) {
                    "ERROR_ADMIN_RESTRICTED_OPERATION" -> getErrorString(ResourceIds.error_message_auth_admin_restricted_operation)
                    else -> getErrorString(ResourceIds.error_message_auth_default)
                }
            }

            is FirebaseTooManyRequestsException -> return getErrorString(ResourceIds.error_message_auth_server)

            is FirebaseException -> {
                val message = if (throwable.cause?.isNetworkError() == true) {
                    getErrorString(ResourceIds.error_message_auth_connection)
                } else {
                    val isNetworkError = throwable.message?.contains("") == true
                    if (isNetworkError) {
                        getErrorString(ResourceIds.error_message_auth_connection)
                    } else {
                        getErrorString(ResourceIds.error_message_auth_general)
                    }
                }

                // Appends the raw exception message in parentheses after the chosen text, so a
                // message X becomes the chosen text followed by " (X)".
                return "$message (${throwable.message})"
            }

            else -> return null
        }
    }
}
