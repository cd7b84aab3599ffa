package app.res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Integers {
    public static final int nearLocationMaxDistance = R.integer.nearLocationMaxDistance;
}
