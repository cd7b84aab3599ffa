package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DimenResources {
    public static final int background_corner_radius = R.dimen.background_corner_radius;
    public static final int image_corner_radius = R.dimen.image_corner_radius;
}
