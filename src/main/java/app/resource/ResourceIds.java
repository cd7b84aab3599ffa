package app.resource;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class ResourceIds {
    public static final int deleteClick = R.string.deleteClick;
    public static final int editClick = R.string.editClick;
    public static final int moreClick = R.string.moreClick;
    public static final int openArticle = R.string.openArticle;
    public static final int openPoi = R.string.openPoi;
    public static final int openProduct = R.string.openProduct;
    public static final int openScrap = R.string.openScrap;
    public static final int shareClick = R.string.shareClick;
}
