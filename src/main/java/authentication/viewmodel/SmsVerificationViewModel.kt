/*
 * Runs the SMS phone verification flow: the user picks a country calling code and enters a number,
 * requests a code, then enters that code to verify it. A successful request stores the server's
 * phone id and starts an expiry countdown. Verification needs that id, and its result is posted
 * together with the phone number. Mediator LiveData re-check input whenever the phone, country or
 * code changes, and a new phone or country discards any pending request. initCountries must run
 * before onCountrySelected emits anything.
 */
package authentication.viewmodel

import android.content.res.Resources
import android.telephony.PhoneNumberUtils
import android.util.Patterns
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import livedata.asLiveData
import app.di2.ResourceIds
import com.telretec.triple.R.string as ResourceIds2
import app.extension.showToastResId
import app.logging.Logger
import app.logic.AnalyticsTracker
import app.logic.ConfigValues
import app.logic.UserLogic
import base.BaseViewModel
import analytics2.AnalyticsEventSender
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.telretec.triple.api.model.response.SmsCertificationResponse
import com.telretec.triple.api.model.response.SmsVerificationResponse
import com.telretec.triple.integration.firebase.model.CountryCallingCode
import com.telretec.triple.integration.firebase.model.defaultCountryCallingCode
import com.telretec.triple.util.JsonUtils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

class SmsVerificationViewModel(
    private val userLogic: UserLogic,
    private val tripleConfig: ConfigValues,
    analyticsLogic: AnalyticsTracker,
    private val resources: Resources
) : BaseViewModel()
{
    /**
     * One timer thread serves every countdown, so its tasks publish with postValue; onCleared
     * cancels it.
     */
    private val timer = Timer()
    /**
     * Holds only the latest countdown, so it can be cancelled before a new one starts or when the
     * code is reset.
     */
    private var timerTask: TimerTask? = null

    private val analyticsTracker = AnalyticsEventSender(analyticsLogic, ResourceIds2.smsVerificationScreen)

    val selectedCountryCode = MutableLiveData<CountryCallingCode>()
    val phoneNumber = MutableLiveData<String>()
    /**
     * Both sources feed this mediator, but only a phone change posts a validity value; a country
     * change only discards the pending request.
     */
    val isPhoneValid = MediatorLiveData<Boolean>()
    val isPhoneFocused = MediatorLiveData<Boolean>()

    val phoneFocusListener = View.OnFocusChangeListener { view, hasFocus -> onPhoneFocusChanged(view, hasFocus) }
    val smsCode = MutableLiveData<String>()
    val isCodeValid = MediatorLiveData<Boolean>()
    val isCodeFocused = MediatorLiveData<Boolean>()

    val codeFocusListener = View.OnFocusChangeListener { view, hasFocus -> onCodeFocusChanged(view, hasFocus) }
    /**
     * Set only by a successful certification response. While it is null, isCodeValid stays false
     * and verifySmsCertificationCode sends nothing.
     */
    private var verifiedPhoneId: String? = null
    val isVerified = MutableLiveData<Boolean>()
    val timerText = MutableLiveData<String>()

    /**
     * Pairs the verify response with the phone number text as it was when the response arrived.
     */
    private val certificationResult = MutableLiveData<Pair<SmsVerificationResponse, String>>()
    val certificationResultFlow: LiveData<Pair<SmsVerificationResponse, String>> = certificationResult.asLiveData()

    private val countryChangeResult = MutableLiveData<Pair<List<CountryCallingCode>, CountryCallingCode>>()
    val countryChangeFlow: LiveData<Pair<List<CountryCallingCode>, CountryCallingCode>> = countryChangeResult.asLiveData()

    /**
     * Null until initCountries runs; onCountrySelected ignores calls while it is null.
     */
    private var countryCallingCodes: List<CountryCallingCode>? = null

    init {
        isPhoneValid.addSource(phoneNumber) { onPhoneChanged(it) }

        isPhoneValid.addSource(selectedCountryCode) { onCountryChanged(it) }

        // Read once here; a code counts as valid only at exactly this length.
        val smsCodeLength = resources.getInteger(com.telretec.triple.R.integer.smsCodeLength)

        isCodeValid.addSource(smsCode) { onCodeChanged(smsCodeLength, it) }
    }

    /**
     * For example, 185 seconds gives minute 3 and second 5, shown as "03:05".
     */
    private fun updateTimerText(seconds: Int) {
        val minute = TimeUnit.SECONDS.toMinutes(seconds.toLong())
        val second = seconds.toLong() - TimeUnit.MINUTES.toSeconds(minute)

        timerText.postValue(String.format("%02d:%02d", minute, second))
    }

    private fun startSmsRetriever(activity: FragmentActivity) {
        val client = SmsRetriever.getClient(activity)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener(this::onSmsRetrieverSuccess)
        task.addOnFailureListener(this::onSmsRetrieverFailure)
    }

    private fun onSmsRetrieverSuccess(@Suppress("UNUSED_PARAMETER") ignore: Void?) {
        Logger.debug("SmsRetriever.onSuccess")
    }

    private fun onSmsRetrieverFailure(e: Exception) {
        Logger.warn("SmsRetriever.onFailure: ${e.message}")
    }

    private fun startCountdown(expiredTime: Int?) {
        // A null expiry falls back to 180 seconds and a negative one is made positive, so -60
        // counts down from 60.
        var time = expiredTime?.absoluteValue ?: 180
        updateTimerText(time)

        // Cancelling first stops two tasks from decrementing the same display at once.
        timerTask?.cancel()

        val task = object : TimerTask() {
            override fun run() {
                time -= 1

                if (time <= 0) {
                    resetCode()
                } else {
                    updateTimerText(time)
                }
            }
        }
        timerTask = task

        // With no initial delay, the first tick runs at once, so 180 is replaced by 179 almost
        // immediately. At zero the task resets itself from the timer thread.
        timer.schedule(task, 0, 1000)
    }

    private fun onCodeFocusChanged(v: View, hasFocus: Boolean) {
        isCodeFocused.postValue(hasFocus)
    }

    private fun onPhoneChanged(phoneNumber: String) {
        // Only the local number is checked here, without the calling code.
        isPhoneValid.postValue(Patterns.PHONE.matcher(phoneNumber).matches())
        verifiedPhoneId = null
        isVerified.postValue(false)
        // Clearing the code runs onCodeChanged again once posted, which makes isCodeValid false.
        smsCode.postValue("")
        resetCode()
    }

    private fun onCountryChanged(countryCode: CountryCallingCode) {
        verifiedPhoneId = null
        resetCode()
    }

    private fun onCodeChanged(maxLength: Int, code: String) {
        isCodeValid.postValue((verifiedPhoneId != null) && (code.length == maxLength))
    }

    /**
     * Stops the countdown and clears its text but keeps verifiedPhoneId, so the code can still be
     * verified after the countdown ends.
     */
    private fun resetCode() {
        timerTask?.cancel()
        timerText.postValue("")
    }

    private fun handleCertificationResult(result: SmsCertificationResponse) {
        // isVerified turns true once a code has been sent, not when it is confirmed; success
        // restarts the countdown from the server's expiry.
        if (result.success) {
            verifiedPhoneId = result.phoneId
            isVerified.postValue(true)
            startCountdown(result.expired)
            smsCode.postValue("")
        } else {
            verifiedPhoneId = null
            isVerified.postValue(false)
        }
    }

    private fun onPhoneFocusChanged(v: View, hasFocus: Boolean) {
        isPhoneFocused.postValue(hasFocus)
    }

    fun requestSmsCertificationCode(activity: FragmentActivity, errorCallback: () -> Unit) {
        // The number is checked again with the calling code prefixed, and the same errorCallback
        // handles both this failure and request errors.
        val fullPhoneNumber = "${selectedCountryCode.value?.callingCode}${phoneNumber.value}"
        if (!Patterns.PHONE.matcher(fullPhoneNumber).matches()) {
            activity.showToastResId(ResourceIds2.invalidPhoneNumberMessage)
            errorCallback()
            return
        }

        // The retriever is started before the request so the incoming SMS can be caught; its
        // listeners only log.
        startSmsRetriever(activity)

        val handler = CoroutineExceptionHandler { _, ex ->
            Logger.error(ex)
            errorHandler(ex)
            errorCallback()
        }

        addJob(viewModelScope.launch(handler) {
            // Normalizing strips separators, so the server receives only the dial characters.
            val sanitized = PhoneNumberUtils.normalizeNumber(fullPhoneNumber)
            val response = userLogic.requestSmsCertification(sanitized)
            handleCertificationResult(response)
        })
    }

    fun verifySmsCertificationCode() {
        val code = smsCode.value

        // A code of the wrong length is ignored silently, with no error shown.
        if (code?.length != resources.getInteger(com.telretec.triple.R.integer.smsCodeLength)) return

        val phoneId = verifiedPhoneId

        // Without a phone id from an earlier successful request, nothing is sent.
        if (phoneId != null) {
            addJob(viewModelScope.launch(launchContext()) {
                val response = userLogic.verifySmsCode(phoneId, code)
                certificationResult.postValue(Pair(response, phoneNumber.value.toString()))
            })
        }
    }

    /**
     * Emits the whole sorted list with the current code so the picker can show both.
     */
    fun onCountrySelected(currentCallingCode: CountryCallingCode) {
        countryCallingCodes?.let {
            countryChangeResult.value = Pair(it, currentCallingCode)
        }
    }

    override fun onCleared() {
        super.onCleared()
        timer.cancel()
    }

    fun initCountries() {
        val userCountryCode = userLogic.getCountryCode()
        val language = userLogic.getKoreaLocale().language
        var result: CountryCallingCode? = null
        // Countries come from a JSON config and are sorted by their name in the language of
        // getKoreaLocale. The first entry matching the user's country code is selected, or the
        // default if none matches.
        val list = JsonUtils.fromJsonList(tripleConfig.countryCallingCodesJson, CountryCallingCode::class.java)
        val sortedList = list.sortedWith(compareBy { i -> i.getUserCountryName(language) })

        countryCallingCodes = sortedList

        sortedList?.let {
            for (code in it) {
                if (code.countryCode == userCountryCode) {
                    result = code
                    break
                }
            }
        }

        // Setting this runs onCountryChanged, which discards any pending request.
        selectedCountryCode.value = result ?: defaultCountryCallingCode
    }

    fun onCodeInput(code: String) {
        analyticsTracker.send(ResourceIds2.smsCodeInputEvent)
        // Using value rather than postValue updates the code at once, so the verify call below
        // reads the new code.
        smsCode.value = code
        verifySmsCertificationCode()
    }
}
