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
}
