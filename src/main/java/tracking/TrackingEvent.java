package tracking;

import com.telretec.triple.R;

/**
 * Analytics event ids under the names the callers use; each member is the app's R string of that name.
 */
public final class TrackingEvent {
    public static final int EVENT_SCRAP_LIST_MAIN_MENU = R.string.event_scrap_list_main_menu;
    public static final int EVENT_SCRAP_LIST_MAP = R.string.event_scrap_list_map;
    public static final int EVENT_SCRAP_LIST_02 = R.string.event_scrap_list_02;
    public static final int EVENT_SCRAP_LIST_03 = R.string.event_scrap_list_03;
    public static final int EVENT_SCRAP_LIST_04 = R.string.event_scrap_list_04;
    public static final int EVENT_SCRAP_LIST_TRIP = R.string.event_scrap_list_trip;
    public static final int EVENT_SCRAP_LIST_GEOTAG = R.string.event_scrap_list_geotag;
    public static final int EVENT_SCRAP_LIST_OPEN_MEMO_EDIT = R.string.event_scrap_list_open_memo_edit;
    public static final int EVENT_SCRAP_LIST_OPEN_MEMO_VIEW = R.string.event_scrap_list_open_memo_view;

    private TrackingEvent() {
    }
}
