/*
 * Implements the settings repository by handing each member to an injected collaborator. User
 * logic handles the profile, consents and logout, app logic the versions and auto-play option, and
 * the direction factory the chosen navigation app. The feature gateway answers toggles, while
 * referral, offline logic and the notification helper cover the rest. The class keeps no state of
 * its own, so every getter queries its collaborator again on each access and nothing is cached
 * here.
 */
package com.telretec.triple.feature.settings

import com.telretec.triple.R
import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.telretec.triple.api.model.response.AgreementResponse
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.featuretoggle.model.ToggleConfiguration
import direction.DirectionApp
import direction.DirectionIntentFactory
import permission2.PermissionChecker
import app.util.NotificationHelper
import app.permission.LocationPermissionState
import app.featuretoggle.Feature
import app.featuretoggle.FeatureToggleGateway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.logic.AppLogic
import app.logic.OfflineLogic
import app.logic.ReferralLogic
import app.logic.UserLogic
import settings.DownloadPolicy
import app.di2.ResourceIds
import marketing.MarketingType
import referral.ReferralEvent
import app.event3.MeEvent

class SettingsInteractorImpl(
    private val context: Context,
    private val userLogic: UserLogic,
    private val appLogic: AppLogic,
    private val permissionLogic: PermissionChecker,
    private val directionLogic: DirectionIntentFactory,
    private val featureDecisions: FeatureToggleGateway,
    private val referralLogic: ReferralLogic,
    private val offlineLogic: OfflineLogic,
) : SettingsRepository {

    /**
     * A new flow is built on each access, and appVersion is read inside the map, so each
     * required-version emission is paired with the app version current at that moment.
     */
    override val appVersions: Flow<AppVersions> get() {
        return appLogic.getRequiredVersionFlow()
            .map {
                AppVersions(it, appLogic.appVersion)
            }
    }

    override suspend fun fetchMe(): Me {
        return userLogic.me()
    }

    override val userState: Flow<MeEvent> get() {
        return userLogic.getProfileEvents()
    }


    /**
     * The email, SMS and push marketing consents share one call and differ only in the
     * MarketingType passed.
     */
    override suspend fun saveEmailAgreement(agree: Boolean): AgreementResponse {
        return userLogic.setMarketingReceiveAgreement(MarketingType.EMAIL, agree)
    }

    /**
     * Reads back the app stored by the setter.
     */
    override var directionApp: DirectionApp
        get() {
            return directionLogic.selectedDirectionApp
        }
        set(directionApp) {
            directionLogic.saveSelectedDirectionApp(directionApp)
        }

    override suspend fun saveAutoPlayOption(autoPlayOption: DownloadPolicy) {
        appLogic.setLatestAutoPlayOption(autoPlayOption)
    }

    override suspend fun loadAutoPlayOption(): DownloadPolicy {
        return appLogic.getLatestAutoPlayOption()
    }

    override suspend fun saveSmsAgreement(agree: Boolean): AgreementResponse {
        return userLogic.setMarketingReceiveAgreement(MarketingType.SMS, agree)
    }

    /**
     * Push alarm consent goes through a separate call from push marketing consent and returns no
     * response.
     */
    override suspend fun savePushAgreement(agree: Boolean) {
        userLogic.setAlarmAgreement(agree)
    }

    override suspend fun saveMarketingAgreement(agree: Boolean): AgreementResponse {
        return userLogic.setMarketingReceiveAgreement(MarketingType.PUSH, agree)
    }

    /**
     * This is checked on every read, so a permission granted or revoked since the last read is
     * reflected.
     */
    override val locationPermission: LocationPermissionState get() {
        return permissionLogic.checkLocationPermissions()
    }

    override suspend fun logout() {
        return userLogic.logOut()
    }

    override fun openNotificationSettings() {
        NotificationHelper.openChannelSettings(context)
    }

    override fun restoreOfflinePacks() {
        offlineLogic.restoreOfflinePackEntityFromFile()
    }

    override fun showInviteDialog(activity: AppCompatActivity, inviterName: String, event: ReferralEvent) {
        // The settings screen always shares with its own event, not the one passed in.
        return referralLogic.shareInvite(
            activity,
            inviterName = inviterName,
            event = ReferralEvent(action = R.string.settingsInviteFriends),
        )
    }

    /**
     * This reads the same feature as isInviteFriendPromotionEnabled, but returns its full
     * configuration rather than only the on/off decision.
     */
    override val toggleConfiguration: ToggleConfiguration get() {
        return featureDecisions.getConfiguration(Feature.RELEASE_INVITE_FRIEND_PROMOTION)
    }

    /**
     * The context is asked each time, so a change the user makes in system settings shows on the
     * next read.
     */
    override val areNotificationsEnabled: Boolean get() {
        return NotificationHelper.areNotificationsEnabled(context)
    }

    override val isNolCardEnabled: Boolean get() {
        return featureDecisions.isEnabled(Feature.RELEASE_SETTING_NOLCARD)
    }

    override val isNolConnected: Boolean get() {
        return userLogic.isNolConnected()
    }

    override val isInviteFriendPromotionEnabled: Boolean get() {
        return featureDecisions.isEnabled(Feature.RELEASE_INVITE_FRIEND_PROMOTION)
    }


}
