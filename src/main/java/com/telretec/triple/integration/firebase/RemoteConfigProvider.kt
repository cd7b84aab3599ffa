/*
 * Implements ConfigValues by reading each setting from a FirebaseRemoteConfig instance on every
 * access. Nothing is cached, fetched or activated here, so values reflect whatever the instance
 * holds at call time. Keys are read either raw or through getTrimmedString, and several getters
 * substitute fallbacks when the library returns its defaults of empty string, 0 or false. Some
 * values are post-processed: literal backslash-n sequences become newlines, pipe-separated lists
 * are split, and image URL templates get the app name substituted. isUpdateAvailable and
 * isUpdateForced combine minimum_os_version, latest_version, minimum_app_version and
 * not_supported_app_versions against the constant CURRENT_APP_VERSION.
 */
package com.telretec.triple.integration.firebase

import android.content.Context
import android.os.Build
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import experiment.ExperimentType
import java.util.concurrent.TimeUnit
import app.logging.Logger
import app.logic.ConfigValues
import resources.R
import app.util.TextComparator

/**
 * context is used only to load the sharing_image_app_name string for the URL templates.
 */
class RemoteConfigProvider(
    private val context: Context,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : ConfigValues {

    override val isLnbCommunityNewBadgeEnabled: Boolean get() {
        return firebaseRemoteConfig.getBoolean("enable_lnb_community_new_badge")
    }

    override val isUpdateAvailable: Boolean get() {
        // A negative minimum_os_version makes this false, while a missing key reads as 0, which
        // every SDK level meets. Example: minimum_os_version 26 on SDK 30 with latest_version
        // 7.20.0 gives true whenever TextComparator.compare ranks 7.20.0 above 7.19.0.
        return minimumOsVersion >= 0 && Build.VERSION.SDK_INT >= minimumOsVersion && TextComparator.compare(latestVersion, CURRENT_APP_VERSION) > 0
    }

    override fun getMapZoomLevel(isLargeScreen: Boolean): Float {
        // Expects JSON such as {"mobile":1.1,"tablet":1.3}. A parse error, blank input (Gson
        // returns null) or a missing screen key all fall back to DEFAULT_MAP_ZOOM_LEVEL, 12.0.
        try {
            val mapZoomLevelString = getTrimmedString("map_zoom_level")
            // FloatMapTypeToken supplies the full generic type so Gson builds a Map<String, Float>
            // instead of a raw map.
            val mapZoomLevelMap: Map<String, Float>? = Gson().fromJson(mapZoomLevelString, FloatMapTypeToken().type)
            val screenType = if (isLargeScreen) "tablet" else "mobile"
            if (mapZoomLevelMap != null && mapZoomLevelMap.containsKey(screenType)) {
                // A key present with a JSON null value, as in {"mobile":null}, makes the !! throw,
                // and the catch below turns that into the default.
                return mapZoomLevelMap[screenType]!!
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return DEFAULT_MAP_ZOOM_LEVEL
    }

    override val googleMapStyleOptions: String get() {
        // A blank value is replaced with the empty JSON object "{}"; non-blank values are returned
        // untrimmed.
        return firebaseRemoteConfig.getString("google_map_style_options").ifBlank {
            "{}"
        }
    }

    override val googleMapSearchUrl: String get() {
        return firebaseRemoteConfig.getString("google_map_search_url")
    }

    override val maxReviewImagePixelSize: Int get() {
        // A missing key reads as 0 from the library; the Long is narrowed with toInt.
        return firebaseRemoteConfig.getLong("max_review_image_pixel_size").toInt()
    }

    override val maxProfileImagePixelSize: Int get() {
        return firebaseRemoteConfig.getLong("max_profile_image_pixel_size").toInt()
    }

    override val webviewCookieConfiguration: String get() {
        return firebaseRemoteConfig.getString("webview_cookie_configuration").ifBlank {
            "{}"
        }
    }

    override val radiusOfKorea: Int get() {
        return firebaseRemoteConfig.getLong("radius_of_korea").toInt()
    }

    override val regionCardSingleAdCardPosition: Int get() {
        return firebaseRemoteConfig.getLong("region_card_single_ad_card_position").toInt()
    }

    override val tripInvitationImageUrl: String get() {
        // The remote value acts as a format string: each %s receives the sharing_image_app_name
        // string resource, and a value with no placeholders passes through unchanged.
        return String.format(getTrimmedString("trip_invitation_image_url"), context.getString(R.string.sharing_image_app_name))
    }

    override val recaptchaV3Manifest: String get() {
        return firebaseRemoteConfig.getString("recaptcha_v3_manifest")
    }

    override val phoneNumberVerificationInstructionOnInvitation: String get() {
        // Remote text stores line breaks as the two characters backslash and n; NEW_LINE_REGEX
        // swaps each for a real newline, so a stored "A\nB" shows on two lines.
        return getTrimmedString("phone_number_verification_instruction_on_invitation").replace(
            NEW_LINE_REGEX,
            "\n"
        )
    }

    override val supportedTranslationLanguagesAll: String get() {
        return getTrimmedString("supported_translation_languages_all")
    }

    override val articlePrimaryCategoryId: String get() {
        return getTrimmedString("article_primary_category_id")
    }

    override val tripHomeCategoryTabOrder: String get() {
        return firebaseRemoteConfig.getString("trip_home_category_tab_order")
    }

    override val customTabFallbackBrowsers: String get() {
        return firebaseRemoteConfig.getString("custom_tab_fallback_browsers")
    }

    override val listOfDefaultProfileImageUrls: List<String> get() {
        // Splits on every pipe without trimming the items: "a|b" gives [a, b], and an empty value
        // gives a list holding one empty string, not an empty list.
        return getTrimmedString("list_of_default_profile_image_urls").split(PIPE_REGEX)
    }

    override val latitudeOfKorea: Double get() {
        return firebaseRemoteConfig.getDouble("latitude_of_korea")
    }

    override val tripHomeAdInventoryPosition: String get() {
        return firebaseRemoteConfig.getString("trip_home_ad_inventory_position")
    }

    override val longitudeOfKorea: Double get() {
        return firebaseRemoteConfig.getDouble("longitude_of_korea")
    }

    override val induceMarketingNotificationDialogs: String get() {
        // A blank value yields a default JSON object with alertInterval 864000 and an empty
        // dialogs array.
        return firebaseRemoteConfig.getString("induce_marketing_notification_dialogs").ifBlank {
            "{\"alertInterval\":864000,\"dialogs\":[]}"
        }
    }

    override val locationUpdateIntervalInMillis: Long get() {
        return firebaseRemoteConfig.getLong("location_update_interval_in_millis")
    }

    override val countryCallingCodesJson: String get() {
        return getTrimmedString("country_calling_codes")
    }

    override val notificationPermissionAlertInterval: Int get() {
        return firebaseRemoteConfig.getLong("notification_permission_alert_interval").let {
            // Zero, which is also what the library returns for a missing key, falls back to
            // DEFAULT_ALERT_INTERVAL_DAYS in seconds: 30 days gives 2,592,000.
            if (it == 0L) {
                TimeUnit.DAYS.toSeconds(DEFAULT_ALERT_INTERVAL_DAYS).toInt()
            } else {
                it.toInt()
            }
        }
    }

    override val serviceMainFooterConfiguration: String get() {
        return firebaseRemoteConfig.getString("service_main_footer_configuration").ifBlank {
            "{\"items\":[]}"
        }
    }

    override val sharingDefaultImageUrl: String get() {
        return String.format(getTrimmedString("sharing_default_image_url"), context.getString(R.string.sharing_image_app_name))
    }

    override val latestVersion: String get() {
        // Trimmed first, so a whitespace-only value also falls back to CURRENT_APP_VERSION, and
        // isUpdateAvailable then compares the app version with itself.
        return getTrimmedString("latest_version").run {
            ifEmpty {
                CURRENT_APP_VERSION
            }
        }
    }

    override val androidNotificationChannels: String get() {
        return getTrimmedString("android_notification_channels")
    }

    override val regionCardInventoryCardPosition: Int get() {
        return firebaseRemoteConfig.getLong("region_card_inventory_card_position").toInt()
    }

    override val recentReviewConditionPeriod: String get() {
        return firebaseRemoteConfig.getString("recent_review_condition_period")
    }

    override val maxMemoImagePixelSize: Int get() {
        return firebaseRemoteConfig.getLong("max_memo_image_pixel_size").toInt()
    }

    override val serviceMainSearchBoxInformation: String get() {
        return firebaseRemoteConfig.getString("service_main_search_box_information")
    }

    override val itineraryImageUploadDelayInMillis: Long get() {
        return firebaseRemoteConfig.getLong("itinerary_image_upload_delay_in_millis")
    }

    override val minimumTimeForEffectiveNotification: Long get() {
        return firebaseRemoteConfig.getLong("minimum_time_for_effective_notification")
    }

    override val tripPlansPermissionCheckInterval: Long get() {
        return firebaseRemoteConfig.getLong("trip_plans_permission_check_interval")
    }

    override val recommendedAppVersion: String get() {
        return getTrimmedString("recommended_app_version")
    }

    override val minimumDaysToDetermineResidentAbroad: Int get() {
        return firebaseRemoteConfig.getLong("minimum_days_to_determine_resident_abroad").toInt()
    }

    override val constraintOnWebviewVersion: String get() {
        return getTrimmedString("constraint_on_webview_version")
    }

    override val terminalsOfKorea: String get() {
        return getTrimmedString("terminals_of_korea")
    }

    override val daysForFlexibleUpdate: Int get() {
        return firebaseRemoteConfig.getLong("days_for_flexible_update").toInt()
    }

    override val isUpdateForced: Boolean get() {
        // Both checks only count when isUpdateAvailable is true. Hard means CURRENT_APP_VERSION sorts
        // below minimum_app_version. Soft means it is listed in not_supported_app_versions.
        val hasHardUpdate = TextComparator.compare(CURRENT_APP_VERSION, minimumAppVersion) < 0
        val hasSoftUpdate = CURRENT_APP_VERSION.isNotSupportedVersion()
        return isUpdateAvailable && (hasHardUpdate || hasSoftUpdate)
    }

    override val billingPageHiddenNavbarWhitelistRule: String get() {
        return firebaseRemoteConfig.getString("billing_page_hidden_navbar_whitelist_rule")
    }

    override val deferredDeepLinkTimeToLive: Long get() {
        return firebaseRemoteConfig.getLong("deferred_deep_link_time_to_live")
    }

    override val maxTripPlansPermissionSeconds: Long get() {
        return firebaseRemoteConfig.getLong("max_trip_plans_permission_seconds")
    }

    override val regionListFooterBusinessInfo: String get() {
        return getTrimmedString("region_list_footer_business_info").replace(
            NEW_LINE_REGEX,
            "\n"
        )
    }

    override val sharingScrapImageUrl: String get() {
        return String.format(getTrimmedString("sharing_scrap_image_url"), context.getString(R.string.sharing_image_app_name))
    }

    override val userRegisterRequiredPersonalInformation: String get() {
        return getTrimmedString("user_register_required_personal_information")
    }

    override val csContactEmail: String get() {
        return getTrimmedString("cs_contact_email")
    }

    override val invitationImageUrl: String get() {
        return String.format(getTrimmedString("invitation_image_url"), context.getString(R.string.sharing_image_app_name))
    }

    override val numberOfOpenedRegions: Int get() {
        return firebaseRemoteConfig.getLong("number_of_opened_regions").toInt()
    }

    override val reviewVideoUploadSpecification: String get() {
        return firebaseRemoteConfig.getString("review_video_upload_specification")
    }

    override val inventoryPlacementsConfig: String get() {
        return firebaseRemoteConfig.getString("inventory_placements_config")
    }

    override fun getFeatureToggle(id: String): String {
        // Each toggle id has its own key: id "x" reads feature_toggle_x, trimmed.
        return getTrimmedString("feature_toggle_$id")
    }

    override fun getVariantOfExperiment(type: ExperimentType): String {
        // Uses the lowercased type name, so a type named NEW_HOME reads
        // variant_of_experiment_new_home; the value is not trimmed.
        val key = "variant_of_experiment_" + type.name.lowercase()
        return firebaseRemoteConfig.getString(key)
    }

    override val isHttpCachingEnabled: Boolean get() {
        return firebaseRemoteConfig.getBoolean("http_caching_enabled")
    }

    override val isTripPlanImageDownloadEnabled: Boolean get() {
        return firebaseRemoteConfig.getBoolean("trip_plan_image_download_enabled")
    }

    override val isSpeedBasedGeofenceEnabled: Boolean get() {
        return firebaseRemoteConfig.getBoolean("speed_based_geofence_enabled")
    }

    private fun getTrimmedString(key: String): String {
        // The library returns an empty string for a missing key, which stays empty after trimming,
        // so callers see an empty string rather than null.
        return firebaseRemoteConfig.getString(key).trim()
    }

    private fun String.isNotSupportedVersion(): Boolean {
        // Exact match against each pipe-separated entry with no per-item trimming: "7.18.0|7.19.0"
        // matches 7.19.0, but "7.18.0| 7.19.0" does not. A blank list returns false before any
        // split.
        return notSupportedAppVersions.isNotBlank() && notSupportedAppVersions.split(PIPE_REGEX)
            .indexOfFirst { it == this } > -1
    }

    /**
     * Read as a Long and narrowed; only isUpdateAvailable reads it.
     */
    private val minimumOsVersion: Int
        get() = firebaseRemoteConfig.getLong("minimum_os_version").toInt()

    /**
     * Public but not an override of ConfigValues; isUpdateForced compares CURRENT_APP_VERSION
     * against it.
     */
    val minimumAppVersion: String
        get() = getTrimmedString("minimum_app_version")

    val notSupportedAppVersions: String
        get() = getTrimmedString("not_supported_app_versions")

    companion object {
        // Hard-coded version used by isUpdateAvailable, isUpdateForced and the latestVersion
        // fallback.
        private const val CURRENT_APP_VERSION = "7.19.0"
        private const val DEFAULT_MAP_ZOOM_LEVEL = 12.0F
        private const val DEFAULT_ALERT_INTERVAL_DAYS = 30L

        // Matches a backslash followed by "n" written literally in remote config text
        private val NEW_LINE_REGEX = Regex("\\\\n")
        // Escaped because a bare pipe means alternation in a regex; splitting "a|b" with it yields
        // [a, b].
        private val PIPE_REGEX = Regex("\\|")
    }
}
