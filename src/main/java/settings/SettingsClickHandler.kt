package settings

/**
 * Click handler of the settings rows, bound to the settings layout as its listener variable.
 */
interface SettingsClickHandler {
    fun onProfileClick()
    fun onBlockedUsersClick()
    fun onFaqClick()
    fun onNoticeClick()
    fun onAccountClick()
    fun onContactClick()
    fun onClearCacheClick()
    fun onNotificationClick()
    fun onPrivacyPolicyClick()
    fun onClearHistoryClick()
    fun onInviteFriendClick()
    fun onTermsClick()
    fun onLogoutClick()
    fun onOpenSourceClick()
    fun onFeedbackClick()
    fun onDirectionAppClick()
    fun onLanguageClick()
    fun onDeleteAccountClick()
    fun onFirstToggleClick()
    fun onSecondToggleClick()
    fun onAutoPlayClick()
    fun onAppVersionClick()
}
