/*
 * Holds view ids from R.id under identical names for code that finds views through this class. The
 * values are plain ints that go straight to calls such as findViewById, which returns null when
 * the inflated layout lacks that id. Several ids look alike but are distinct, so each lookup must
 * use the exact id the layout declares.
 */
package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Ids {
    /**
     * appBarLayout, app_bar and app_bar_layout are three separate ids; a layout that declares only
     * one of them gives null for lookups by the other two.
     */
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int app_bar = R.id.app_bar;
    public static final int app_bar_layout = R.id.app_bar_layout;
    public static final int barrier = R.id.barrier;
    public static final int bottom_divider = R.id.bottom_divider;
    public static final int button_container = R.id.button_container;
    public static final int call = R.id.call;
    public static final int chat = R.id.chat;
    public static final int confirm_button = R.id.confirm_button;
    public static final int count_text = R.id.count_text;
    public static final int divider = R.id.divider;
    public static final int downloadButton = R.id.downloadButton;
    public static final int filter = R.id.filter;
    public static final int footer_layout = R.id.footer_layout;
    public static final int footer_recycler_view = R.id.footer_recycler_view;
    public static final int footer_text = R.id.footer_text;
    public static final int group = R.id.group;
    public static final int header_info_text = R.id.header_info_text;
    public static final int header_layout = R.id.header_layout;
    public static final int header_subtitle_text = R.id.header_subtitle_text;
    public static final int header_title_text = R.id.header_title_text;
    public static final int item_container = R.id.item_container;
    public static final int keywords = R.id.keywords;
    public static final int list = R.id.list;
    /**
     * The negative and positive button ids are distinct, so each button of a dialog layout must
     * carry its own id to be found.
     */
    public static final int negative_button = R.id.negative_button;
    public static final int options = R.id.options;
    public static final int positive_button = R.id.positive_button;
    /**
     * recyclerView and recycler_view are two different ids, as are title and title_text below;
     * each matches only a view declared with that spelling.
     */
    public static final int recyclerView = R.id.recyclerView;
    public static final int recycler_view = R.id.recycler_view;
    public static final int review_divider = R.id.review_divider;
    public static final int scroll_view = R.id.scroll_view;
    public static final int share = R.id.share;
    public static final int subtitle = R.id.subtitle;
    public static final int tagLayout = R.id.tagLayout;
    public static final int textView = R.id.textView;
    public static final int text_container = R.id.text_container;
    public static final int title = R.id.title;
    public static final int title_text = R.id.title_text;
    public static final int toolbar = R.id.toolbar;
}
