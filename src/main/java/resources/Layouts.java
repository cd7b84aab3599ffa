package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Layouts {
    public static final int layout_item_toolbox = R.layout.layout_item_toolbox;
    public static final int layout_itinerary_editor_day_item_review = R.layout.layout_itinerary_editor_day_item_review;
    public static final int layout_tool_time_zone = R.layout.layout_tool_time_zone;
    public static final int searchAirlineItem = R.layout.item_search_result_airline;
    public static final int suggestAirlineItem = R.layout.item_search_suggest_airline;
}
