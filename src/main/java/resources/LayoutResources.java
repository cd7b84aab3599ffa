package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class LayoutResources {
    public static final int layout_reply_input = R.layout.layout_reply_input;
    public static final int review_detail_resource = R.layout.review_detail_resource;
}
