package app.icons;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class IconDrawables {
    public static final int ic_close = R.drawable.ic_close;
}
