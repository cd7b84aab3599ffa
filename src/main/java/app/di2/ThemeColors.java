package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class ThemeColors {
    public static final int rippleColor = R.attr.rippleColor;
}
