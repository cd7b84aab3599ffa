package app.di2;

import com.telretec.triple.R;

/**
 * Animations of the screen transitions under the names the callers use: the LNB screens
 * (RegularActivity, ComposeRegularActivity) and MediaViewerActivity's fragment. The other screen
 * stays as it is (hold: no animation, 0) while the new one fades in or out.
 */
public final class ActivityModule {
    public static final int enter = R.anim.fade_in;
    public static final int exit = R.anim.fade_out;
    public static final int reorderExit = R.anim.fade_out;
    public static final int hold = 0;
    public static final int transitionIn = enter;
    public static final int transitionOut = exit;
    public static final int transitionReverse = reorderExit;
    public static final int transitionNone = hold;
    public static final int enterAnim = R.anim.fragment_enter;
    public static final int exitAnim = R.anim.fragment_exit;
}
