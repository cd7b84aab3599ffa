package com.telretec.triple.view

import account.AccountEventListener
import account.AccountPresenter
import account.AccountState
import com.telretec.triple.feature.account.AccountViewModel
import android.content.Intent
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import coroutines.launchInScope
import databinding.AccountActivityBinding
import app.logic.UserLogic
import resources.R
import app.auth.verification.VerificationType
import widget.BackNavigationListener

class AccountActivity : BaseActivity<AccountActivityBinding>() {

    private val viewModel: AccountViewModel by viewModels()

    /**
     * This must be assigned before setUpViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userLogic: UserLogic

    private val presenter: AccountPresenter by lazy { AccountPresenter(tracker()) }

    private val eventListener = object : AccountEventListener {

        // Each account-type handler ignores clicks while the account type is still null, so
        // nothing opens before loading finishes.
        override fun onEmailClick() {
            when (viewModel.accountType().value) {
                AccountState.NOL -> {
                    navigator().openNolAccount()
                    presenter.logEmailClick()
                }
                AccountState.TRIPLE -> {
                    navigator().openVerification(VerificationType.ALLOW_REENTRANCE_VERIFICATION)
                    presenter.logEmailClick()
                }
                null -> {
                }
            }
        }

        override fun onChangePasswordClick() {
            when (viewModel.accountType().value) {
                AccountState.NOL -> {
                }
                AccountState.TRIPLE -> {
                    navigator().openChangePassword()
                    presenter.logChangePasswordClick()
                }
                null -> {
                }
            }
        }

        override fun onPhoneClick() {
            when (viewModel.accountType().value) {
                AccountState.NOL -> {
                    navigator().openNolAccount()
                    presenter.logPhoneClick()
                }
                AccountState.TRIPLE -> {
                    navigator().openVerification(VerificationType.ALLOW_REENTRANCE_VERIFICATION)
                    presenter.logPhoneClick()
                }
                null -> {
                }
            }
        }

        override fun onNolAccountClick() {
            when (viewModel.accountType().value) {
                AccountState.NOL -> {
                    navigator().openNolAccount()
                    presenter.logNolAccountClick()
                }
                AccountState.TRIPLE -> {
                }
                null -> {
                }
            }
        }

        override fun onSetPasswordClick() {
            when (viewModel.accountType().value) {
                AccountState.NOL -> {
                }
                AccountState.TRIPLE -> {
                    // Comparing with false means a null password state does nothing, the same as
                    // when a password already exists.
                    if (viewModel.hasPassword().value == false) {
                        navigator().openSetPassword()
                        presenter.logSetPasswordClick()
                    }
                }
                null -> {
                }
            }
        }

        // Unlike the other handlers, withdrawal does not depend on account type and runs even
        // before loading finishes.
        override fun onWithdrawalClick() {
            navigator().openWithdrawal(
                viewModel.email().value,
                viewModel.nickname().value
            )
            presenter.logWithdrawalClick()
        }
    }

    override fun createBinding() = AccountActivityBinding.inflate(layoutInflater)

    override fun screenNameResId() = R.string.pp

    override fun screenTitle() = getString(R.string.JB)

    override fun setUpViews() {
        // data binding variable ids
        binding().Z(101, viewModel)
        binding().Z(29, eventListener)
        binding().Z(57, viewConfig().recyclerViewConfig())
        binding().Z(97, userLogic.myInfo())

        binding().W(this)

        setUpToolbar()
        observeViewModel()
        setUpEventBus()
    }

    private fun setUpToolbar() {

        binding().toolbar.setNavigationOnClickListener(BackNavigationListener(this))
    }

    private fun observeViewModel() {

        // The observer is registered before load is called, so it is in place for any events that
        // load posts.
        viewModel.commonEvent().k(this, commonEventObserver())
        viewModel.load()
    }

    private fun setUpEventBus() {

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        launchInScope(lifecycleScope) {
            userLogic.meUpdates().collect { wrapper ->

                val me = wrapper.me
                // Updates with no user are skipped, so the view model keeps its last user rather
                // than being cleared.
                if (me != null) {
                    viewModel.updateMe(me)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so the data is refreshed each time the screen returns to the
        // foreground.
        viewModel.refresh()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode){
            // Only request code 221 triggers a reload. Results for every other code are ignored,
            // and the result code is never checked.
            221 -> {
                viewModel.reload()
            }
            else -> {

            }
        }
    }
}
