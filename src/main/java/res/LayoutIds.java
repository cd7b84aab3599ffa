package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class LayoutIds {
    public static final int item_memo_attachment = R.layout.item_memo_attachment;
    public static final int layoutItineraryEditorDayItemReview = R.layout.layout_itinerary_editor_day_item_review;
    public static final int toolbarWebView = R.layout.toolbar_web_view;
}
