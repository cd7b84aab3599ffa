/*
 * Validates a new password and its confirmation for the email and verification token read from
 * saved state, exposing each result as a ValidationState. In init, password edits feed both
 * validations and confirmation edits feed the confirmation check. The focus handlers re-run the
 * same checks with the current focus flag. If the email or token is blank, no sources are
 * attached, so only the focus handlers ever produce states. Results go through postValue, so the
 * value read by isPasswordValid and isPasswordConfirmValid may trail the latest edit until the
 * post is delivered.
 */
package authentication.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.R
import base.BaseViewModel
import com.telretec.triple.view.widget.TripleInputText.ValidationState

class SetPasswordViewModel(
    resources: Resources,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    val email = savedStateHandle.get("email") as String? ?: ""
    val emailVerificationToken = savedStateHandle.get("emailVerificationToken") as String? ?: ""
    /**
     * Unlike the two values above, this stays null rather than an empty string when absent.
     */
    val recaptchaToken = savedStateHandle.get("recaptchaToken") as String?

    val missingRequiredInput = MutableLiveData<Boolean>()
    val password = MutableLiveData<String>()
    val passwordValidation = MediatorLiveData<ValidationState>()
    val passwordConfirm = MutableLiveData<String>()
    val passwordConfirmValidation = MediatorLiveData<ValidationState>()

    private val passwordPolicy =
        PasswordStrengthChecker(resources.getInteger(R.integer.password_policy))


    init {
        // This must be set before the check below, which decides whether any sources are attached.
        missingRequiredInput.value = email.isBlank() || emailVerificationToken.isBlank()
        if (missingRequiredInput.value == false) {
            passwordValidation.addSource(password) {
                validatePassword(it, true)
            }

            passwordConfirmValidation.addSource(passwordConfirm) {
                validatePasswordConfirm(password.value, it, true)
            }

            // Passing false makes any mismatch INVALIDATED right away. For example, editing a
            // valid password while the confirmation holds a shorter part of it shows INVALIDATED
            // rather than waiting.
            passwordConfirmValidation.addSource(password) {
                validatePasswordConfirm(it, passwordConfirm.value, false)
            }
        }
    }

    fun onPasswordFocusChanged(hasFocus: Boolean) {
        val text = password.value ?: ""
        validatePassword(text, hasFocus)
    }

    /**
     * A password that passes the policy is VALIDATED whatever the focus. A failing one shows NONE
     * while focused, so no error appears mid-typing, and INVALIDATED once focus leaves.
     */
    private fun validatePassword(password: String, hasFocus: Boolean) {
        passwordValidation.postValue(
            if (passwordPolicy.isValidPassword(password)) {
                ValidationState.VALIDATED
            } else if (!hasFocus) {
                ValidationState.INVALIDATED
            } else {
                ValidationState.NONE
            }
        )
    }

    fun onPasswordConfirmFocusChanged(hasFocus: Boolean) {
        val password = password.value ?: ""
        val text = passwordConfirm.value ?: ""
        validatePasswordConfirm(password, text, hasFocus)
    }

    private fun validatePasswordConfirm(
        password: String?,
        passwordConfirm: String?,
        hasFocus: Boolean
    ) {
        passwordConfirmValidation.postValue(
            when {
                password.isNullOrBlank() -> ValidationState.NONE
                passwordConfirm.isNullOrBlank() -> ValidationState.NONE

                // The confirmation shows no verdict until the password itself passes the policy.
                !passwordPolicy.isValidPassword(password) -> ValidationState.NONE
                password == passwordConfirm -> ValidationState.VALIDATED
                // While focused, a confirmation that is a substring of the password stays NONE.
                // With password "Secret99", "Secr" gives NONE and "Secx" gives INVALIDATED. The
                // check uses contains, so "cret" would also give NONE.
                !hasFocus -> ValidationState.INVALIDATED
                // The confirmation may still be in the middle of being typed
                password.contains(passwordConfirm) -> ValidationState.NONE
                else -> ValidationState.INVALIDATED
            }
        )
    }

    /**
     * This is false while the value is still unset or a posted state has not yet arrived.
     */
    fun isPasswordValid() = passwordValidation.value == ValidationState.VALIDATED

    fun isPasswordConfirmValid() = passwordConfirmValidation.value == ValidationState.VALIDATED
}
