/*
 * Maps layout resource ids to the names callers use. The first three fields match their R names,
 * and the rest point at differently named layouts.
 */
package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class LayoutIds {
    public static final int item_memo_attachment = R.layout.item_memo_attachment;
    public static final int layoutItineraryEditorDayItemReview = R.layout.layout_itinerary_editor_day_item_review;
    public static final int toolbarWebView = R.layout.toolbar_web_view;
    /**
     * item_placeholder inflates the item_empty layout.
     */
    public static final int item_placeholder = R.layout.item_empty;
    /**
     * item_reply_simple inflates item_reply_partner_reply and item_reply_parent inflates
     * item_reply_reply; trace each field by the layout it reads.
     */
    public static final int item_reply_simple = R.layout.item_reply_partner_reply;
    public static final int item_reply_parent = R.layout.item_reply_reply;
    public static final int item_reply_child = R.layout.item_reply_child_reply;
    public static final int item_reply_more = R.layout.item_reply_more_reply;
    public static final int item_reply_more_children = R.layout.item_reply_more_child_reply;
    public static final int item_reply_empty = R.layout.item_reply_empty_reply;
}
