package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DrawableIds {
    public static final int img_verification_dialog = R.drawable.img_verification_dialog;
}
