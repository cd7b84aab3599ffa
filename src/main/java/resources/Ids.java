package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Ids {
    public static final int divider = R.id.divider;
}
