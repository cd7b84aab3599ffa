package app.res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Ids {
    public static final int dividerId = R.id.dividerId;
    public static final int firstDividerId = R.id.firstDividerId;
}
