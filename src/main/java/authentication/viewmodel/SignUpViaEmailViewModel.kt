/*
 * Validates a sign-up email, checks whether it is already registered, and requests email
 * authentication. Each change to email reaches onEmailChanged through emailValidation's source.
 * onEmailChanged pushes the text into emailChannel and cancels any running lookup held in
 * checkJob. The channel is debounced and filtered by an address pattern, then handed to
 * checkEmail. checkEmail marks the field CHECKING and launches the lookup. A registered address is
 * reported through emailTaken, and authentication results are emitted on authResultFlow.
 */
package authentication.viewmodel

import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.logic.AuthenticateLogic
import app.logic.SignUpResult
import auth.EmailAuthAdapter
import base.BaseViewModel
import com.telretec.triple.view.widget.TripleInputText.ValidationState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import app.logging.Logger
import livedata.asLiveData
import kotlin.time.Duration.Companion.seconds

class SignUpViaEmailViewModel(
    private val authenticateLogic: AuthenticateLogic,
    private val emailAuthAdapter: EmailAuthAdapter
) : BaseViewModel() {

    val email = MutableLiveData<String>()

    val emailValidation: MediatorLiveData<ValidationState> = MediatorLiveData()

    private val emailTaken = MutableLiveData<Boolean>()

    private var checkJob: Job? = null

    private val _emailTakenFlow: LiveData<Boolean> = emailTaken.asLiveData()

    /**
     * With no replay, a result emitted while nothing is collecting is lost.
     */
    private val _authResultFlow = MutableSharedFlow<SignUpResult>()

    val emailTakenFlow get() = _emailTakenFlow

    val authResultFlow = _authResultFlow.asSharedFlow()

    /**
     * With DROP_OLDEST, tryEmit never fails. Only the newest pending text is kept when the
     * collector lags.
     */
    private val emailChannel =
        MutableSharedFlow<String>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )


    init {
        emailValidation.addSource(email) { this.onEmailChanged(it) }

        viewModelScope.launch(
            CoroutineExceptionHandler { _, exception ->
                Logger.error(exception)
                errorHandler(exception)
            }
        ) {
            emailChannel
                .debounce(1.seconds)
                .filter { Patterns.EMAIL_ADDRESS.matcher(it).matches() }
                .collectLatest {
                    // checkEmail returns right after launching its own job, so collectLatest's
                    // cancellation does not stop a running lookup. The checkJob cancel in
                    // onEmailChanged does.
                    checkEmail(it)
                }
        }
    }

    private fun onEmailChanged(email: String) {
        emailChannel.tryEmit(email)
        // Cancelling the stale lookup keeps its result from overwriting the state of newer text.
        // An INVALIDATED or NONE state is left as it is.
        checkJob?.cancel()

        // An edited email must not keep the VALIDATED or CHECKING state of the previous text.
        if (emailValidation.value == ValidationState.VALIDATED ||
            emailValidation.value == ValidationState.CHECKING
        ) {
            emailValidation.value = ValidationState.NONE
        }
    }

    private fun checkEmail(email: String) {
        emailValidation.value = ValidationState.CHECKING

        checkJob = viewModelScope.launch(
            CoroutineExceptionHandler { _, exception ->
                Logger.error(exception)
                // Resetting on failure keeps the field from staying in CHECKING.
                emailValidation.postValue(ValidationState.NONE)
                errorHandler(exception)
            }
        ) {
            val alreadySignedUp = emailAuthAdapter.alreadySignedUp(email)
            if (alreadySignedUp) {
                // A registered address is not marked INVALIDATED. Instead, the field returns to
                // NONE and the taken signal is sent separately.
                emailValidation.postValue(ValidationState.NONE)
                emailTaken.postValue(true)
            } else {
                emailValidation.postValue(ValidationState.VALIDATED)
            }
        }
    }

    /**
     * This is true only after a completed lookup found the address not yet signed up, and before
     * any later edit.
     */
    fun isEmailValid() = emailValidation.value == ValidationState.VALIDATED

    fun requestEmailAuthentication(email: String, recaptchaToken: String?) {
        val job = viewModelScope.launch {
            val result =
                authenticateLogic.requestEmailAuthentication(
                    email,
                    recaptchaToken
                )
            // The result goes to whoever collects authResultFlow at this moment.
            _authResultFlow.emit(result)
        }

        addJob(job)
    }
}
