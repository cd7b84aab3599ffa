package app.feature.image;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DimenIds {
    public static final int defaultCornerRadius = R.dimen.defaultCornerRadius;
    public static final int defaultStrokeWidth = R.dimen.defaultStrokeWidth;
    public static final int indicator_margin = R.dimen.indicator_margin;
}
