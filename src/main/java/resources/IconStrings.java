package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class IconStrings {
    public static final int navigationIconDescription = R.string.navigation_icon_description;
    public static final int textButtonLabel = R.string.confirm;
}
