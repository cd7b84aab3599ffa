/*
 * Holds dimension resource ids as public int constants. Each field reads the R.dimen entry with
 * the identical name, so renaming or removing a dimen resource makes this class stop compiling
 * until the field changes too.
 */
package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Dimens {
    public static final int add_item_ripple_radius = R.dimen.add_item_ripple_radius;
    public static final int author_padding = R.dimen.author_padding;
    public static final int button_corner_radius = R.dimen.button_corner_radius;
    public static final int card_corner_radius = R.dimen.card_corner_radius;
    /**
     * The number in common_108 and fenvoria_160 is part of the name only; the field holds a
     * resource id, and the size itself is defined in the dimen resource.
     */
    public static final int common_108 = R.dimen.common_108;
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int elevation_default = R.dimen.elevation_default;
    public static final int elevation_raised = R.dimen.elevation_raised;
    /**
     * The mixed case must match the R field exactly, since R names are case sensitive.
     */
    public static final int fenvoRiaPoiSize = R.dimen.fenvoRiaPoiSize;
    public static final int fenvoria_160 = R.dimen.fenvoria_160;
    public static final int history_item_ripple_radius = R.dimen.history_item_ripple_radius;
    public static final int imageDimension = R.dimen.imageDimension;
    public static final int image_corner_radius = R.dimen.image_corner_radius;
    public static final int item_bottom_margin = R.dimen.item_bottom_margin;
    public static final int item_padding = R.dimen.item_padding;
    public static final int listSpacing = R.dimen.listSpacing;
    public static final int material_card_elevation1_0 = R.dimen.material_card_elevation1_0;
    public static final int material_card_elevation1_1 = R.dimen.material_card_elevation1_1;
    /**
     * Selected and unselected elevation are separate resources, so each state can be tuned without
     * touching the other.
     */
    public static final int selectedElevation = R.dimen.selectedElevation;
    public static final int title_text_large = R.dimen.title_text_large;
    public static final int title_text_small = R.dimen.title_text_small;
    public static final int unselectedElevation = R.dimen.unselectedElevation;
}
