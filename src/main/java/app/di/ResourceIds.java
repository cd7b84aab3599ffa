package app.di;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class ResourceIds {
    public static final int DE = R.string.DE;
    public static final int cannotOpenDownload = R.string.cannotOpenDownload;
    public static final int cannotOpenLinkMessage = R.string.cannotOpenLinkMessage;
    public static final int downloadEventAction = R.string.downloadEventAction;
    public static final int downloadEventName = R.string.downloadEventName;
    public static final int urlLoadEventAction = R.string.urlLoadEventAction;
    public static final int urlLoadEventName = R.string.urlLoadEventName;
    public static final int webViewRenderGoneMessage = R.string.webViewRenderGoneMessage;
}
