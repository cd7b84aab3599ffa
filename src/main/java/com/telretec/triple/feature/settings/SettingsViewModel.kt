/*
 * Holds the settings screen's state as read-only StateFlows, each backed by a private
 * MutableStateFlow and filled from SettingsRepository. Construction starts the account fetch, the
 * auto-play load and the app-version collection in viewModelScope, and reads the notification
 * state, direction app and NOL card flag synchronously. The suspending setters call the repository
 * first and change the local flow only after that call returns, so if the call throws, the flow
 * keeps its old value. Three private Flow classes turn each collected AppVersions pair into the
 * installed version, the greater version and a flag for whether the installed one is current.
 */
package com.telretec.triple.feature.settings

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.telretec.triple.api.model.response.AgreementResponse
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.featuretoggle.model.ToggleConfiguration
import direction.DirectionApp
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.permission.LocationPermissionState
import referral.ReferralEvent
import settings.DownloadPolicy
import app.ext.toCamelCase
import app.ext.toSnakeCase
import app.util.TextComparator
import app.search.usecase.ClearSearchHistoryUseCase
import dagger.Lazy
import javax.inject.Inject

class SettingsViewModel(
    private val interactor: SettingsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    private val userName = MutableStateFlow("")
    /**
     * Public and mutable; shows WIFI_ONLY until loadAutoPlayOption returns in init. Writing it
     * directly does not save anything, while setAutoPlayOption does.
     */
    val autoPlayOption = MutableStateFlow(DownloadPolicy.WIFI_ONLY)
    /**
     * Stays DENIED after construction because init does not read it; only refreshPermissionStatus,
     * refreshSettings or onResume fill it.
     */
    private val permissionStatus = MutableStateFlow(LocationPermissionState.DENIED)
    private val notificationsEnabled = MutableStateFlow(false)
    val userNameFlow = userName.asStateFlow()
    val autoPlayOptionFlow = autoPlayOption.asStateFlow()
    val permissionStatusFlow = permissionStatus.asStateFlow()
    val notificationsEnabledFlow = notificationsEnabled.asStateFlow()

    /**
     * This value is read once at construction, unlike the agreement flags, which are filled from
     * fetchMe.
     */
    val isNolConnected = interactor.isNolConnected

    /**
     * False until fetchMe completes; written by updateFromMe and toggleAlarmAgreement.
     */
    private val pushAgreed = MutableStateFlow(false)
    val pushAgreedFlow = pushAgreed.asStateFlow()

    private val marketingPushAgreed = MutableStateFlow(false)
    val marketingPushFlow = marketingPushAgreed.asStateFlow()

    private val marketingEmailAgreed = MutableStateFlow(false)
    val marketingEmailFlow = marketingEmailAgreed.asStateFlow()

    private val marketingSmsAgreed = MutableStateFlow(false)
    val marketingSmsFlow = marketingSmsAgreed.asStateFlow()

    private val agreementMessage = MutableStateFlow("")
    val agreementMessageFlow = agreementMessage.asStateFlow()

    /**
     * The single source for the three derived version flows below; it starts with both versions
     * empty until the repository's appVersions emits.
     */
    private val appVersions = MutableStateFlow(AppVersions("", ""))

    /**
     * Public and mutable; init overwrites NAVER_MAP with the repository value before construction
     * finishes. Use setDirectionApp to also save the choice.
     */
    val directionApp = MutableStateFlow(DirectionApp.NAVER_MAP)
    val directionAppFlow = directionApp.asStateFlow()

    private val nolCardEnabled = MutableStateFlow(false)
    val nolCardEnabledFlow = nolCardEnabled.asStateFlow()

    /**
     * Written only by setInviteShown.
     */
    private val inviteShown = MutableStateFlow(false)
    val inviteShownFlow = inviteShown.asStateFlow()

    /**
     * Eagerly started, so the mapping runs from construction without a subscriber and the value
     * can be read at any time.
     */
    val installedVersionFlow = InstalledVersionFlow(appVersions).stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, "")
    val latestVersionFlow = LatestVersionFlow(appVersions).stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, "")
    /**
     * This starts as true, so the installed version counts as the latest until versions are loaded.
     */
    val isLatestVersionFlow = IsLatestVersionFlow(appVersions).stateIn(viewModelScope, kotlinx.coroutines.flow.SharingStarted.Eagerly, true)

    /**
     * Exposes the repository's userState directly, with no local copy.
     */
    val profileStatusFlow = interactor.userState

    // Set by the settings content while its list is scrolled away from the top; drives the top
    // bar shadow.
    private val topBarShadow = MutableStateFlow(false)
    val showTopBarShadow = topBarShadow.asStateFlow()

    // The anchor may be passed under either key spelling; the first present key wins.
    private val anchor = listOf("anchor".toCamelCase(), "anchor".toSnakeCase())
        .find { savedStateHandle.contains(it) }
        ?.let { savedStateHandle.get<Any>(it)?.toString() }
    init {
        viewModelScope.launch(launchContext()) {
            // updateFromMe copies the name and the four agreement flags from the result;
            // isNolConnected is not refreshed by it.
            val me = interactor.fetchMe()
            updateFromMe(me)
        }

        // distinctUntilChanged drops a pair equal to the previous one before it is copied into
        // appVersions.
        interactor.appVersions.distinctUntilChanged().onEach {
            appVersions.value = it
        }.launchIn(viewModelScope)

        viewModelScope.launch(launchContext()) {
            autoPlayOption.value = interactor.loadAutoPlayOption()
        }

        // Notifications are read here, but the location permission is not.
        refreshNotificationsEnabled()

        // The direction app and the NOL card flag are read synchronously during construction. Later
        // changes in the repository are not observed here.
        directionApp.value = interactor.directionApp

        nolCardEnabled.value = interactor.isNolCardEnabled
    }

    /**
     * These three getters query the repository on every access, unlike isNolConnected, which is
     * captured once.
     */
    val toggleConfiguration: ToggleConfiguration get() = interactor.toggleConfiguration
    val isInviteFriendPromotionEnabled get() = interactor.isInviteFriendPromotionEnabled
    val anchorValue get() = anchor

    // Built on first use (clearHistory), so making this view model builds nothing more.
    @Inject
    internal lateinit var clearSearchHistory: Lazy<ClearSearchHistoryUseCase>

    /**
     * Reads the repository value synchronously, on the calling thread.
     */
    fun refreshPermissionStatus() {
        permissionStatus.value = interactor.locationPermission
    }

    fun refreshNotificationsEnabled() {
        notificationsEnabled.value = interactor.areNotificationsEnabled
    }

    // Re-reads the locally stored settings: permission state and whether notifications are enabled
    fun refreshSettings() {
        refreshPermissionStatus()
        refreshNotificationsEnabled()
    }

    // Loads the account again, as init does
    fun refreshAccount() {
        viewModelScope.launch(launchContext()) {
            updateFromMe(interactor.fetchMe())
        }
    }

    /**
     * Each call launches a new account fetch, so repeated resumes can overlap and the fetch that
     * finishes last decides the shown values.
     */
    fun onResume() {
        refreshSettings()
        refreshAccount()
    }

    fun resetAutoPlayOption() {
        // Goes through setAutoPlayOption, so the default is saved before the flow changes.
        setAutoPlayOption(DownloadPolicy.default)
    }

    fun openNotificationSettings() {
        interactor.openNotificationSettings()
    }

    fun restoreOfflinePacks() {
        interactor.restoreOfflinePacks()
    }

    fun toggleMarketingEmailAgreement() {
        toggleMarketingAgreement(marketingEmailAgreed, interactor::saveEmailAgreement)
    }

    fun toggleMarketingPushAgreement() {
        toggleMarketingAgreement(marketingPushAgreed, interactor::saveMarketingAgreement)
    }

    fun toggleMarketingSmsAgreement() {
        toggleMarketingAgreement(marketingSmsAgreed, interactor::saveSmsAgreement)
    }

    /**
     * The new value is the negation of the flow's value when the coroutine runs. For example,
     * false sends true, then the response message (or empty if null) replaces agreementMessage,
     * and only then does the flag become true.
     */
    private fun toggleMarketingAgreement(
        state: MutableStateFlow<Boolean>,
        setAgreement: suspend (Boolean) -> AgreementResponse
    ) {
        viewModelScope.launch(launchContext()) {
            val newState = !state.value
            val response = setAgreement(newState)
            agreementMessage.value = response.message ?: ""
            state.value = newState
        }
    }

    fun showInviteDialog(activity: AppCompatActivity, inviterName: String, event: ReferralEvent) {
        interactor.showInviteDialog(activity, inviterName, event)
    }

    // Removes every stored search keyword
    fun clearHistory() {
        viewModelScope.launch(launchContext()) {
            // get() builds the use case on the first call. clearSearchHistory must be injected
            // before this runs, or the lateinit access throws
            // UninitializedPropertyAccessException.
            clearSearchHistory.get().clearHistory()
        }
    }

    fun logout() {
        viewModelScope.launch(launchContext()) {
            interactor.logout()
        }
    }

    /**
     * Saves first, then updates the flow. The field is qualified because the parameter shares its
     * name.
     */
    fun setAutoPlayOption(autoPlayOption: DownloadPolicy) {
        viewModelScope.launch(launchContext()) {
            interactor.saveAutoPlayOption(autoPlayOption)
            this@SettingsViewModel.autoPlayOption.value = autoPlayOption
        }
    }

    /**
     * Synchronous: the local flow changes first, then the repository property is assigned, with no
     * coroutine.
     */
    fun setDirectionApp(directionApp: DirectionApp) {
        this.directionApp.value = directionApp
        interactor.directionApp = directionApp
    }

    /**
     * A null name becomes an empty string, and usingAlarm feeds pushAgreed. The method is public,
     * so callers can push an already fetched Me without a new request.
     */
    fun updateFromMe(me: Me) {
        userName.value = me.name ?: ""
        pushAgreed.value = me.usingAlarm
        marketingPushAgreed.value = me.usingMarketingPushAlarm
        marketingEmailAgreed.value = me.usingMarketingEmailAlarm
        marketingSmsAgreed.value = me.usingMarketingSMSAlarm
    }

    fun setShowTopBarShadow(show: Boolean) {
        topBarShadow.value = show
    }

    fun setInviteShown(show: Boolean) {
        inviteShown.value = show
    }

    /**
     * Saves the negated push flag through savePushAgreement, then sets pushAgreed. Unlike the
     * marketing toggles, it leaves agreementMessage unchanged.
     */
    fun toggleAlarmAgreement() {
        viewModelScope.launch(launchContext()) {
            val newState = !pushAgreed.value
            if (pushAgreed.value != newState) {
                interactor.savePushAgreement(newState)
                pushAgreed.value = newState
            }
        }
    }

    /**
     * A cold flow: each collector collects the source again and receives the installed field of
     * every pair.
     */
    private class InstalledVersionFlow(private val source: Flow<AppVersions>) : Flow<String> {
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect {
                collector.emit(it.installed)
            }
        }
    }

    // Emits whichever of the two versions compares as greater or equal.
    private class LatestVersionFlow(private val source: Flow<AppVersions>) : Flow<String> {
        /**
         * A compare result of zero also picks installed, so equal versions emit the installed
         * string. A negative result emits latest.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            source.collect {
                collector.emit(
                    if (TextComparator.compare(it.installed, it.latest) >= 0) it.installed
                    else it.latest
                )
            }
        }
    }

    /**
     * This is true when TextComparator ranks the installed version at or above the latest one. It
     * uses the same test as LatestVersionFlow, so it is true exactly when that flow emits the
     * installed version.
     */
    private class IsLatestVersionFlow(private val source: Flow<AppVersions>) : Flow<Boolean> {
        /**
         * Emits one Boolean per source pair without deduplication; stateIn then drops consecutive
         * equal values.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect {
                collector.emit(TextComparator.compare(it.installed, it.latest) >= 0)
            }
        }
    }
}
