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
    public static final int meNameFormat = R.string.me_name_format;
    public static final int ok = R.string.ok;
    public static final int settings_screen_name = R.string.settings_screen_name;
    public static final int settings_title = R.string.settingsTitle;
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
    public static final int recommendPeriod = R.string.recommendPeriod;
    public static final int recommendGeometryContains = R.string.recommendGeometryContains;
    public static final int recommendNearLocation = R.string.recommendNearLocation;
    public static final int scrap_list_title = R.string.scrap_list_title;
    public static final int scrap_list_subtitle = R.string.scrap_list_subtitle;
}
