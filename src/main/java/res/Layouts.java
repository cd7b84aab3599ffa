/*
 * Holds layout resource ids under the names callers use. Most fields read the R.layout entry of
 * the same name, while the last entries read layouts with unrelated names. Editing one layout can
 * therefore affect fields whose names do not mention it.
 */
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
    /**
     * This holds the same id as item_region_card_default_header, since both read that layout, so
     * changing it changes both.
     */
    public static final int itemFenvoRiaDefaultHeader = R.layout.item_region_card_default_header;
    /**
     * From here on names and layouts differ: local_navigation_bar inflates layout_with_lnb and
     * content_3 inflates activity_trip_planning; trace usage by the R name.
     */
    public static final int local_navigation_bar = R.layout.layout_with_lnb;
    public static final int fragment_tabbed_toolbar = R.layout.activity_lounge;
    public static final int fragment_flight_schedule_form = R.layout.activity_search_airline;
    public static final int itinerary_list = R.layout.activity_community_post_detail;
    public static final int videoProfileCard = R.layout.item_service_main_ad_clip_card;
    public static final int action_buttons = R.layout.fragment_trip_plan_item;
    public static final int content_3 = R.layout.activity_trip_planning;
}
