package app.logic

import experiment.ExperimentType

/**
 * Read-only view of the app's remote configuration values, each named after the remote key it
 * reads; Long times without a unit in their name carry no stated unit here.
 */
interface ConfigValues {
    val regionCardSingleAdCardPosition: Int

    fun getFeatureToggle(id: String): String

    val radiusOfKorea: Int

    val tripInvitationImageUrl: String

    val recaptchaV3Manifest: String

    val isUpdateForced: Boolean

    val phoneNumberVerificationInstructionOnInvitation: String

    val latestVersion: String

    val numberOfOpenedRegions: Int

    val recommendedAppVersion: String

    val androidNotificationChannels: String

    val invitationImageUrl: String

    val terminalsOfKorea: String

    val minimumTimeForEffectiveNotification: Long

    val sharingScrapImageUrl: String

    val daysForFlexibleUpdate: Int

    fun getVariantOfExperiment(type: ExperimentType): String

    val webviewCookieConfiguration: String

    val deferredDeepLinkTimeToLive: Long

    val isTripPlanImageDownloadEnabled: Boolean

    val tripHomeAdInventoryPosition: String

    val induceMarketingNotificationDialogs: String

    val countryCallingCodesJson: String

    val notificationPermissionAlertInterval: Int

    val itineraryImageUploadDelayInMillis: Long

    /**
     * Callers must pass the current layout flag, since the zoom level depends on it.
     */
    fun getMapZoomLevel(isLargeScreen: Boolean): Float

    val maxTripPlansPermissionSeconds: Long

    val tripPlansPermissionCheckInterval: Long

    val isUpdateAvailable: Boolean

    val customTabFallbackBrowsers: String

    val isHttpCachingEnabled: Boolean

    val locationUpdateIntervalInMillis: Long

    val serviceMainFooterConfiguration: String

    val sharingDefaultImageUrl: String

    val isLnbCommunityNewBadgeEnabled: Boolean

    val csContactEmail: String

    val listOfDefaultProfileImageUrls: List<String>

    val maxReviewImagePixelSize: Int

    val constraintOnWebviewVersion: String

    val billingPageHiddenNavbarWhitelistRule: String

    val isSpeedBasedGeofenceEnabled: Boolean

    val recentReviewConditionPeriod: String

    val regionListFooterBusinessInfo: String

    val reviewVideoUploadSpecification: String

    val maxProfileImagePixelSize: Int

    val regionCardInventoryCardPosition: Int

    val serviceMainSearchBoxInformation: String

    val inventoryPlacementsConfig: String

    val minimumDaysToDetermineResidentAbroad: Int

    val tripHomeCategoryTabOrder: String

    val latitudeOfKorea: Double

    val longitudeOfKorea: Double

    val userRegisterRequiredPersonalInformation: String

    val supportedTranslationLanguagesAll: String

    /**
     * The supported translation languages (a JSON list): the same remote value as
     * supportedTranslationLanguagesAll.
     */
    val languages: String get() = supportedTranslationLanguagesAll

    val maxMemoImagePixelSize: Int

    val articlePrimaryCategoryId: String

    val googleMapStyleOptions: String

    val googleMapSearchUrl: String
}
