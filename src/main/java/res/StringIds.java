/*
 * Holds string resource ids under their R names. Each value is an int id rather than text, so
 * callers resolve it through a Context or Resources call such as getString before display or
 * logging, and renaming a string resource means changing the field here too.
 */
package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringIds {
    public static final int event_memo_photo_click = R.string.event_memo_photo_click;
    public static final int geotagFilterEmpty = R.string.geotagFilterEmpty;
    /**
     * The five gh_click_ entries and the five lnb_ entries below use the same suffixes: community,
     * home, plan, scrap and toolbox.
     */
    public static final int gh_click_community = R.string.gh_click_community;
    public static final int gh_click_home = R.string.gh_click_home;
    public static final int gh_click_plan = R.string.gh_click_plan;
    public static final int gh_click_scrap = R.string.gh_click_scrap;
    public static final int gh_click_toolbox = R.string.gh_click_toolbox;
    public static final int lnb_community = R.string.lnb_community;
    public static final int lnb_home = R.string.lnb_home;
    public static final int lnb_plan = R.string.lnb_plan;
    public static final int lnb_scrap = R.string.lnb_scrap;
    public static final int lnb_toolbox = R.string.lnb_toolbox;
    public static final int locationFilterEmpty = R.string.locationFilterEmpty;
    public static final int locationFilterRange = R.string.locationFilterRange;
    /**
     * These four titles cover camera and gallery, each with a separate video variant.
     */
    public static final int media_type_dialog_title_camera = R.string.media_type_dialog_title_camera;
    public static final int media_type_dialog_title_camera_video = R.string.media_type_dialog_title_camera_video;
    public static final int media_type_dialog_title_gallery = R.string.media_type_dialog_title_gallery;
    public static final int media_type_dialog_title_gallery_video = R.string.media_type_dialog_title_gallery_video;
    /**
     * The memo menu has a title and two entries, each read from its own resource.
     */
    public static final int memo_menu_first = R.string.memo_menu_first;
    public static final int memo_menu_second = R.string.memo_menu_second;
    public static final int memo_menu_title = R.string.memo_menu_title;
    /**
     * Four sort label strings: distance, recommended, review and scrap.
     */
    public static final int sortDistance = R.string.sortDistance;
    public static final int sortRecommended = R.string.sortRecommended;
    public static final int sortReview = R.string.sortReview;
    public static final int sortScrap = R.string.sortScrap;
    /**
     * Two trip title strings, one read from tripTitleAndOthers and one from tripTitleSingleRegion.
     */
    public static final int tripTitleAndOthers = R.string.tripTitleAndOthers;
    public static final int tripTitleSingleRegion = R.string.tripTitleSingleRegion;
}
