package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Colors {
    public static final int blue = R.color.blue;
    public static final int defaultText = R.color.defaultText;
    public static final int highlight = R.color.highlight;
}
