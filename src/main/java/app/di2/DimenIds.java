package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DimenIds {
    public static final int recyclerSpacing = R.dimen.recyclerSpacing;
}
