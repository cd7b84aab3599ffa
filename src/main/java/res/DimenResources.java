package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DimenResources {
    public static final int fenvoria_rating_view_radius = R.dimen.fenvoria_rating_view_radius;
}
