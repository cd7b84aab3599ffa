/*
 * Declares the argument-free, result-free callbacks the settings screen calls, so the implementer
 * holds all state and decides what each refresh, open, dialog and toggle does.
 */
package com.telretec.triple.feature.settings

/**
 * The settings screen's actions: refreshes, pages to open and dialogs to show. SettingsPresenter
 * implements it.
 */
interface SettingsEventHandler {
    fun onResume()
    fun refreshSettings()
    fun onRefresh()
    fun refreshAccount()
    fun openServiceTerms()
    fun openAppStore()
    fun openReview()
    fun openContact()
    fun openNewsletter()
    fun openTutorial()
    fun openCreateTrip()
    fun openLegal()
    fun openAbout()
    fun openCustomerService()
    fun openHelp()
    fun openLocationTerms()
    fun showLogoutDialog()
    fun showAutoPlayDialog()
    fun resetAutoPlayOption()
    fun showDirectionAppDialog()
    fun showClearCacheDialog()
    fun openPromotions()
    fun openInvitationCode()
    fun openLandingUrl()
    fun openAccount()
    fun openNolCard()
    fun openLocationSettings()
    /**
     * Each toggle takes no new value, so the implementer must read the current setting itself to
     * flip it.
     */
    fun togglePush()
    fun toggleMarketingPush()
    fun toggleMarketingEmail()
    fun toggleMarketingSms()
}
