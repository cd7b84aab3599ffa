package app.feature.image;

import com.telretec.triple.R;

/**
 * String ids under the names the widgets use; each member is the app's R.string entry.
 */
public final class StringRes {
    public static final int DEFAULT_SUFFIX = R.string.show_more;

    private StringRes() {}
}
