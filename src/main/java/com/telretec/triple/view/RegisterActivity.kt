/*
 * Runs account creation: it first sends the user to a terms screen, then collects a profile photo
 * and form input, optionally checks a reCAPTCHA token, and asks RegisterViewModel to register. The
 * email, password and tokens come from intent extras, and the terms flags come back through
 * onActivityResult. Email, password and terms flags survive recreation through the saved-state
 * bundle. Each VerificationResult from the view model's events flow decides whether the screen
 * finishes, what result it returns, or whether an error is shown and counted.
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import analytics3.FaParam
import app.binding2.TopAlertBinding
import app.view.setOnSingleClickListener
import com.google.android.recaptcha.RecaptchaAction
import com.telretec.triple.feature.localmedia.MediaSpec
import app.extras.FinishClickListener
import app.ext.getBoolean
import app.ext.getStringOrNull
import app.extension.hideKeyboard
import app.util.showKeyboardWhenWindowFocused
import kotlinx.coroutines.launch
import app.mediapicker.ActivityMediaLauncher
import app.extension.showToastResId
import app.extension.showToastText
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker
import app.recaptcha2.IsPassedAssessmentUseCase
import authentication.viewmodel.RegisterViewModel
import res.R
import analytics.AnalyticsHost
import app.auth.TermsAgreement
import verification.VerificationResult
import javax.inject.Inject

class RegisterActivity : InjectingRegisterBase<TopAlertBinding>(), AnalyticsHost {

    val email: String? get() = _email

    val emailVerificationToken: String? get() = _emailVerificationToken

    val password: String? get() = _password


    /**
     * Records onboarding progress: START_CREATE_PROFILE once terms are accepted, and
     * COMPLETE_CREATE_PROFILE with photo and error statistics after a successful registration.
     */
    @Inject
    lateinit var signUpFlow: OnboardingStepTracker

    @Inject
    lateinit var isPassedAssessmentUseCase: IsPassedAssessmentUseCase


    private var _email: String? = null

    private var _emailVerificationToken: String? = null

    private var _password: String? = null

    private var _recaptchaToken: String? = null

    private val viewModel by viewModels<RegisterViewModel>()


    private val photoPicker = ActivityMediaLauncher(this) { onPhotosPicked(it) }

    /**
     * Filled from the terms screen result. Only the marketing and location flags reach
     * doRegistration, through termsAgreement; the mandatory flag is read only in onCreate.
     */
    private var acceptMandatoryTerms = false

    private var acceptMarketingTerms = false

    private var acceptLocationTerms = false


    /**
     * Counts errors shown through displayError in this instance and is reported as error_count on
     * success; it is not written to the saved state.
     */
    private var errorCount = 0

    private var photoSelected = false

    override fun createViewBinding(): TopAlertBinding {
        return TopAlertBinding.inflate(layoutInflater)
    }

    override val code: Int get() {
        return R.string.screen_register
    }

    override val token: String get() {
        return getString(R.string.screen_register_token)
    }

    /**
     * A missing extra leaves the field null. Of these four, only email and password are also
     * written to the saved state.
     */
    override fun readIntentExtras(intent: Intent) {

        _email = intent.getStringOrNull("email")

        _password = intent.getStringOrNull("password")

        _emailVerificationToken = intent.getStringOrNull("emailVerificationToken")

        _recaptchaToken = intent.getStringOrNull("recaptchaToken")
    }

    override fun onPreViewSetup() {
        // binding variable for the view model
        binding.setVariable(101, viewModel)

        setUpViewModel()
    }

    override fun onViewReady() {

        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        binding.imageView.setOnSingleClickListener { v -> onPhotoClicked(v) }
        binding.confirmButton.setOnSingleClickListener { v -> onSubmitClicked(v) }
        binding.inputText.showKeyboardWhenWindowFocused()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the terms screen only on a fresh start; after recreation the bundle is non-null
        // and the accepted flags come back in onRestoreInstanceState, so the terms screen is not
        // shown again.
        if (savedInstanceState == null && !acceptMandatoryTerms) {
            navigator.openAcceptTerms()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        _email = savedInstanceState.getString("email")
        _password = savedInstanceState.getString("password")

        acceptMandatoryTerms = savedInstanceState.getBoolean("acceptMandatoryTerms")
        acceptMarketingTerms = savedInstanceState.getBoolean("acceptMarketingTerms")
        acceptLocationTerms = savedInstanceState.getBoolean("acceptLocationTerms")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("email", _email)
        outState.putString("password", _password)

        outState.putBoolean("acceptMandatoryTerms", acceptMandatoryTerms)
        outState.putBoolean("acceptMarketingTerms", acceptMarketingTerms)
        outState.putBoolean("acceptLocationTerms", acceptLocationTerms)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 218 is handled. RESULT_OK marks the mandatory terms as accepted and
        // copies the optional choices, which default to false when data or extras are missing; any
        // other result code finishes the activity.
        if (requestCode == 218) {
            if (resultCode == Activity.RESULT_OK) {
                acceptMandatoryTerms = true
                acceptMarketingTerms = data?.getBoolean("acceptMarketingTerms", false) ?: false
                acceptLocationTerms = data?.getBoolean("acceptLocationTerms", false) ?: false

                signUpFlow.trackStep(OnboardingStep.START_CREATE_PROFILE)
                return
            }

            finish()
        }
    }




    private fun onPhotoClicked(view: View) {
        logAction(R.string.ga_action_click_register_photo)

        // One item may be picked and one slot is available, so each pick replaces the earlier
        // image.
        photoPicker.launch(
            MediaSpec(
                maxMediaCount = 1,
                availableMediaCount = 1
            )
        )
    }

    private fun onSubmitClicked(view: View) {

        logAction(R.string.ga_action_click_register_submit)

        hideKeyboard()

        checkRecaptchaAssessAndRegister(_recaptchaToken)
    }

    private fun setUpViewModel() {
        // errorHandler serves both as the observer of errorEvent and as the coroutine context
        // below, so both kinds of failure reach the same handler.
        viewModel.errorEvent.observe(lifecycleOwner, errorHandler)
        viewModel.loadingEvent.observe(lifecycleOwner) { setLoadingVisible(it) }
        // flowWithLifecycle stops collecting when the activity drops below STARTED and restarts
        // when it returns, so results are handled only while the screen is visible.
        lifecycleScope.launch(errorHandler) {
            viewModel.events
                .flowWithLifecycle(lifecycle)
                .collect { result ->
                    when (result) {
                        is VerificationResult.Success -> {
                            // Hands the token back with RESULT_OK and logs completion;
                            // photo_default comes from containsImage on the current image value.
                            setResult(
                                Activity.RESULT_OK,
                                Intent().apply {
                                    putExtra("token", result.token)
                                }
                            )

                            signUpFlow.trackStep(
                                OnboardingStep.COMPLETE_CREATE_PROFILE,
                                FaParam(
                                    "photo_selected" to photoSelected,
                                    "photo_default" to viewModel.containsImage(viewModel.image.value),
                                    "error_count" to errorCount
                                )
                            )

                            finish()
                        }
                        is VerificationResult.Empty -> {
                            showToastResId(R.string.message_email_verification_send_success)

                            finish()
                        }
                        is VerificationResult.EmailVerificationException -> {
                            showToastText(result.message)

                            // Returns result code 1 carrying registerEmailVerificationFailed plus
                            // the email and password that were entered.
                            setResult(
                                1,
                                Intent().apply {
                                    putExtra("registerEmailVerificationFailed", true)
                                    putExtra("email", email)
                                    putExtra("password", password)
                                }
                            )

                            finish()
                        }
                        is VerificationResult.Exception -> {
                            // Other failures keep the screen open, show the message in the alert
                            // view and raise errorCount.
                            displayError(result.message)
                        }
                    }
                }
        }
    }

    private fun checkRecaptchaAssessAndRegister(reCaptchaToken: String?) {

        val lifecycleScope = lifecycleScope

        lifecycleScope.launch(errorHandler) {
            // Stays true when no token exists, so a null token skips the assessment and goes
            // straight to registration.
            var shouldProceed = true

            reCaptchaToken?.also {

                // Example: a failing assessment logs fa_event_recaptcha_failed with its score and
                // sets shouldProceed to false. The user then sees the flagged message, which also
                // counts toward errorCount.
                val (score, isPassedAssessment) = isPassedAssessmentUseCase.invoke(RecaptchaAction.SIGNUP, it)

                if (isPassedAssessment) {
                    logFaEvent(R.string.fa_event_recaptcha_passed, FaParam("recaptcha_score" to score))
                } else {
                    logFaEvent(R.string.fa_event_recaptcha_failed, FaParam("recaptcha_score" to score))
                }

                shouldProceed = isPassedAssessment
            }

            if (!shouldProceed) {
                displayError(getString(R.string.message_recaptcha_flagged_sign_up_failed))
                return@launch
            }

            // 셀프회원가입 진행
            viewModel.doRegistration(email, password, emailVerificationToken, termsAgreement)
        }
    }

    /**
     * Built anew on each read, so it reflects the latest terms result.
     */
    private val termsAgreement: TermsAgreement
        get() = TermsAgreement(acceptMarketingTerms, acceptLocationTerms)

    private fun onPhotosPicked(uris: List<Uri>) {
        // Only the first URI is kept, as a string in the view model's image; first() throws
        // NoSuchElementException on an empty list.
        viewModel.image.value = uris.first().toString()

        photoSelected = true
    }

    private fun displayError(message: String) {
        binding.alertView.showMessage(message)

        ++errorCount
    }
}
