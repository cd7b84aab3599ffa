package app.logic

import experiment.ExperimentType

/**
 * Read-only view of device, build, user and session values from the implementer; the Long times
 * carry no stated unit here.
 */
interface ConfigValues {
    val screenWidthDp: Int

    fun getLocalizedValue(id: String): String

    val radiusOfKorea: Int

    val tripInvitationImageUrl: String

    val buildNumber: String

    val isUpdateForced: Boolean

    val deviceModel: String

    val latestVersion: String

    /**
     * localeCode is an Int, unlike the string recommendedAppVersion and languageTag, so they are not
     * interchangeable.
     */
    val localeCode: Int

    val recommendedAppVersion: String

    val languageTag: String

    val invitationImageUrl: String

    val terminalsOfKorea: String

    val installTime: Long

    val sharingScrapImageUrl: String

    val daysForFlexibleUpdate: Int

    fun getTypeLabel(type: ExperimentType): String

    val sessionLabel: String

    val lastUpdateTime: Long

    val isLoggedIn: Boolean

    val pushToken: String

    val deepLinkScheme: String

    val referrerSource: String

    val retryCount: Int

    val itineraryImageUploadDelayInMillis: Long

    /**
     * Callers must pass the current layout flag, since the scale depends on it.
     */
    fun getFontScale(isLargeScreen: Boolean): Float

    val firstLaunchTime: Long

    val sessionStartTime: Long

    val isUpdateAvailable: Boolean

    val regionName: String

    val isNotificationEnabled: Boolean

    val requestTimeout: Long

    val userName: String

    val sharingDefaultImageUrl: String

    val isTabletLayout: Boolean

    val abTestGroup: String

    val listOfDefaultProfileImageUrls: List<String>

    val maxReviewImagePixelSize: Int

    val constraintOnWebviewVersion: String

    val apiBaseUrl: String

    val isRooted: Boolean

    val recentReviewConditionPeriod: String

    val networkType: String

    val reviewVideoUploadSpecification: String

    val maxProfileImagePixelSize: Int

    val storageFreeMb: Int

    val marketCode: String

    val storeUrl: String

    val updatePriority: Int

    val channelId: String

    val latitude: Double

    val longitude: Double

    val searchKeyword: String

    val displayName: String

    /**
     * The supported translation languages (a JSON list): the same remote value as displayName.
     */
    val languages: String get() = displayName

    val maxMemoImagePixelSize: Int

    val sortOrder: String

    val filterLabel: String

    val themeName: String
}
