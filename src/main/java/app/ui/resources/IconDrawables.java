package app.ui.resources;

import com.telretec.triple.R;

/**
 * Drawables of the loading icon, one per LoadingStyle; each member is the app's R entry.
 */
public final class IconDrawables {
    public static final int LOADING = R.drawable.loading_icon;
    public static final int DOTS = R.drawable.loading_dots_icon;
}
