/*
 * Drives the account-deletion confirmation screen. Email users type their password, which enables
 * the confirm button. Social-login users must first re-authenticate with their provider before
 * confirm is enabled. Confirming opens a dialog whose positive button runs doUnregister: for email
 * it checks the password and unregisters in one coroutine, and for social logins it unregisters
 * only once socialAuthDone has been set by a successful re-authentication. Provider login results
 * come back through onActivityResult, and re-authentication failures go to
 * UnregisterExceptionHandler, which may offer a Kakao account login or the web deletion page.
 */
package com.telretec.triple.view

import com.google.android.material.internal.TextWatcherAdapter
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding2.SearchBarBinding
import app.extension.showToast
import app.extension.showToastResId
import app.extras.FinishClickListener
import app.feature.image.CommonAlertDialog
import app.logic.AuthenticateLogic
import app.logic.UserLogic
import app.error5.DetailedException
import app.error5.NonNullMessageException
import auth.Token
import app.view.setOnSingleClickListener
import resources.R
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import javax.inject.Inject

class ConfirmUnregisterActivity : BaseConfirmUnregisterActivity<SearchBarBinding>() {

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var authenticateLogic: AuthenticateLogic

    /**
     * Only onSocialAuthSucceeded sets this, and nothing resets it; while it is false, doUnregister
     * does nothing for non-email users.
     */
    private var socialAuthDone = false

    override val code: Int
        get() = R.string.screen_name_confirm_unregister

    override val token: String
        get() = getString(R.string.account_unregister_token)

    override fun createViewBinding(): SearchBarBinding {
        return SearchBarBinding.inflate(layoutInflater)
    }

    /**
     * updateActionButtonState runs after updateAuthInfoView and sets confirm from the password
     * field's text, so with an empty field confirm stays disabled for every login type.
     */
    override fun onPreViewSetup() {
        binding.toolbar.setNavigationOnClickListener(FinishClickListener(this))
        updateAuthInfoView()
        updateActionButtonState()
    }

    override fun onViewReady() {
        binding.clearButton.setOnSingleClickListener(::onReauthenticateClick)
        binding.confirmButton.setOnSingleClickListener(::onUnregisterClick)
        binding.searchInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateActionButtonState()
            }
        })
    }

    private fun onReauthenticateClick(v: View) {
        // With no current auth type, the click does nothing.
        val type = authenticateLogic.getCurrentAuthType() ?: return

        // The handler gets the provider type so it can handle failures per provider; if
        // verifyByAuthType throws, onSocialAuthSucceeded is skipped and the screen stays
        // unverified.
        lifecycleScope.launch(UnregisterExceptionHandler(this@ConfirmUnregisterActivity, type)) {
            verifyByAuthType()
            onSocialAuthSucceeded(type)
        }.subscribeWithLoading()
    }

    private fun onUnregisterClick(v: View) {
        CommonAlertDialog(this)
            .setMessageRes(R.string.message_like_to_leave)
            .setPositiveButtonCallback(
                R.string.confirm,
                callback = ::doUnregister
            )
            .setNegativeButtonCallback(R.string.cancel)
            .create()
    }

    private fun updateAuthInfoView() {
        val user = authenticateLogic.getCurrentUser()
        val authType = authenticateLogic.getCurrentAuthType()

        // Email users see the password field and their email; all other types see the provider
        // button instead.
        if (authType == Token.LoginProvider.EMAIL) {
            binding.searchLayout.visibility = View.VISIBLE
            binding.clearButton.visibility = View.GONE
            binding.emptyText.text = user?.email ?: ""
        } else {
            binding.searchLayout.visibility = View.GONE
            binding.clearButton.visibility = View.VISIBLE
            binding.clearButton.text = when (authType) {
                Token.LoginProvider.KAKAO -> getString(R.string.authenticate_with_kakao_account)
                Token.LoginProvider.FACEBOOK -> getString(R.string.authenticate_with_facebook)
                Token.LoginProvider.NAVER -> getString(R.string.authenticate_with_naver_account)
                Token.LoginProvider.APPLE -> getString(R.string.authenticate_with_apple)
                else -> ""
            }
            // Confirm stays disabled until onSocialAuthSucceeded enables it.
            binding.confirmButton.isEnabled = false
        }
    }

    /**
     * Re-authenticates with whatever provider is current; any other type returns without
     * verifying.
     */
    private suspend fun verifyByAuthType() {
        when (authenticateLogic.getCurrentAuthType()) {
            Token.LoginProvider.KAKAO -> authenticateLogic.reauthenticateViaKakao(this)
            Token.LoginProvider.FACEBOOK -> authenticateLogic.reauthenticateViaFacebook(this)
            Token.LoginProvider.NAVER -> authenticateLogic.reauthenticateViaNaver(this)
            // Apple's callback dismisses the loading indicator, posted to the root view so it runs
            // on the UI thread.
            Token.LoginProvider.APPLE -> authenticateLogic.reauthenticateViaApple(this) { postDismissProgress() }
            // Checks the password currently typed into the search input.
            Token.LoginProvider.EMAIL -> authenticateLogic.reauthenticateWithPassword(binding.searchInput.text.toString())
            else -> {}
        }
    }

    private fun postDismissProgress() {
        binding.root.post { setLoadingVisible(false) }
    }

    private fun doUnregister() {
        // For email, a failed password check throws before unregister runs, so the account is kept
        // and errorHandler receives the exception.
        if (authenticateLogic.getCurrentAuthType() == Token.LoginProvider.EMAIL) {
            lifecycleScope.launch(errorHandler) {
                verifyByAuthType()
                userLogic.unregister()
                showToastResId(R.string.message_complete_to_unregister)
            }.subscribeWithLoading()
        } else {
            // For social logins, nothing happens until re-authentication has succeeded on this
            // screen.
            if (socialAuthDone) {
                lifecycleScope.launch(errorHandler) {
                    userLogic.unregister()
                    showToastResId(R.string.message_complete_to_unregister)
                }.subscribeWithLoading()
            }
        }
    }

    /**
     * Reached from the Kakao failure dialog; a successful account link is treated like a
     * successful Kakao re-authentication.
     */
    private fun forceAuthenticateViaKakaoAccount() {
        lifecycleScope.launch(errorHandler) {
            authenticateLogic.authenticateAndLinkKakao(activity)
            onSocialAuthSucceeded(Token.LoginProvider.KAKAO)
        }.subscribeWithLoading()
    }

    // Offers to finish the unregistration on the web page instead
    private fun showWebUnregisterDialog() {
        CommonAlertDialog(this)
            .setMessageRes(R.string.message_unregister_via_web)
            .setPositiveButtonCallback(
                R.string.go_to_unregister,
                callback = ::openWebUnregisterPage
            )
            .setNegativeButtonCallback(R.string.close)
            .create()
    }

    private fun openWebUnregisterPage() {
        // Builds the page address from the web base URL resource plus a fixed deletion path.
        navigator.openUrl(getString(R.string.web_base_url) + "/auth-web/delete-account?_triple_no_navbar")
    }

    /**
     * Only the four social providers change state here; EMAIL and any other type are ignored.
     */
    private fun onSocialAuthSucceeded(type: Token.LoginProvider) {
        when (type) {
            Token.LoginProvider.KAKAO, Token.LoginProvider.FACEBOOK, Token.LoginProvider.APPLE, Token.LoginProvider.NAVER -> {
                socialAuthDone = true

                binding.confirmButton.isEnabled = true
                // Disabling the button prevents a second re-authentication; its text changes to
                // the matching completion message.
                binding.clearButton.isEnabled = false
                binding.clearButton.text = when (type) {
                    Token.LoginProvider.KAKAO -> getString(R.string.authenticate_complete_with_kakao)
                    Token.LoginProvider.FACEBOOK -> getString(R.string.authenticate_complete_with_facebook)
                    Token.LoginProvider.NAVER -> getString(R.string.authenticate_complete_with_naver)
                    Token.LoginProvider.APPLE -> getString(R.string.authenticate_complete_with_apple)
                    else -> ""
                }
            }
            else -> {}
        }
    }

    /**
     * Confirm is enabled only if the input text is non-null and non-empty: "" gives false, "a"
     * gives true. socialAuthDone is ignored here, and the text watcher calls this on every
     * keystroke.
     */
    fun updateActionButtonState() {
        var enabled = false
        binding.searchInput.text?.let {
            if (it.isNotEmpty()) {
                enabled = true
            }
        }

        binding.confirmButton.isEnabled = enabled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The authentication logic handles provider login results first; when it reports the
        // result as handled, the superclass is skipped.
        if (authenticateLogic.handleActivityResult(requestCode, resultCode, data)) {
            return
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Per-launch exception handler that chooses the failure UI from the provider type and the
     * exception class.
     */
    private class UnregisterExceptionHandler(
        private val activity: ConfirmUnregisterActivity,
        private val type: Token.LoginProvider
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // A null message becomes an empty string, so the dialog or toast still shows.
            val errorMessage = activity.errorMessages.toMessage(exception).orEmpty()

            when {
                // A Kakao failure with NonNullMessageException shows the message and offers to
                // authenticate by linking a Kakao account.
                type == Token.LoginProvider.KAKAO && exception is NonNullMessageException -> {
                    CommonAlertDialog(activity)
                        .setMessage(errorMessage)
                        .setPositiveButtonCallback(R.string.confirm, callback = activity::forceAuthenticateViaKakaoAccount)
                        .setNegativeButtonCallback(R.string.cancel)
                        .create()
                }
                // Naver re-authentication failure falls back to the web unregistration page
                type == Token.LoginProvider.NAVER && exception is DetailedException -> {
                    activity.showWebUnregisterDialog()
                }
                else -> {
                    // All other failures only show the message as a toast.
                    activity.showToast(errorMessage)
                }
            }
        }
    }
}
