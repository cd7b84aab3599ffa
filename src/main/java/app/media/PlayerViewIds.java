package app.media;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class PlayerViewIds {
    public static final int timeBar = R.id.timeBar;
}
