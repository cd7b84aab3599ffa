package app.res;

import com.telretec.triple.R;

/**
 * Colour ids under the names the checklist row uses; each member is the app's R colour that plays
 * that role.
 */
public final class PaletteRes {
    public static final int memoBackground = R.color.lightGray;
    public static final int hintDefault = R.color.hint;
    public static final int hintEditing = R.color.textSecondary;
    public static final int highlightForeground = R.color.highlightBackground;
}
