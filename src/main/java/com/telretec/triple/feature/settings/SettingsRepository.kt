/*
 * Describes the data source behind the settings screen. It offers synchronous flags and permission
 * state, flows for app versions and the signed-in user, and a read-write preferred direction app.
 * Suspend calls fetch the user, save agreements and the auto play option, and log out.
 */
package com.telretec.triple.feature.settings

import androidx.appcompat.app.AppCompatActivity
import com.telretec.triple.api.model.response.AgreementResponse
import com.telretec.triple.api.model.response.Me
import com.telretec.triple.featuretoggle.model.ToggleConfiguration
import direction.DirectionApp
import app.event3.MeEvent
import kotlinx.coroutines.flow.Flow
import app.permission.LocationPermissionState
import referral.ReferralEvent
import settings.DownloadPolicy

interface SettingsRepository {

    val areNotificationsEnabled: Boolean

    val locationPermission: LocationPermissionState

    val isInviteFriendPromotionEnabled: Boolean

    val appVersions: Flow<AppVersions>

    val userState: Flow<MeEvent>

    val isNolConnected: Boolean

    val isNolCardEnabled: Boolean

    var directionApp: DirectionApp

    val toggleConfiguration: ToggleConfiguration

    fun restoreOfflinePacks()

    suspend fun fetchMe(): Me

    /**
     * The email, sms and marketing savers return the server's AgreementResponse, while
     * savePushAgreement returns nothing.
     */
    suspend fun saveEmailAgreement(agree: Boolean): AgreementResponse

    suspend fun saveSmsAgreement(agree: Boolean): AgreementResponse

    suspend fun saveMarketingAgreement(agree: Boolean): AgreementResponse

    suspend fun saveAutoPlayOption(autoPlayOption: DownloadPolicy)

    suspend fun loadAutoPlayOption(): DownloadPolicy

    suspend fun savePushAgreement(agree: Boolean)

    fun showInviteDialog(activity: AppCompatActivity, inviterName: String, event: ReferralEvent)

    suspend fun logout()

    fun openNotificationSettings()
}
