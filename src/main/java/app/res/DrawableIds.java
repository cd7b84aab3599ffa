package app.res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DrawableIds {
    public static final int TITLE_DROPDOWN = R.drawable.TITLE_DROPDOWN;
}
