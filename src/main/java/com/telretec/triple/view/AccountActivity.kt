/*
 * Shows an account screen whose buttons lead to different destinations depending on the view
 * model's current service type, and logs each click it acts on. onViewReady hands the view model,
 * the click listener, a recycled view pool and the user's info to the layout binding. It then sets
 * up the toolbar, observes errors, loads the profile and starts collecting profile events that
 * update the view model. onResume re-checks email verification every time the screen comes back,
 * and an activity result with request code 221 reloads self-auth info.
 */
package com.telretec.triple.view

import com.telretec.triple.feature.account.AccountActions as AccountEventListener
import com.telretec.triple.feature.account.AccountEventLoggerImpl
import com.telretec.triple.feature.account.AccountType as AccountState
import com.telretec.triple.feature.account.AccountViewModel
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.extension2.safelyLaunch as launchInScope
import databinding.AccountActivityBinding
import app.logic.UserLogic
import app.di.UiProvider
import resources.R
import app.auth.verification.VerificationType
import app.extras.BackClickListener as BackNavigationListener
import javax.inject.Inject

class AccountActivity : RegularActivity<AccountActivityBinding>() {

    private val viewModel: AccountViewModel by viewModels()

    @Inject
    lateinit var userLogic: UserLogic

    /**
     * Created on first use, so eventLogger is read only when the first click is logged.
     */
    private val accountEventLogger: AccountEventLoggerImpl by lazy { AccountEventLoggerImpl(eventLogger) }

    /**
     * Each handler branches on serviceType.value, and a null value does nothing. Every branch that
     * navigates logs the click right after navigating.
     */
    private val eventListener = object : AccountEventListener {

        override fun onLoginClicked() {
            // NOL opens the help page, while TRIPLE opens web verification that allows
            // re-entrance.
            when (viewModel.serviceType.value) {
                AccountState.NOL -> {
                    navigator.openHelpPage()
                    accountEventLogger.onLoginClicked()
                }
                AccountState.TRIPLE -> {
                    navigator.openUserVerificationWeb(VerificationType.ALLOW_REENTRANCE_VERIFICATION)
                    accountEventLogger.onLoginClicked()
                }
                null -> {
                }
            }
        }

        override fun onResetPasswordClicked() {
            when (viewModel.serviceType.value) {
                AccountState.NOL -> {
                }
                AccountState.TRIPLE -> {
                    navigator.openResetPassword()
                    accountEventLogger.onMyPageClicked()
                }
                null -> {
                }
            }
        }

        override fun onRegisterClicked() {
            when (viewModel.serviceType.value) {
                AccountState.NOL -> {
                    navigator.openHelpPage()
                    accountEventLogger.onRegisterClicked()
                }
                AccountState.TRIPLE -> {
                    navigator.openUserVerificationWeb(VerificationType.ALLOW_REENTRANCE_VERIFICATION)
                    accountEventLogger.onRegisterClicked()
                }
                null -> {
                }
            }
        }

        // Only NOL has a guest login route, so a TRIPLE click is ignored.
        override fun onGuestLoginClicked() {
            when (viewModel.serviceType.value) {
                AccountState.NOL -> {
                    navigator.openHelpPage()
                    accountEventLogger.onGuestLoginClicked()
                }
                AccountState.TRIPLE -> {
                }
                null -> {
                }
            }
        }

        override fun onEmailVerificationClicked() {
            when (viewModel.serviceType.value) {
                AccountState.NOL -> {
                }
                AccountState.TRIPLE -> {
                    // Comparing with false means a null verification state does not navigate, so
                    // the screen opens only once the check has reported the email as unverified.
                    if (viewModel.emailVerified.value == false) {
                        navigator.openVerifyEmail()
                        accountEventLogger.onEmailVerificationClicked()
                    }
                }
                null -> {
                }
            }
        }

        // This is not gated on service type, and it passes the current name and photo values as
        // they stand, which may be null before the profile is applied.
        override fun onProfileClicked() {
            navigator.openProfileEdit(
                viewModel.name.value,
                viewModel.photo.value
            )
            accountEventLogger.onProfileClicked()
        }
    }

    override fun createViewBinding() = AccountActivityBinding.inflate(layoutInflater)

    override val code: Int get() = R.string.pp

    override val token: String get() = getString(R.string.JB)

    override fun onViewReady() {
        // data binding variable ids
        binding.setVariable(101, viewModel)
        binding.setVariable(29, eventListener)
        binding.setVariable(57, UiProvider.createRecycledViewPool())
        binding.setVariable(97, userLogic.myInfo())

        // Without a lifecycle owner, LiveData expressions in the layout would not refresh when the
        // view model's values change.
        binding.lifecycleOwner = this

        setUpToolbar()
        observeViewModel()
        setUpEventBus()
    }

    private fun setUpToolbar() {

        binding.toolbar.setNavigationOnClickListener(BackNavigationListener(this))
    }

    private fun observeViewModel() {

        // Errors are observed for this activity's lifecycle and passed to the inherited error
        // handler.
        viewModel.errorEvent.observe(this, errorHandler::invoke)
        // This is the initial load; later profile changes arrive through setUpEventBus.
        viewModel.loadProfile()
    }

    private fun setUpEventBus() {

        // Collection is tied to lifecycleScope, so it does not outlive the activity.
        launchInScope(lifecycleScope) {
            userLogic.getProfileEvents().collect { wrapper ->

                val me = wrapper.value
                // Events whose value is null are skipped, so the current profile is kept rather
                // than cleared.
                if (me != null) {
                    viewModel.applyProfile(me)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so a verification finished in another screen is picked up on
        // return.
        viewModel.checkEmailVerified()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode){
            // Other request codes get only the super call above.
            221 -> {
                viewModel.loadSelfAuthInfo()
            }
            else -> {

            }
        }
    }
}
