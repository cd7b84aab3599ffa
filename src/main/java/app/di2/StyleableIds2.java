package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StyleableIds2 {
    public static final int[] TripMemberListView = R.styleable.TripMemberListView;
    public static final int TripMemberListView_memberLayout = R.styleable.TripMemberListView_memberLayout;
}
