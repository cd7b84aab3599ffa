package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class AnimIds {
    public static final int slide_in_from_right = R.anim.slide_in_from_right;
    public static final int slide_out_to_left = R.anim.slide_out_to_left;
}
