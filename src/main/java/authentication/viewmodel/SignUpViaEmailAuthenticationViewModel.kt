/*
 * Drives email sign-up verification: it asks authenticateLogic to send a code, keeps the returned
 * verification token, and later sends the entered code with that token, emitting each result on a
 * shared flow. A 30-minute countdown publishes the seconds left as remainingTime; its start time
 * goes into SavedStateHandle, so a recreated instance resumes the remaining time instead of
 * restarting. The validation state shown for the code field comes from the length of authCode.
 * proceedSignupInput must set the email before a request, and verifyEmailAuthentication depends on
 * a token from a successful request or from saved state.
 */
package authentication.viewmodel

import android.os.CountDownTimer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telretec.triple.util.DateTimeUtil
import com.telretec.triple.view.widget.TripleInputText
import app.ext.toCamelCase
import app.ext.toSnakeCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.logging.Logger
import app.logic.AuthenticateLogic
import app.logic.EmailVerificationResult
import app.logic.SignUpResult
import java.util.concurrent.TimeUnit

class SignUpViaEmailAuthenticationViewModel(
    private val authenticateLogic: AuthenticateLogic,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * The email and token come back from saved state after recreation, and are empty when no value
     * was saved.
     */
    private val _email = MutableStateFlow(savedStateHandle.get<String>("email") ?: "")
    private val _emailVerificationToken = MutableStateFlow(savedStateHandle.get<String>("emailVerificationToken") ?: "")
    private val _password = MutableStateFlow("")
    private val _passwordValidation = MutableStateFlow(TripleInputText.ValidationState.NONE)
    private val _remainingTime = MutableStateFlow(0L)

    /**
     * With no replay, a result emitted while nothing is collecting is dropped.
     */
    private val _emailVerificationResult = MutableSharedFlow<EmailVerificationResult>()
    private val _signUpResult = MutableSharedFlow<SignUpResult>()

    val email = _email.asStateFlow()
    private val emailVerificationToken = _emailVerificationToken.asStateFlow()
    val password = _password.asStateFlow()
    val passwordValidation = _passwordValidation.asStateFlow()
    val remainingTime = _remainingTime.asStateFlow()

    val emailVerificationResult = _emailVerificationResult.asSharedFlow()
    val signUpResult = _signUpResult.asSharedFlow()

    /**
     * Written by the UI; the collector in init turns its length into passwordValidation.
     */
    val authCode = MutableStateFlow("")

    val recaptchaToken = savedStateHandle.get<String?>("recaptchaToken")

    private var countDownTimer: CountDownTimer? = null

    private val validCodeLength = 6
    private val emptyCodeLength = 0

    /**
     * 30 minutes, which is 1,800,000 ms.
     */
    private val validExpirationTimeMillis = TimeUnit.MINUTES.toMillis(30)

    private fun formatTime(timestamp: Long): String {
        val dateTime = DateTimeUtil.fromEpochMillis(timestamp)
        return DateTimeUtil.format(dateTime)
    }

    private fun setEmailVerificationToken(emailVerificationToken: String) {
        _emailVerificationToken.value = emailVerificationToken
        savedStateHandle["emailVerificationToken"] = emailVerificationToken
    }

    /**
     * Cancels any running timer first, so only one timer ever updates remainingTime. Only a
     * full-length start saves the start time. A resumed countdown keeps the original start, so
     * after another restart its elapsed time is still measured correctly.
     */
    private fun startCountdown(preExpirationTimeMillis: Long) {
        cancelCountdown()
        setRemainingTime(preExpirationTimeMillis)
        val startTimeMillis = System.currentTimeMillis()
        Logger.log("emailExpirationStartTime set : ${formatTime(startTimeMillis)}")
        if (preExpirationTimeMillis == validExpirationTimeMillis) {
            savedStateHandle["emailExpirationStartTime"] = startTimeMillis
        }

        val interval = TimeUnit.SECONDS.toMillis(1)

        countDownTimer = object : CountDownTimer(preExpirationTimeMillis, interval) {
            override fun onTick(millisUntilFinished: Long) {
                setRemainingTime(millisUntilFinished)
                Logger.log("CountDownTimer onTick : ${millisUntilFinished / 1000}")
            }

            override fun onFinish() {
                setRemainingTime(0L)
                cancelCountdown()
                // Stores an Int 0, which init reads back as start time 0; the elapsed time then
                // exceeds 30 minutes, so it counts as expired.
                savedStateHandle["emailExpirationStartTime"] = 0
                Logger.log("CountDownTimer onFinish")
            }
        }
        countDownTimer?.start()
    }

    private fun setRemainingTime(millis: Long) {
        // Converts to whole seconds, rounding down, so 1500 ms shows as 1; zero or negative input
        // gives 0.
        _remainingTime.value = if (millis < 1) 0 else millis / 1000
    }

    init {
        viewModelScope.launch(launchContext()) {
            // A length of 6 gives VALIDATED, 0 gives NONE, and any other length gives INVALIDATED;
            // for example "123" is INVALIDATED.
            authCode.collectLatest { code ->
                _passwordValidation.value = when (code.length) {
                    this@SignUpViaEmailAuthenticationViewModel.validCodeLength -> TripleInputText.ValidationState.VALIDATED
                    this@SignUpViaEmailAuthenticationViewModel.emptyCodeLength -> TripleInputText.ValidationState.NONE
                    else -> TripleInputText.ValidationState.INVALIDATED
                }
            }
        }

        // The stored start time may be kept under either form of the key
        val expirationTimeKey = listOf("emailExpirationStartTime".toCamelCase(), "emailExpirationStartTime".toSnakeCase()).firstOrNull { savedStateHandle.contains(it) }
        // The saved value may not be a Long (the 0 written elsewhere is an Int), so any other type
        // is parsed through its string form. An unparseable value becomes null, and a fresh
        // countdown starts.
        val expirationTimeValue = expirationTimeKey?.let { savedStateHandle.get<Any?>(it) }?.let { any ->
            when (any) {
                is Long -> any
                else -> {
                    try {
                        any.toString().toDouble().toLong()
                    } catch (e: NumberFormatException) {
                        Logger.logException(e)
                        null
                    }
                }
            }
        }

        if (expirationTimeValue == null) {
            startCountdown(validExpirationTimeMillis)
        } else {
            val elapsedTimeMillis = System.currentTimeMillis() - expirationTimeValue
            // Elapsed time below 1 ms means the start is now or in the future; 30 minutes or more
            // means expired. For example, a start 10 minutes ago resumes with 20 minutes left.
            if (elapsedTimeMillis < 1 || elapsedTimeMillis >= validExpirationTimeMillis) {
                setRemainingTime(0L)
                savedStateHandle["emailExpirationStartTime"] = 0
            } else {
                startCountdown(validExpirationTimeMillis - elapsedTimeMillis)
            }
        }
    }

    /**
     * Stores both inputs, then sends the code request at once.
     */
    fun proceedSignupInput(email: String, encryptedPassword: String) {
        _email.value = email
        _password.value = encryptedPassword
        requestEmailAuthentication()
    }

    fun requestEmailAuthentication() {
        addJob(
            viewModelScope.launch {
                // The result is emitted whether or not it succeeded.
                val result = authenticateLogic.requestEmailAuthentication(_email.value, recaptchaToken)
                _signUpResult.emit(result)

                // On success the old code is cleared, which resets the validation state to NONE,
                // and a full countdown rewrites the saved start time.
                if (result is SignUpResult.Success) {
                    setEmailVerificationToken(result.emailVerificationToken)
                    authCode.value = ""
                    startCountdown(validExpirationTimeMillis)
                }
            }
        )
    }

    fun verifyEmailAuthentication(authCode: String) {
        addJob(
            viewModelScope.launch {
                // The parameter hides the authCode property, so the code passed in is the one
                // sent.
                val result = authenticateLogic.verifyEmailAuthCode(_emailVerificationToken.value, authCode)
                _emailVerificationResult.emit(result)
            }
        )
    }

    /**
     * When no timer is running, this only leaves the field null.
     */
    fun cancelCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Stops the timer so its callbacks no longer update state after the view model is cleared.
     */
    override fun onCleared() {
        cancelCountdown()
        super.onCleared()
    }
}
