/*
 * Runs the settings screen: the layout is bound to SettingsViewModel and to one
 * SettingsClickHandler object, so each row tap reaches a handler that navigates, opens a dialog or
 * bottom sheet, or calls the view model, and then usually logs an event through
 * SettingsEventLoggerImpl. onViewReady wires the binding, toolbar, observers and the profile-event
 * collector, then scrolls to and highlights an optional anchor row taken from the intent. The push
 * and marketing agreement flows are observed as LiveData, and changes to them trigger logging and
 * an optional notice dialog. onResume asks the view model to reload settings and account data each
 * time the screen returns to the foreground.
 */
package com.telretec.triple.view

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import app.animation.ViewAnimator as Pulse
import cache.CacheCleaner
import app.extension2.safelyLaunch as launchSafely
import databinding.ActivitySettingsBinding
import app.feature.image.CommonAlertDialog
import app.extension.gone as makeGone
import app.extension.show as makeVisible
import app.extension.skipFirst
import app.featuretoggle.Feature
import app.featuretoggle.FeatureToggleGateway as FeatureDecisions
import app.ext.getStringOrNull as getStringExtraOrNull
import javax.inject.Inject
import app.extras.BackClickListener
import app.logic.ReferralLogic
import app.logic.UserLogic
import direction.DirectionApp as MapApp
import app.model.SelectableItem as OptionItem
import app.dialog.SelectableItemBuilder
import settings.DownloadPolicy as AutoPlayOption
import res.Colors
import res.Drawables
import res.Strings
import analytics.AnalyticsHost
import capture.ScrollCentering as ScrollHighlighter
import settings.SettingsClickHandler
import com.telretec.triple.feature.settings.SettingsEventLoggerImpl
import com.telretec.triple.feature.settings.SettingsViewModel
import referral.ReferralEvent as InviteText
import app.dialog.SelectableItemDialog as OptionBottomSheet

class SettingsActivity : RegularActivity<ActivitySettingsBinding>(), AnalyticsHost {

    @Inject
    lateinit var referralLogic: ReferralLogic

    @Inject
    lateinit var userLogic: UserLogic

    @Inject
    lateinit var featureDecisions: FeatureDecisions

    /**
     * Raw "anchor" intent extra; applyHighlights turns it into a row to scroll to, and null means
     * no highlight.
     */
    private var anchor: String? = null

    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Lazy, so the logger is built around eventLogger only when a handler first logs something.
     */
    private val settingsEventLogger by lazy {
        SettingsEventLoggerImpl(eventLogger)
    }

    /**
     * Single click handler given to the layout binding; most overrides navigate first and log
     * second, so a logged event always follows the action it describes.
     */
    private val listener = object : SettingsClickHandler {
        override fun onProfileClick() {
            navigator.openProfileEdit(null, null)
            settingsEventLogger.logProfileClick()
        }

        override fun onBlockedUsersClick() {
            navigator.openBlockedUsers()
            settingsEventLogger.logBlockedUsersClick()
        }

        override fun onFaqClick() {
            navigator.openFaqPage()
            settingsEventLogger.trackFaq()
        }

        override fun onNoticeClick() {
            navigator.openNewsPage()
            settingsEventLogger.trackNewsletter()
        }

        override fun onAccountClick() {
            navigator.openAccount()
            settingsEventLogger.logAccountClick()
        }

        override fun onContactClick() {
            navigator.openHelpPage()
            settingsEventLogger.trackContact()
        }

        override fun onClearCacheClick() {
            CommonAlertDialog(this@SettingsActivity)
                .setTitleRes(Strings.settings_cache_dialog_title)
                .setMessageRes(Strings.settings_cache_dialog_message)
                .setPositiveButtonCallback(Strings.confirm, callback = {
                    CacheCleaner.clear(this@SettingsActivity)
                })
                .setNegativeButtonCallback(Strings.cancel)
                .create()

            // This runs as soon as the dialog is built, so the tap is logged whether the user
            // confirms, cancels or dismisses; the cache is cleared only in the confirm callback.
            settingsEventLogger.trackClearCache()
        }

        override fun onNotificationClick() {
            navigator.openNotificationSettings()
            settingsEventLogger.trackNotifications()
        }

        override fun onPrivacyPolicyClick() {
            navigator.openPrivacyPage()
            settingsEventLogger.trackPrivacyPolicy()
        }

        override fun onClearHistoryClick() {
            CommonAlertDialog(this@SettingsActivity)
                .setMessageRes(Strings.settings_clear_history_dialog_message)
                .setPositiveButtonCallback(Strings.ok, callback = {
                    viewModel.clearHistory()
                })
                .setNegativeButtonCallback(Strings.cancel)
                .create()

            // As with the cache row, the tap is logged before the user answers, and the history is
            // cleared only on OK.
            settingsEventLogger.logClearHistoryClick()
        }

        override fun onInviteFriendClick() {
            // The promotion URL is used only when the feature is enabled and its "landingUrl"
            // parameter is non-empty; otherwise the share flow below runs.
            val landingUrlParam =
                if (featureDecisions.isEnabled(Feature.RELEASE_INVITE_FRIEND_PROMOTION)) {
                    featureDecisions.getConfiguration(Feature.RELEASE_INVITE_FRIEND_PROMOTION)
                        .getParameter("landingUrl")
                } else {
                    null
                }

            if (!landingUrlParam.isNullOrEmpty()) {
                navigator.openUrl(landingUrlParam)
                // Returning here skips the share flow and the trackLandingUrl log below.
                return
            }

            // The current user name acts as the referral code; when it is null or empty, the tap
            // does nothing and nothing is logged.
            val referralCode = viewModel.userNameFlow.value ?: ""
            if (referralCode.isEmpty()) {
                return
            }

            referralLogic.shareInvite(
                this@SettingsActivity,
                inviterName = referralCode,
                event = InviteText(action = Strings.invite_friend_share_text)
            )
            settingsEventLogger.trackLandingUrl()
        }

        override fun onTermsClick() {
            navigator.openTermsPage()
            settingsEventLogger.trackLegal()
        }

        override fun onLogoutClick() {
            viewModel.logout()
            settingsEventLogger.trackLogout()
        }

        override fun onOpenSourceClick() {
            navigator.openOpenSourceLicenses()
            settingsEventLogger.trackLicenses()
        }

        override fun onFeedbackClick() {
            navigator.openFeedback()
            settingsEventLogger.logFeedbackClick()
        }

        override fun onDirectionAppClick() {
            // Falls back to NAVER_MAP when the view model holds no choice yet, and that fallback
            // is also what is marked selected and logged.
            val current = viewModel.directionApp.value ?: MapApp.NAVER_MAP
            // Only apps whose isSelectable check passes for appContext are offered, so sheet
            // positions can differ from enum positions.
            val options = MapApp.entries
                .filter {
                    it.isSelectable.invoke(appContext)
                }

            val sheet = OptionBottomSheet.newInstance(
                getString(Strings.settings_direction_app),
                options.map {
                    OptionItem(
                        id = it.nameResId,
                        title = getString(it.nameResId),
                        selected = current == it
                    )
                }
            )
            sheet.withCallbacks(selectedCallback = { _, i ->
                choose(current, MapApp.entries.indexOf(options[i]))
            })
            sheet.show(supportFragmentManager, "DirectionApp")

            settingsEventLogger.trackDirectionAppOpened(current)
        }

        override fun onLanguageClick() {
            navigator.openLanguageSettings()
            settingsEventLogger.trackLanguage()
        }

        // Takes an index into MapApp.entries, not into the filtered list, and logs both the old
        // and new app.
        private fun choose(current: MapApp, i: Int) {
            val selected = MapApp.entries[i]
            viewModel.setDirectionApp(selected)
            settingsEventLogger.trackDirectionAppChanged(current, selected)
        }

        override fun onDeleteAccountClick() {
            navigator.openUnregister()
            settingsEventLogger.logDeleteAccountClick()
        }

        override fun onFirstToggleClick() {
            viewModel.toggleAlarmAgreement()
        }

        override fun onSecondToggleClick() {
            viewModel.toggleMarketingPushAgreement()
        }

        override fun onAutoPlayClick() {
            // Items are marked selected by comparing optionValue, so when the current option is
            // null no item starts selected.
            val current = viewModel.autoPlayOption.value
            val options = AutoPlayOption.entries.toTypedArray()
            val sheet = OptionBottomSheet.newInstance(
                getString(Strings.settings_auto_play),
                options.map {
                    SelectableItemBuilder.builder()
                        .title(getString(it.nameResId))
                        .selected(it.optionValue == current?.optionValue)
                        .build()
                })
            sheet.withCallbacks(selectedCallback = { _, i ->
                chooseAutoPlay(options, i)
            })
            sheet.show(supportFragmentManager, "AutoPlayOption")
        }

        // The index comes straight from the sheet and lines up with options, which holds every
        // entry in enum order.
        private fun chooseAutoPlay(
            options: Array<AutoPlayOption>,
            i: Int
        ) {
            val option = options.get(i)
            viewModel.setAutoPlayOption(
                option
            )
            settingsEventLogger.trackAutoPlayChanged(option)
        }

        override fun onAppVersionClick() {
            navigator.toPlayStore("com.telretec.triple")
            settingsEventLogger.trackAppStore()
        }

    }

    /**
     * Title string resource for the screen, resolved with getString(code) when the screen view is
     * logged.
     */
    override val code: Int get() {
        return Strings.settings_title
    }

    override fun onViewReady() {
        analytics.logScreenView(this, javaClass.simpleName, token, getString(code))

        // Hands the view model and the click handler to the layout's binding variables; setting
        // lifecycleOwner next lets bound LiveData update the views.
        binding.setVariable(101, viewModel)
        binding.setVariable(29, listener)
        binding.lifecycleOwner = this
        setUpToolbar()
        setUpObservers()
        setUpEventBus()

        // Runs last, after binding and observers are in place, so the anchored row already exists
        // when it is looked up.
        applyHighlights()
    }

    override fun readIntentExtras(intent: Intent) {
        anchor = intent.getStringExtraOrNull("anchor")
    }

    override val token: String get() {
        return getString(Strings.settings_screen_name)
    }

    override fun createViewBinding(): ActivitySettingsBinding {
        return ActivitySettingsBinding.inflate(layoutInflater)
    }

    private fun applyHighlights() {
        // Scroll to the anchored row and highlight it
        SettingsAnchor.from(anchor)?.also { anchorItem ->
            val layout = findViewById<View>(resources.getIdentifier(anchorItem.scrollTargetId, "id", packageName))!!
            // Both target views are found by id names given by the anchor, resolved at runtime
            // with getIdentifier; the scroll target is centred first and the highlight target then
            // blinks in the highlight colour.
            ScrollHighlighter.centerChildInScroll(binding.scrollView, layout)

            val parentLayout = findViewById<View>(resources.getIdentifier(anchorItem.highlightTargetId, "id", packageName))!!
            Pulse.blink(parentLayout, ContextCompat.getColor(activity, Colors.highlight))
        }
    }

    private fun setUpEventBus() {
        // Tied to lifecycleScope, so collection stops when the activity is destroyed.
        lifecycleScope.launchSafely {
            userLogic.getProfileEvents()
                .collect {
                    it.value
                        ?.also { user ->
                            viewModel.updateFromMe(user)
                            // Every non-null profile event refreshes the view model and marks the
                            // result OK with "profileUpdated", so the caller sees the flag
                            // whenever a profile change arrives while this screen is open.
                            setResult(RESULT_OK, Intent().putExtra("profileUpdated", true))
                        }
                }
        }
    }

    private fun setUpToolbar() {
        binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
    }

    private fun setUpObservers() {
        viewModel.loadingEvent.observe(this, ::setLoadingVisible)
        // distinctUntilChanged drops consecutive equal values, so a repeated agreement state does
        // not log the toggle again.
        viewModel.pushAgreedFlow.asLiveData().distinctUntilChanged().skipFirst().observe(this) {
            handleFirstToggle(it)
        }

        viewModel.marketingPushFlow.asLiveData().distinctUntilChanged().skipFirst().observe(this) {
            handleSecondToggle(it)
        }

        // The delete-account row and its divider are shown only to a logged-in user; the check
        // runs once, when the screen is set up.
        if (!userLogic.isLoggedIn()) {
            binding.deleteAccount.makeGone()
            binding.deleteAccountDivider.makeGone()
        } else {
            binding.deleteAccount.makeVisible()
            binding.deleteAccountDivider.makeVisible()
        }
    }

    private fun handleFirstToggle(value: Boolean) {
        settingsEventLogger.onPushToggled(value)
    }

    /**
     * Shows the view model's current agreement message, if any, before logging; a null or empty
     * message logs the change without a dialog.
     */
    private fun handleSecondToggle(value: Boolean) {
        val msg = viewModel.agreementMessageFlow.value ?: ""
        if (msg.isNotEmpty()) {
            showMessage(msg)
        }

        settingsEventLogger.onMarketingToggled(value)
    }

    /**
     * Notice dialog with an alert icon and only an OK button, used for the marketing agreement
     * message.
     */
    private fun showMessage(message: String) {
        CommonAlertDialog(this)
            .setIconRes(Drawables.ic_alert)
            .setMessage(message)
            .setPositiveButtonCallback(Strings.ok)
            .create()
    }

    /**
     * Reloads both settings and account on every resume, so changes made on screens opened from
     * here appear when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshSettings()
        viewModel.refreshAccount()
    }
}
