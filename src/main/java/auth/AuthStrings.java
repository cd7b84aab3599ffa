package auth;

import com.telretec.triple.R;

/**
 * Resource ids under the names the sign-in code uses; each member is the app's R entry of that name.
 */
public final class AuthStrings {
    public static final int tokenMissing = R.string.tokenMissing;
}
