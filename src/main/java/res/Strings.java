/*
 * Gives string resource ids the names callers use. Each value is an int id, not text, so callers
 * must resolve it, for example with getString, before showing or sending it. Most fields read the
 * R entry of the same name, but several read an entry spelled differently, and two fields share
 * one resource.
 */
package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Strings {
    public static final int cancel = R.string.cancel;
    public static final int confirm = R.string.confirm;
    public static final int day_label = R.string.day_label;
    public static final int event_category_click = R.string.event_category_click;
    public static final int likeCount = R.string.likeCount;
    /**
     * meNameFormat reads me_name_format and settings_title reads settingsTitle, so a search by the
     * field name alone misses the resource.
     */
    public static final int meNameFormat = R.string.me_name_format;
    public static final int ok = R.string.ok;
    public static final int settings_screen_name = R.string.settings_screen_name;
    public static final int settings_title = R.string.settingsTitle;
    /**
     * The CLIP_LIST_ constants hold resource ids, so each one goes through getString before its
     * text can be compared or sent as a key.
     */
    public static final int CLIP_LIST_CODE = R.string.clip_list_code;
    public static final int CLIP_LIST_TOKEN = R.string.clip_list_token;
    public static final int CLIP_LIST_BANNER_VIEW = R.string.clip_list_banner_view;
    public static final int CLIP_LIST_BANNER_CLICK = R.string.clip_list_banner_click;
    public static final int CLIP_LIST_CLICK = R.string.clip_list_click;
    public static final int CLIP_LIST_PLAY = R.string.clip_list_play;
    public static final int CLIP_LIST_REFRESH = R.string.clip_list_refresh;
    public static final int community_filter_more_format = R.string.community_filter_more_format;
    public static final int community_screen_name = R.string.community_screen_name;
    public static final int community_write_location = R.string.community_write_location;
    /**
     * The three recommend entries are separate strings, so each label can change without affecting
     * the others.
     */
    public static final int recommendPeriod = R.string.recommendPeriod;
    public static final int recommendGeometryContains = R.string.recommendGeometryContains;
    public static final int recommendNearLocation = R.string.recommendNearLocation;
    public static final int scrap_list_title = R.string.scrap_list_title;
    public static final int scrap_list_subtitle = R.string.scrap_list_subtitle;
    public static final int blind_review_title = R.string.blind_review_title;
    public static final int category_amount_format = R.string.category_amount_format;
    public static final int checklist_item_date = R.string.checklist_item_date;
    /**
     * The code_ and token_ trip expense entries come in category and settle pairs, each read from
     * its own resource.
     */
    public static final int code_trip_expenses_category = R.string.code_trip_expenses_category;
    public static final int code_trip_expenses_settle = R.string.code_trip_expenses_settle;
    public static final int currency_amount_format = R.string.currency_amount_format;
    public static final int fallback_title = R.string.fallback_title;
    /**
     * Each field must keep the exact spelling of its R entry, so renaming a field here also means
     * renaming its string resource.
     */
    public static final int ic_chceklist_all_deselect_button = R.string.ic_chceklist_all_deselect_button;
    public static final int ic_checklist_all_select_button = R.string.ic_checklist_all_select_button;
    public static final int invite_friend_share_text = R.string.invite_friend_share_text;
    public static final int settings_cache_dialog_title = R.string.settings_cache_dialog_title;
    public static final int settings_cache_dialog_message = R.string.settings_cache_dialog_message;
    public static final int settings_clear_history_dialog_message = R.string.settings_clear_history_dialog_message;
    public static final int settle_share_header = R.string.settle_share_header;
    public static final int settle_subtitle_format = R.string.settle_subtitle_format;
    /**
     * titleDateAll and titleDateRange are separate strings, so the full period and a date range
     * can be worded independently.
     */
    public static final int titleDateAll = R.string.titleDateAll;
    public static final int titleDateRange = R.string.titleDateRange;
    public static final int token_trip_expenses_category_with_params = R.string.token_trip_expenses_category_with_params;
    public static final int token_trip_expenses_settle_with_params = R.string.token_trip_expenses_settle_with_params;
    public static final int tooltip_info = R.string.tooltip_info;
    public static final int trip_destination_title = R.string.trip_destination_title;
    public static final int trip_destination_subtitle = R.string.trip_destination_subtitle;
    public static final int trip_title_format = R.string.trip_title_format;
    /**
     * settings_auto_play reads settings_auto_play_option_title and settings_direction_app reads
     * settings_direction_app_title.
     */
    public static final int settings_auto_play = R.string.settings_auto_play_option_title;
    public static final int settings_direction_app = R.string.settings_direction_app_title;
    /**
     * reviews_num_purchase and purchase_count_format hold the same id, since both read
     * review_purchase_count, so editing that string changes both.
     */
    public static final int reviews_num_purchase = R.string.review_purchase_count;
    public static final int purchase_count_format = R.string.review_purchase_count;
    /**
     * blind_content_text reads review_blind_message, while blind_review_title above reads its own
     * entry.
     */
    public static final int blind_content_text = R.string.review_blind_message;
}
