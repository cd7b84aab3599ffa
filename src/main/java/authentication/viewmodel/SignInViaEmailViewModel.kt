/*
 * Holds sign-in form state. Each change to email or password reruns its validator through a
 * MediatorLiveData, which sets a state of VALIDATED or NONE, and the UI can check that state with
 * the is...Validated methods. doSignIn calls the adapter in a coroutine and publishes the returned
 * token through the read-only signInResult. Any failure goes to errorHandler instead.
 */
package authentication.viewmodel

import android.util.Patterns
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.checklist.viewmodel.immutable
import app.error5.WrappedException
import auth.EmailAuthAdapter
import auth.Token
import base.BaseViewModel
import com.telretec.triple.view.widget.TripleInputText.ValidationState
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch

class SignInViaEmailViewModel(
    private val emailAuthAdapter: EmailAuthAdapter
) : BaseViewModel() {

    val email = MutableLiveData<String>()
    val emailValidationState = MediatorLiveData<ValidationState>()

    val password = MutableLiveData<String>()
    val passwordValidationState = MediatorLiveData<ValidationState>()

    private val signInResultSource = MutableLiveData<Token>()
    val signInResult = signInResultSource.immutable()

    /**
     * Because the sources are registered here, validation runs on every value they emit, but only
     * while the mediator has an active observer.
     */
    init {
        emailValidationState.addSource(email, ::validateEmail)
        passwordValidationState.addSource(password, ::validatePassword)
    }

    /**
     * postValue sets the state asynchronously, so isEmailValidated sees a new result only after
     * the posted update runs.
     */
    private fun validateEmail(email: String) {
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailValidationState.postValue(ValidationState.VALIDATED)
        } else {
            emailValidationState.postValue(ValidationState.NONE)
        }
    }

    private fun validatePassword(password: String) {
        if (password.isNotEmpty()) {
            passwordValidationState.value = ValidationState.VALIDATED
        } else {
            passwordValidationState.value = ValidationState.NONE
        }
    }

    fun doSignIn(email: String, password: String) {
        addJob(viewModelScope.launch {
            try {
                signInResultSource.value = emailAuthAdapter.signIn(email, password)
            } catch (e: TimeoutCancellationException) {
                errorHandler(WrappedException(e))
            } catch (e: Exception) {
                errorHandler(e)
            }
        })
    }

    fun isEmailValidated(): Boolean {
        return emailValidationState.value == ValidationState.VALIDATED
    }

    fun isPasswordValidated(): Boolean {
        return passwordValidationState.value == ValidationState.VALIDATED
    }
}
