/*
 * Maps each inventory slot to the id string it carries, with a flag marking which slots are
 * advertisement placements.
 */
package com.telretec.triple.api.model

/**
 * isAdvertisement defaults to false, so only the eight entries that pass true count as ads.
 */
enum class InventoryId(val value: String, val isAdvertisement: Boolean = false) {
    ZONE_MAIN_SIGNATURE_BANNER("zone_main_ad_v0", true),
    REGION_MAIN_SIGNATURE_BANNER("region_main_ad_v0", true),
    ZONE_MAIN_SINGLE_AD("zone_main_card_single_banner_ad_v0", true),
    /**
     * This id string starts with city rather than region, so ids cannot be derived from entry
     * names.
     */
    REGION_MAIN_SINGLE_AD("city_main_card_single_banner_ad_v0", true),
    ZONE_MENU_TOP_BANNER("zone_menu_top_banner_ad_v0", true),
    REGION_MENU_TOP_BANNER("menu_top_banner_ad_v0", true),
    SERVICE_MAIN_TEXT("service_main_text_ad_v0", true),
    SERVICE_MAIN_IMAGE_BANNER("ad_service_main_banner", true),
    /**
     * From here on, entries omit the flag and are not advertisements.
     */
    SERVICE_MAIN_UNAUTHORIZED("service_main_unauthorized_v2"),
    NEW_USER_POPUP("popup_new_user_v0"),
    LOGIN_BANNER("login_banner_v0"),
    TRIP_HOME_AD_FEED("trip_home_ad_feed_v0"),
    TRIP_HOME_AD_BANNER("trip_home_ad_banner_v0"),
    SERVICE_MAIN("service_main_v2"),
    MENU("menu"),
    POPUP_V2("popup_v2")
}
