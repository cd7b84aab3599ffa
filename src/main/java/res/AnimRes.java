package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class AnimRes {
    public static final int slideInUp = R.anim.slide_in_up;
    public static final int slideOutDown = R.anim.slide_out_down;
    public static final int stay = R.anim.stay;
}
