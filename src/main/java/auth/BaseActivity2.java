package auth;

import com.telretec.triple.R;

/**
 * Resource ids under the names the sign-in adapters use; each member is the app's R entry of that name.
 */
public final class BaseActivity2 {
    public static final int appleLabel = R.string.appleLabel;
}
