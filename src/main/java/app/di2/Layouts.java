package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Layouts {
    public static final int item_header = R.layout.item_header;
    public static final int layout_button_pair = R.layout.layout_button_pair;
    public static final int view_empty_user_reviews = R.layout.view_empty_user_reviews;
}
