package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Dimens {
    public static final int card_elevation_default = R.dimen.card_elevation_default;
    public static final int card_elevation_selected = R.dimen.card_elevation_selected;
    public static final int imageRadius = R.dimen.imageRadius;
    public static final int item_spacing = R.dimen.item_spacing;
    public static final int ripple_corner_radius = R.dimen.ripple_corner_radius;
    public static final int toolbox_item_size = R.dimen.toolbox_item_size;
}
