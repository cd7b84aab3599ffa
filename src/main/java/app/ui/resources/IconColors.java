package app.ui.resources;

import com.telretec.triple.R;

/**
 * Colours of the loading icon; each member is the app's R entry.
 */
public final class IconColors {
    /** Backdrop behind an enabled loading icon. */
    public static final int LOADING_ICON = R.color.loading_icon_background;
}
