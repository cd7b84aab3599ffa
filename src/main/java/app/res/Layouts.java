package app.res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Layouts {
    public static final int item_tool_weather_source = R.layout.item_tool_weather_source;
    public static final int item_trip_expense_category_detail_label = R.layout.item_trip_expense_category_detail_label;
    public static final int item_trip_expense_category_detail_summary = R.layout.item_trip_expense_category_detail_summary;
    public static final int layout_item_toolbox = R.layout.layout_item_toolbox;
    public static final int itemLocalMediaHeader = R.layout.item_media_picker_header;
    public static final int itemLocalMediaCamera = R.layout.item_media_picker_more;
    public static final int itemLocalMediaMedia = R.layout.item_media_picker_media;
    public static final int itemLocalMediaText = R.layout.item_media_picker_camera;
}
