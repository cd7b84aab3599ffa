package app.res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StyleableResources {
    public static final int[] TripMemberListView = R.styleable.TripMemberListView;
    public static final int fontSizeRes = R.styleable.TripMemberListView_fontSizeRes;
    public static final int imageSizeRes = R.styleable.TripMemberListView_imageSizeRes;
    public static final int layoutRes = R.styleable.TripMemberListView_layoutRes;
    public static final int secondaryMarginRes = R.styleable.TripMemberListView_secondaryMarginRes;
    public static final int textMarginRes = R.styleable.TripMemberListView_textMarginRes;
}
