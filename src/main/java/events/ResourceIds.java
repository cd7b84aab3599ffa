/*
 * Republishes string resource ids, one constant per R.string entry of the same name, so code can
 * reach them through this class. Each value is whatever id R assigns to that name, not a number
 * fixed here.
 */
package events;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class ResourceIds {
    /**
     * A constant here only yields an id; turning it into text still needs a Resources or Context
     * call such as getString.
     */
    public static final int adClick = R.string.adClick;
    public static final int clipBookmarkClick = R.string.clipBookmarkClick;
    public static final int clipCommentClick = R.string.clipCommentClick;
    public static final int clipDeleteClick = R.string.clipDeleteClick;
    public static final int clipFollowClick = R.string.clipFollowClick;
    public static final int clipImpression = R.string.clipImpression;
    public static final int clipLikeClick = R.string.clipLikeClick;
    public static final int clipMoreClick = R.string.clipMoreClick;
    public static final int clipPinClick = R.string.clipPinClick;
    public static final int clipProgress = R.string.clipProgress;
    public static final int clipReportClick = R.string.clipReportClick;
    public static final int clipSaveClick = R.string.clipSaveClick;
    public static final int clipSubscribeClick = R.string.clipSubscribeClick;
    public static final int clipUserClick = R.string.clipUserClick;
    public static final int clipViewed = R.string.clipViewed;
    public static final int resourceClick = R.string.resourceClick;
    public static final int resourceDetailClick = R.string.resourceDetailClick;
    public static final int resourceLongClick = R.string.resourceLongClick;
    public static final int resourceShow = R.string.resourceShow;
    public static final int videoSeek = R.string.videoSeek;
    /**
     * The order of the constants carries no meaning, since each one is read by name.
     */
    public static final int clipCollapse = R.string.clipCollapse;
    public static final int clipExpand = R.string.clipExpand;
    public static final int clipMute = R.string.clipMute;
    public static final int clipProfileClick = R.string.clipProfileClick;
    public static final int clipScrollEnd = R.string.clipScrollEnd;
    public static final int clipUnmute = R.string.clipUnmute;
    public static final int clipUserListOpen = R.string.clipUserListOpen;
    public static final int resourceLike = R.string.resourceLike;
    public static final int resourceUnlike = R.string.resourceUnlike;
}
