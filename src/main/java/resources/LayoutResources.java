package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class LayoutResources {
    public static final int layout_reply_input = R.layout.layout_reply_input;
    public static final int review_detail_resource = R.layout.review_detail_resource;
    public static final int contact_search = R.layout.activity_community_post_form;
    public static final int web_page = R.layout.activity_nol_web;
    public static final int itineraryActivity = R.layout.activity_review_form;
}
