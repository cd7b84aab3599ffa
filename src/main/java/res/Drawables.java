package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Drawables {
    public static final int card_background = R.drawable.card_background;
    public static final int defaultBackground = R.drawable.defaultBackground;
    public static final int selectedBackground = R.drawable.selectedBackground;
}
