/*
 * Gives color resource ids Java constant names for callers that look colors up through this class.
 * Several names differ from the R entry they read.
 */
package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Colors {
    public static final int blue = R.color.blue;
    public static final int defaultText = R.color.defaultText;
    public static final int highlight = R.color.highlight;
    /**
     * From here on most names differ from R, for example blind_title reads review_blind_text, so
     * trace a color by its R name.
     */
    public static final int blind_title = R.color.review_blind_text;
    public static final int dimmedText = R.color.text_disabled;
    public static final int distance = R.color.distance_default;
    public static final int distance_highlight = R.color.distance_emphasized;
    public static final int list_item_description_non_clickable_text_color = R.color.colorTextSecondary;
    public static final int point_background = R.color.highlight_background;
    public static final int title = R.color.text_primary;
    public static final int white_grey_65 = R.color.colorTextInactive;
    /**
     * This reads the shared red entry, so editing that color changes every other user of red too.
     */
    public static final int password_invalid_hint_text_color = R.color.red;
    public static final int primary_text_hint_alpha = R.color.textHint;
}
