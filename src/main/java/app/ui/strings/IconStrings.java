package app.ui.strings;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class IconStrings {
    public static final int primaryAction = R.string.retry;
}
