/*
 * Runs the phone-number SMS verification screen: the user picks a country calling code, types a
 * number, requests a code, then enters it or has it filled in from an incoming SMS, and the view
 * model verifies it. The mode read from the intent extras decides the header text, which buttons
 * show, how back behaves, the analytics code and whether onboarding steps are tracked.
 * onPreViewSetup attaches the view model observers, binds the header and clicks, and registers the
 * SMS receiver; onDestroy unregisters that receiver. On a successful verification the activity
 * finishes with RESULT_OK and the phone number under "userPhoneNumber".
 */
package com.telretec.triple.view

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.auth.SignInType
import app.binding2.ReviewTabLayoutBinding
import app.di2.ResourceIds2
import app.dialog.SelectableItemDialog
import app.extension.hideKeyboard
import app.extension.setSelectionToEnd
import app.extension.showToast
import app.extension.showToastText
import app.extras.FinishClickListener
import app.feature.image.CommonAlertDialog
import app.logic.UserLogic
import app.onboarding.OnboardingStep
import app.onboarding.OnboardingStepTracker
import app.util.showKeyboardWhenWindowFocused
import analytics3.FaParam
import authentication.viewmodel.SmsVerificationViewModel
import com.telretec.triple.integration.firebase.model.CountryCallingCode
import javax.inject.Inject
import app.model.SelectableItem
import sms.SmsReceiver
import analytics.AnalyticsHost
import app.view.setOnSingleClickListener

class SmsVerificationActivity : SmsVerificationBaseActivity<ReviewTabLayoutBinding>(), AnalyticsHost {

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var signUpFlow: OnboardingStepTracker

    /**
     * The formatter attached to searchInput for the current country; it is kept so it can be
     * detached when the country changes.
     */
    private var phoneNumberWatcher: PhoneNumberFormattingTextWatcher? = null

    private val viewModel by viewModels<SmsVerificationViewModel>()

    private val smsReceiver = SmsReceiver()

    /**
     * Defaults to REGISTER until readIntentExtras sets it; the bind methods and the code getter
     * read whatever value it holds when they run.
     */
    var smsVerificationMode: SignInType = SignInType.REGISTER
        private set

    /**
     * The receiver is exported, but only senders holding the given SEND permission can deliver the
     * retriever broadcast to it.
     */
    private fun registerSmsReceiver() {
        ContextCompat.registerReceiver(
            this, smsReceiver, IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
            "com.google.android.gms.auth.api.phone.permission.SEND", null,
            ContextCompat.RECEIVER_EXPORTED
        )
        // An auto-read code is passed to onCodeInput, the same entry point as a code the user
        // types.
        smsReceiver.setListener(object : SmsReceiver.SmsListener {
            override fun onSmsReceived(message: String) {
                // The first run of digits in the message is the verification code
                val otpCode = """(\d+)""".toRegex().find(message)?.groupValues?.get(1)
                // For a message such as "Your code is 482913, valid for 3 minutes", 482913 is
                // passed on; a message with no digits is ignored.
                if (otpCode != null) {
                    viewModel.onCodeInput(otpCode)
                }
            }
        })
    }

    private fun setupPhoneFormatter(countryCode: String) {
        // Detaching the old watcher first keeps exactly one formatter on the field, so two
        // countries' rules never rewrite the same text.
        phoneNumberWatcher?.let {
            binding.searchInput.removeTextChangedListener(it)
        }
        phoneNumberWatcher = PhoneNumberFormattingTextWatcher(countryCode)
        binding.searchInput.addTextChangedListener(phoneNumberWatcher)
        // normalizeNumber strips formatting, so "010-1234-5678" becomes "01012345678"; setText
        // then runs the newly attached watcher, which reformats it for the new country.
        val formattedPhone = PhoneNumberUtils.normalizeNumber(binding.searchInput.text.toString())
        binding.searchInput.setText(formattedPhone)
        binding.searchInput.setSelectionToEnd()
    }

    private fun bindHeader() {
        with(binding) {
            footerText.text = getString(smsVerificationMode.titleResId)
            descriptionText.text = when (smsVerificationMode) {
                SignInType.REGISTER, SignInType.REGISTER_ON_SIGN_UP, SignInType.CHANGE -> {
                    getString(ResourceIds2.smsVerificationDescription)
                }

                // Invitation mode takes its instruction text from tripleConfig instead of a string
                // resource.
                SignInType.REGISTER_BY_INVITATION -> tripleConfig.phoneNumberVerificationInstructionOnInvitation
            }
        }
    }

    private fun bindClickListeners() {
        // Only REGISTER_ON_SIGN_UP shows confirmButton (the verify-later exit). Invitation mode
        // removes the toolbar navigation icon, so leaving goes through the back-press dialog
        // below.
        when (smsVerificationMode) {
            SignInType.REGISTER -> {
                binding.confirmButton.visibility = View.GONE
                binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
            }

            SignInType.REGISTER_ON_SIGN_UP -> {
                binding.confirmButton.visibility = View.VISIBLE
                binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
            }

            SignInType.CHANGE -> {
                binding.confirmButton.visibility = View.GONE
                binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
            }

            SignInType.REGISTER_BY_INVITATION -> {
                binding.confirmButton.visibility = View.GONE
                binding.toolbar.navigationIcon = null
            }
        }

        // Sends the current country back to the view model; the picker itself is opened by the
        // countryChangeFlow observer. Nothing happens while no country is selected.
        binding.container.setOnSingleClickListener {
            viewModel.selectedCountryCode.value?.let { viewModel.onCountrySelected(it) }
        }

        binding.submitButton.setOnSingleClickListener {
            binding.nameInput.requestFocus()
            // The lambda puts the keyboard back on searchInput and moves the caret to the end once
            // the view model calls it.
            viewModel.requestSmsCertificationCode(this@SmsVerificationActivity) {
                binding.searchInput.showKeyboardWhenWindowFocused()
                binding.searchInput.setSelectionToEnd()
            }
            logFaEvent(
                ResourceIds2.logSendVerificationCode,
                FaParam("button_name" to binding.submitButton.text)
            )

            // Phone changes (CHANGE) are kept out of onboarding step tracking here and at every
            // other trackStep call.
            if (smsVerificationMode != SignInType.CHANGE) {
                signUpFlow.trackStep(OnboardingStep.REQUEST_SMS_VERIFICATION)
            }
        }

        binding.smsVerificationGuideButton.setOnSingleClickListener {
            CommonAlertDialog(this@SmsVerificationActivity)
                .setTitleRes(ResourceIds2.smsVerificationGuideTitle)
                .setMessageRes(ResourceIds2.smsVerificationGuideMessage)
                .setPositiveButtonCallback(ResourceIds2.ok)
                .create()

            logAction(ResourceIds2.logSmsVerificationGuide)
        }

        binding.cancelButton.setOnSingleClickListener {
            // Verification is asynchronous, and its outcome arrives through
            // certificationResultFlow. The COMPLETE step is tracked on the tap, before that
            // outcome is known.
            viewModel.verifySmsCertificationCode()
            logAction(ResourceIds2.logVerify)

            if (smsVerificationMode != SignInType.CHANGE) {
                signUpFlow.trackStep(OnboardingStep.COMPLETE_SMS_VERIFICATION)
            }
        }

        binding.confirmButton.setOnSingleClickListener {
            logAction(ResourceIds2.logVerifyLater)
            // finish only schedules the activity to close, so the tracking below still runs.
            finish()

            if (smsVerificationMode != SignInType.CHANGE) {
                signUpFlow.trackStep(OnboardingStep.CANCEL_SMS_VERIFICATION)
            }
        }

        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // In invitation mode back opens a dialog: continue only logs and keeps the
                    // screen, leave logs and finishes. Every other mode finishes at once.
                    if (smsVerificationMode == SignInType.REGISTER_BY_INVITATION) {
                        CommonAlertDialog(this@SmsVerificationActivity)
                            .setTitleRes(ResourceIds2.smsVerificationExitDialogTitle)
                            .setMessageRes(ResourceIds2.smsVerificationExitDialogMessage)
                            .setPositiveButtonCallback(ResourceIds2.smsVerificationExitDialogContinue) {
                                logAction(ResourceIds2.logSmsVerificationExitContinue)
                            }
                            .setNegativeButtonCallback(ResourceIds2.smsVerificationExitDialogLeave) {
                                logAction(ResourceIds2.logSmsVerificationExitLeave)
                                finish()
                            }
                            .create()

                        logAction(ResourceIds2.logSmsVerificationExitDialogShown)
                    } else {
                        finish()
                    }
                }
            }
        )
    }

    private fun observeViewModel() {
        with(viewModel) {
            // 101 is the data binding variable id of the view model
            binding.setVariable(101, this@with)

            // All observers are tied to lifecycleOwner, so events stop reaching the views once it
            // is destroyed.
            errorEvent.observe(lifecycleOwner) { this@SmsVerificationActivity.errorHandler(it) }

            loadingEvent.observe(lifecycleOwner) { this@SmsVerificationActivity.setLoadingVisible(it) }

            certificationResultFlow.observe(
                lifecycleOwner,
                Observer { (result, phoneNumber) ->
                    if (result.success) {
                        showToast(getString(ResourceIds2.smsVerificationSuccess))
                        setResult(Activity.RESULT_OK, Intent().putExtra("userPhoneNumber", phoneNumber))
                        finish()
                    } else {
                        showToastText(result.message)
                    }
                }
            )

            countryChangeFlow.observe(
                lifecycleOwner,
                Observer { (callingCodes, currentCallingCode) ->
                    showCountryCodePicker(callingCodes, currentCallingCode)
                })

            selectedCountryCode.observe(lifecycleOwner, Observer {
                // Each newly selected country rebuilds the phone formatter for that country.
                setupPhoneFormatter(it.countryCode)
            })

            isCodeValid.observe(lifecycleOwner, Observer {
                // A false value does nothing; the keyboard is hidden only once the code is valid.
                if (it) {
                    binding.nameInput.hideKeyboard()
                }
            })

            // Runs after every observer above is attached.
            initCountries()
        }
    }

    private fun showCountryCodePicker(
        callingCodes: List<CountryCallingCode>,
        currentCallingCode: CountryCallingCode
    ) {
        // The language code of getKoreaLocale() chooses the language of the country names in the
        // list.
        val userLocale = userLogic.getKoreaLocale().language
        val items = callingCodes.map {
            val userCountryName = it.getUserCountryName(userLocale)
            // For calling code "+82" with the name "South Korea", the title is "+82 (South
            // Korea)"; only the entry matching the current code is marked selected.
            SelectableItem(
                title = "${it.callingCode} ($userCountryName)",
                selected = it.callingCode == currentCallingCode.callingCode
            )
        }

        SelectableItemDialog.newInstance(getString(ResourceIds2.countryCallingCodeTitle), items).apply {
            // Items map one-to-one onto callingCodes in the same order, so the dialog position
            // indexes straight into that list; setting the value triggers the formatter rebuild
            // above.
            withCallbacks(selectedCallback = { _, position ->
                viewModel.selectedCountryCode.value = callingCodes[position]
            })
        }.show(supportFragmentManager, "ShowCountryCallingCodeDialog")
    }

    override fun readIntentExtras(intent: Intent) {
        // The mode comes from the string extra "smsVerificationMode", which may be absent, through
        // SignInType.findByType.
        smsVerificationMode =
            SignInType.findByType(intent.getStringExtra("smsVerificationMode"))
    }

    override fun onPreViewSetup() {
        observeViewModel()
        bindHeader()
        bindClickListeners()
        registerSmsReceiver()

        // START is tracked for every mode except CHANGE, in line with the button handlers.
        if (smsVerificationMode != SignInType.CHANGE) {
            signUpFlow.trackStep(OnboardingStep.START_SMS_VERIFICATION)
        }

        binding.searchInput.showKeyboardWhenWindowFocused()
    }

    override fun createViewBinding(): ReviewTabLayoutBinding {
        return ReviewTabLayoutBinding.inflate(
            layoutInflater
        )
    }

    override val code: Int get() {
        // The analytics code depends on the mode, so each mode reports under its own category.
        return smsVerificationMode.category
    }

    override val token: String get() = getString(ResourceIds2.smsVerificationScreen)

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in onPreViewSetup.
        unregisterReceiver(smsReceiver)
    }
}
