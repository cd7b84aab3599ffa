package app.strings;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringIds {
    public static final int OPEN_CUSTOM_TAB_FAILED = R.string.OPEN_CUSTOM_TAB_FAILED;
    public static final int REFRESH_USER_INFO_FAILED = R.string.REFRESH_USER_INFO_FAILED;
    public static final int nameForAll = R.string.nameForAll;
    public static final int signInFailed = R.string.signInFailed;
}
