package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringIds {
    public static final int ACTIVITY_NOT_FOUND = R.string.ACTIVITY_NOT_FOUND;
    public static final int UNKNOWN_ERROR = R.string.UNKNOWN_ERROR;
    public static final int search_histories_title = R.string.search_histories_title;
    public static final int show_more = R.string.show_more;
    public static final int trip_plan_pois_title = R.string.trip_plan_pois_title;
}
