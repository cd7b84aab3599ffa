package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Layouts {
    public static final int app_bar_recycler = R.layout.app_bar_recycler;
    public static final int item_region_card_default_header = R.layout.item_region_card_default_header;
    public static final int item_region_card_default_links = R.layout.item_region_card_default_links;
    public static final int item_region_card_default_pois_container = R.layout.item_region_card_default_pois_container;
    public static final int layout_day_planning_item_edit_buttons = R.layout.layout_day_planning_item_edit_buttons;
    public static final int layout_lounge_list_item_bottom = R.layout.layout_lounge_list_item_bottom;
    public static final int layout_lounge_list_item_user_profile = R.layout.layout_lounge_list_item_user_profile;
    public static final int photoListLayout = R.layout.photo_list_layout;
    public static final int searchBarLayout = R.layout.search_bar_layout;
    public static final int view_empty_user_trips = R.layout.view_empty_user_trips;
}
