package app.res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DefaultResourceIds {
    public static final int CANCEL = R.string.CANCEL;
    public static final int OK = R.string.OK;
    public static final int PROMOTE_APP = R.string.PROMOTE_APP;
    public static final int REMOVE_UNSUPPORTED_SPOT_TYPE = R.string.REMOVE_UNSUPPORTED_SPOT_TYPE;
    public static final int SCRAP_REMOVE_CONFIRM = R.string.SCRAP_REMOVE_CONFIRM;
    public static final int UNSUPPORTED_SPOT_TYPE = R.string.UNSUPPORTED_SPOT_TYPE;
}
