package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DimenResources {
    public static final int reply_input_attachment_margin = R.dimen.reply_input_attachment_margin;
    public static final int reply_input_margin = R.dimen.reply_input_margin;
}
