/*
 * Turns settings actions into analytics events by calling the inherited trackEvent with a string
 * resource id and, for some, an FaParam of key-value pairs. Each interface override maps to a
 * single resource, and extra public methods cover toggles and rows the interface lacks. The three
 * notification toggles share one event and differ only in the "method" value. The private toState
 * helper renders each state as "on" or "off".
 */
package com.telretec.triple.feature.settings

import analytics2.AnalyticsEventSender
import direction.DirectionApp
import pairs.paramOf
import analytics3.FaParam
import resources.R
import settings.DownloadPolicy
import tracking2.BaseTracker

class SettingsEventLoggerImpl(interaction: AnalyticsEventSender) : BaseTracker(interaction), SettingsEventLogger {

    override fun trackHelp() {
        trackEvent(R.string.event_settings_help)
    }

    override fun trackAppStore() {
        trackEvent(R.string.event_settings_app_store)
    }

    override fun trackReview() {
        trackEvent(R.string.event_settings_review)
    }

    /**
     * Example: onPushToggled(true) sends event_settings_option_toggled with state=on and
     * method=push.
     */
    fun onPushToggled(checked: Boolean) {
        trackToggle("push", checked)
    }

    fun onEmailToggled(checked: Boolean) {
        trackToggle("email", checked)
    }

    fun onSmsToggled(checked: Boolean) {
        trackToggle("sms", checked)
    }

    /**
     * Unlike the other toggles, this uses its own event and carries only the state, with no method
     * key.
     */
    fun onMarketingToggled(checked: Boolean) {
        trackEvent(
            R.string.event_settings_marketing_agreement,
            FaParam(paramOf("state", checked.toState()))
        )
    }

    /**
     * Settings rows with no SettingsEventLogger counterpart; like the toggle callbacks, only holders of
     * this concrete type can call them.
     */
    fun logProfileClick() {
        trackEvent(R.string.event_settings_profile)
    }

    fun logBlockedUsersClick() {
        trackEvent(R.string.event_settings_blocked_users)
    }

    fun logAccountClick() {
        trackEvent(R.string.event_settings_account)
    }

    fun logClearHistoryClick() {
        trackEvent(R.string.event_settings_clear_history)
    }

    fun logFeedbackClick() {
        trackEvent(R.string.event_settings_feedback)
    }

    fun logDeleteAccountClick() {
        trackEvent(R.string.event_settings_delete_account)
    }

    override fun trackContact() {
        trackEvent(R.string.event_settings_contact)
    }

    override fun trackNewsletter() {
        trackEvent(R.string.event_settings_newsletter)
    }

    override fun trackTutorial() {
        trackEvent(R.string.event_settings_tutorial)
    }

    override fun trackFaq() {
        trackEvent(R.string.event_settings_faq)
    }

    override fun trackLegal() {
        trackEvent(R.string.event_settings_provision)
    }

    override fun trackAbout() {
        trackEvent(R.string.event_settings_about)
    }

    override fun trackLicenses() {
        trackEvent(R.string.event_settings_licenses)
    }

    override fun trackTermsOfService() {
        trackEvent(R.string.event_settings_terms_of_service)
    }

    override fun trackPrivacyPolicy() {
        trackEvent(R.string.event_settings_privacy_policy)
    }

    /**
     * The push, email and sms callbacks all share this path, so all three land on one event name
     * and must be told apart by the method parameter.
     */
    private fun trackToggle(method: String, checked: Boolean) {
        val param = FaParam(
            paramOf("state", checked.toState()),
            paramOf("method", method)
        )
        trackEvent(R.string.event_settings_option_toggled, param)
    }

    /**
     * Sends the app's eventParam under method. SettingsPresenter passes the app that was current
     * when the dialog opened, not a new choice.
     */
    override fun trackDirectionAppOpened(directionApp: DirectionApp) {
        val param = FaParam(paramOf("method", directionApp.eventParam))
        trackEvent(R.string.event_settings_open_direction_app, param)

    }

    override fun trackLogout() {
        trackEvent(R.string.event_settings_logout)
    }

    override fun trackAutoPlayChanged(option: DownloadPolicy) {
        trackEvent(R.string.event_settings_auto_play_option)
    }

    override fun trackAutoPlayReset() {
        trackEvent(R.string.event_settings_auto_play_reset)
    }

    /**
     * Both keys use eventParam, so a change from one app to another sends prev_method and
     * new_method together in one event.
     */
    override fun trackDirectionAppChanged(previousApp: DirectionApp, selectedApp: DirectionApp) {
        val param = FaParam(
            paramOf("prev_method", previousApp.eventParam),
            paramOf("new_method", selectedApp.eventParam)
        )
        trackEvent(R.string.event_settings_change_direction_app, param)

    }

    override fun trackClearCache() {
        trackEvent(R.string.event_settings_clear_cache)
    }

    override fun trackNotifications() {
        trackEvent(R.string.event_settings_notifications)
    }

    override fun trackLanguage() {
        trackEvent(R.string.event_settings_language)
    }

    override fun trackLandingUrl() {
        trackEvent(R.string.event_settings_landing_url)
    }

    /**
     * Maps true to "on" and false to "off". It is private, so only the toggle and marketing events
     * use it.
     */
    private fun Boolean.toState(): String = if (this@toState) "on" else "off"
}
