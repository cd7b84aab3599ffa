package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Dimens {
    public static final int card_elevation = R.dimen.card_elevation;
    public static final int card_elevation_selected = R.dimen.card_elevation_selected;
    public static final int card_height = R.dimen.card_height;
    public static final int card_height_selected = R.dimen.card_height_selected;
    public static final int image_corner_radius = R.dimen.image_corner_radius;
    public static final int list_corner_radius = R.dimen.list_corner_radius;
    public static final int list_corner_radius_loading = R.dimen.list_corner_radius_loading;
    public static final int m_interval = R.dimen.m_interval;
}
