/*
 * Ties each settings row to a fixed string key, and lets a key be turned back into its row.
 */
package com.telretec.triple.feature.settings

enum class SettingsMenu(
    val value: String,
) {
    ACCOUNT("account"),
    NOLCARD("nolcard"),
    INVITE_FRIENDS("invite-friends"),
    INVITATION_CODE("invitation-code"),
    LOCATION("location"),
    VIDEO("video-play-option"),
    DIRECTION("find-direction-app-option"),
    NOTIFICATION("notification"),
    NOTIFICATION_NEWS("notification-news"),
    NOTIFICATION_MARKETING("notification-marketing"),
    ANNOUNCEMENT("announcement"),
    VERSION_INFO("version-info"),
    HELP("help"),
    SERVICE_TERMS("service-terms"),
    PRIVACY_TERMS("privacy-terms"),
    LOCATION_TERMS("location-terms"),
    PURCHASE_TERMS("purchase-terms"),
    SERVICE_OPERATION_POLICY("service-operation-policy"),
    NOL_POINT_POLICY("nol-point-policy"),
    OPEN_LICENSE("open-license"),
    LOG_OUT("log-out"),
    DELETE_ACCOUNT("delete-account");

    companion object {
        /**
         * Scans the entries in order and returns the one whose key equals the argument. For
         * example, "log-out" gives LOG_OUT, while "logout" or null gives null. The keys are all
         * distinct, so at most one entry can match.
         */
        fun findByValue(value: String?): SettingsMenu? {
            return entries.firstOrNull {
                it.value == value
            }
        }
    }
}
