/*
 * Lists the feature toggles the app knows about, each with the id used to look up its
 * configuration value.
 */
package app.featuretoggle

/**
 * Only id is visible outside the enum, and version defaults to null when an entry omits it.
 */
enum class Feature(val id: String, private val version: String? = null) {
    /**
     * This entry gives no version, so its version stays null.
     */
    RELEASE_HOTEL_PROMOTION_202001(
        id = "release_hotel_promotion_202001",
    ),

    // release 4.x.x
    RELEASE_MAIN_MENU_INVITE_FRIEND_BADGE(
        id = "release_main_menu_invite_friend_badge",
        version = "4.7.0",
    ),
    RELEASE_INVITE_FRIEND_REWARD_PROGRAM(
        id = "release_invite_friend_reward_program",
        version = "4.7.0",
    ),

    // release 5.x.x
    RELEASE_INVITE_FRIEND_PROMOTION(
        id = "release_invite_friend_promotion",
        version = "5.1.0",
    ),
    RELEASE_APP_FEEDBACK_BY_TRIP_PLAN_ADD(
        id = "release_app_feedback_by_trip_plan_add",
        version = "5.13.0",
    ),
    EXPERIMENT_EAGER_PHOTO_UPLOAD(
        id = "experiment_eager_photo_upload",
        version = "5.13.0",
    ),

    // release 6.x.x
    SERVICE_MAIN_POPUP_INVENTORY(
        id = "service_main_popup_inventory",
        version = "6.2.0",
    ),
    RELEASE_SETTING_NOLCARD(
        id = "release_setting_nolcard",
        version = "6.2.1",
    ),

    // experiment 7.x.x
    EXPERIMENT_GLOBAL_USER_REGISTER(
        id = "experiment_global_user_register",
        version = "7.0.0",
    ),
    /**
     * The semicolon ends the entry list, which is required before any members can be added to the
     * enum body.
     */
    ;
}
