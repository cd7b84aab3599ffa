/*
 * Declares one analytics call per settings action. SettingsPresenter calls one of these after a
 * navigation or dialog step, and SettingsEventLoggerImpl sends each call as an event.
 */
package com.telretec.triple.feature.settings

import direction.DirectionApp
import settings.DownloadPolicy

interface SettingsEventLogger {

    fun trackHelp()

    fun trackAppStore()

    fun trackReview()

    fun trackContact()

    fun trackNewsletter()

    fun trackTutorial()

    fun trackFaq()

    fun trackLegal()

    fun trackAbout()

    fun trackLicenses()

    fun trackTermsOfService()

    fun trackPrivacyPolicy()

    fun trackDirectionAppOpened(directionApp: DirectionApp)

    fun trackLogout()

    fun trackAutoPlayChanged(option: DownloadPolicy)

    fun trackAutoPlayReset()

    /**
     * Takes both the app that was current when the dialog opened and the newly picked one.
     */
    fun trackDirectionAppChanged(previousApp: DirectionApp, selectedApp: DirectionApp)

    fun trackClearCache()

    fun trackNotifications()

    fun trackLanguage()

    fun trackLandingUrl()
}
