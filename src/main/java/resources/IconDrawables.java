package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class IconDrawables {
    public static final int navigationIcon = R.drawable.back_icon;
}
