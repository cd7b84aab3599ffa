package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class AnimIds {
    public static final int slide_in_top = R.anim.slide_in_top;
}
