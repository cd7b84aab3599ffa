/*
 * Handles settings screen actions. State changes go to SettingsViewModel, screen changes to
 * Navigator and analytics to SettingsEventLogger, usually navigating first and logging second.
 * Dialog methods cast the held Context to an Activity type. When that cast fails they return
 * silently, without logging, so they work only when the presenter is built with an activity
 * context. Choice dialogs map the tapped index back to the list they were built from and write the
 * result to the view model.
 */
package com.telretec.triple.feature.settings

import app.feature.image.CommonAlertDialog
import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.dialog.SelectableItemDialog
import direction.DirectionApp
import app.helper.Navigator
import referral.ReferralEvent
import resources.R
import app.model.SelectableItem
import app.dialog.SelectableItemBuilder
import settings.DownloadPolicy
import app.util.PermissionHelper

class SettingsPresenter (
    private val context: Context,
    private val viewModel: SettingsViewModel,
    private val eventLogger: SettingsEventLogger,
    private val navigator: Navigator,
) : SettingsEventHandler {

    override fun onResume() {
        viewModel.onResume()
    }

    override fun refreshSettings() {
        viewModel.refreshSettings()
    }

    /**
     * Despite its name, this only restores offline packs through the view model. Settings and
     * account reloads go through refreshSettings and refreshAccount.
     */
    override fun onRefresh() {
        viewModel.restoreOfflinePacks()
    }

    override fun refreshAccount() {
        viewModel.refreshAccount()
    }

    override fun openServiceTerms() {
        navigator.openServiceTerms()
        eventLogger.trackHelp()
    }

    override fun openAppStore() {
        // The store listing id is a hard-coded string here rather than read from the build.
        navigator.toPlayStore("com.telretec.triple")
        eventLogger.trackAppStore()
    }

    override fun openReview() {
        navigator.toTriplePlayStore()
        eventLogger.trackReview()
    }

    override fun openContact() {
        navigator.openHelpPage()
        eventLogger.trackContact()
    }

    override fun openNewsletter() {
        navigator.openNewsPage()
        eventLogger.trackNewsletter()
    }

    override fun openTutorial() {
        navigator.openAppGuide()
        eventLogger.trackTutorial()
    }

    override fun openCreateTrip() {
        navigator.toCreateDestinations()
        eventLogger.trackFaq()
    }

    override fun openLegal() {
        navigator.openTermsPage()
        eventLogger.trackLegal()
    }

    override fun openAbout() {
        navigator.openHomePage()
        eventLogger.trackAbout()
    }

    override fun openCustomerService() {
        navigator.openHelpPage()
        eventLogger.trackLicenses()
    }

    override fun openHelp() {
        navigator.openHelpPage()
        eventLogger.trackTermsOfService()
    }

    override fun openLocationTerms() {
        navigator.openAcceptLocationTerms()
        eventLogger.trackPrivacyPolicy()
    }

    /**
     * The logout event is logged as soon as the dialog is built, whether or not the user confirms.
     * viewModel.logout runs only from the positive button.
     */
    override fun showLogoutDialog() {
        CommonAlertDialog(context)
            .setMessageRes(R.string.settings_logout_title)
            .setPositiveButtonCallback(R.string.logout) {
                viewModel.logout()
            }
            .setNegativeButtonCallback(R.string.cancel, null)
            .create()
        eventLogger.trackLogout()
    }

    /**
     * Items are built from DownloadPolicy.entries in declaration order with none filtered out, so
     * the tapped index can be used directly on entries. An entry is marked selected when its
     * optionValue matches the current option's.
     */
    override fun showAutoPlayDialog() {
        val activity = context as? FragmentActivity ?: return
        val autoPlayOption = viewModel.autoPlayOption.value
        val selectableAutoPlayOptions = DownloadPolicy.entries.map {
            SelectableItemBuilder.builder()
                .title(context.getString(it.nameResId))
                .selected(it.optionValue == autoPlayOption?.optionValue)
                .build()
        }

        SelectableItemDialog.newInstance(
            title = context.getString(R.string.settings_auto_play_option_title),
            items = selectableAutoPlayOptions
        )
            .apply {
                // Only a pick is logged. Opening this dialog sends no event, unlike the direction
                // app dialog.
                withCallbacks(selectedCallback = { _, which ->
                    val selectedOption = DownloadPolicy.entries[which]
                    viewModel.setAutoPlayOption(selectedOption)
                    eventLogger.trackAutoPlayChanged(selectedOption)
                })
            }
            .show(activity.supportFragmentManager, "AutoPlayOption")
    }

    override fun resetAutoPlayOption() {
        viewModel.resetAutoPlayOption()
        eventLogger.trackAutoPlayReset()
    }

    override fun showDirectionAppDialog() {
        val activity = context as? FragmentActivity ?: return
        // With no stored app, NAVER_MAP is treated as the current one, so it is shown as selected
        // and reported as the previous app.
        val prevDirectionApp = viewModel.directionApp.value ?: DirectionApp.NAVER_MAP

        // Only apps whose isSelectable check passes for this context are offered, and each item's
        // id is its name resource.
        val availableDirectionApps = DirectionApp.entries.filter { it.isSelectable.invoke(context) }
        val selectableDirectionApps = availableDirectionApps.map {
            SelectableItem(
                id = it.nameResId,
                title = context.getString(it.nameResId),
                selected = prevDirectionApp == it
            )
        }

        SelectableItemDialog.newInstance(
            title = context.getString(R.string.settings_direction_app_title),
            items = selectableDirectionApps
        )
            .apply {
                // Example: if entries are A, B, C and B fails isSelectable, the list shown is A,
                // C, so which = 1 selects C rather than B.
                withCallbacks(selectedCallback = { _, which ->
                    // The dialog index refers to the filtered list that was shown
                    val selectedApp = availableDirectionApps[which]
                    viewModel.setDirectionApp(selectedApp)
                    eventLogger.trackDirectionAppChanged(prevDirectionApp, selectedApp)
                })
            }
            .show(activity.supportFragmentManager, "DirectionApp")
        // Logged when the dialog is shown, before any choice, with the app that was current at
        // opening.
        eventLogger.trackDirectionAppOpened(prevDirectionApp)
    }

    override fun showClearCacheDialog() {
        // The positive button only opens the app's system settings page through PermissionHelper.
        // The event is logged when the dialog is built, not when the user confirms.
        val activity = context as? Activity ?: return
        CommonAlertDialog(context)
            .setTitleRes(R.string.settings_clear_password_title)
            .setMessageRes(R.string.settings_clear_password_description)
            .setPositiveButtonCallback(R.string.settings_clear_password_action) {
                PermissionHelper.openAppSettings(activity)
            }
            .setNegativeButtonCallback(R.string.cancel, null)
            .create()
        eventLogger.trackClearCache()
    }

    override fun openPromotions() {
        navigator.openPromotion()
        eventLogger.trackNotifications()
    }

    override fun openInvitationCode() {
        navigator.openInvitationCode(null)
        eventLogger.trackLanguage()
    }

    override fun openLandingUrl() {
        // Needs an AppCompatActivity because the invite dialog is shown through it. With any other
        // context nothing happens.
        val activity = context as? AppCompatActivity ?: return
        // A configured landing URL takes precedence over the invite dialog
        val resolvedUrl = if (viewModel.isInviteFriendPromotionEnabled) viewModel.toggleConfiguration.getParameter("landingUrl") else null
        // When the promotion is off, resolvedUrl is null and the check falls through. A null or
        // empty configured URL also falls through to the invite dialog.
        if (!resolvedUrl.isNullOrEmpty()) {
            // The URL path returns here without logging trackLandingUrl.
            navigator.resolve(resolvedUrl)
            return
        }

        val inviterName = viewModel.userNameFlow.value
        // No user name means no inviter, so nothing is shown or logged.
        if (inviterName.isEmpty()) return
        viewModel.showInviteDialog(
            activity,
            inviterName,
            ReferralEvent(action = R.string.event_trip_creation_landing)
        )
        eventLogger.trackLandingUrl()
    }

    /**
     * Like openNolCard below, this only navigates and sends no analytics event.
     */
    override fun openAccount() {
        navigator.openAccount()
    }

    override fun openNolCard() {
        navigator.showNolLinkage()
    }

    override fun openLocationSettings() {
        // Location permission is changed in the app's system settings, which need an Activity.
        val activity = context as? Activity ?: return
        PermissionHelper.openAppSettings(activity)
    }

    // The toggles are logged by the screen, which watches the view model's flags.
    override fun togglePush() {
        viewModel.toggleAlarmAgreement()
    }

    override fun toggleMarketingPush() {
        viewModel.toggleMarketingPushAgreement()
    }

    override fun toggleMarketingEmail() {
        viewModel.toggleMarketingEmailAgreement()
    }

    override fun toggleMarketingSms() {
        viewModel.toggleMarketingSmsAgreement()
    }
}
