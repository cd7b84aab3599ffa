package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Ids {
    public static final int close_button = R.id.close_button;
    public static final int container = R.id.container;
    public static final int first_button = R.id.first_button;
    public static final int first_label = R.id.first_label;
    public static final int icon_view = R.id.icon_view;
    public static final int second_button = R.id.second_button;
    public static final int second_label = R.id.second_label;
    public static final int subtitle_view = R.id.subtitle_view;
    public static final int title_view = R.id.title_view;
    public static final int toolbar = R.id.toolbar;
}
