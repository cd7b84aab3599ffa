/*
 * Gathers string and view ids into one holder class for its callers. The fields are sorted by name
 * in ASCII order, upper-case names first, so string ids and view ids are mixed rather than grouped
 * by kind.
 */
package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class ResourceIds {
    /**
     * R.string entries like these resolve to text through Resources or a Context. The Scrap* group
     * comes first only because of its capital letter.
     */
    public static final int ScrapAddArticle = R.string.ScrapAddArticle;
    public static final int ScrapAddAttraction = R.string.ScrapAddAttraction;
    public static final int ScrapAddHotel = R.string.ScrapAddHotel;
    public static final int ScrapAddRestaurant = R.string.ScrapAddRestaurant;
    public static final int ScrapAddTna = R.string.ScrapAddTna;
    public static final int ScrapArticle = R.string.ScrapArticle;
    public static final int addCustomPoiCodeResId = R.string.addCustomPoiCodeResId;
    public static final int airWebCodeResId = R.string.airWebCodeResId;
    public static final int bookingCompleteEvent = R.string.bookingCompleteEvent;
    public static final int completeClickEvent = R.string.completeClickEvent;
    /**
     * This is a view id (R.id), not a string. Resources.getString with it throws
     * NotFoundException, so it is for view lookups only.
     */
    public static final int divider = R.id.divider;
    public static final int hotelWeb = R.string.hotelWeb;
    public static final int logEventId = R.string.logEventId;
    public static final int multiCityLabel = R.string.multiCityLabel;
    public static final int oneWayLabel = R.string.oneWayLabel;
    /**
     * The four reply_input_* fields are view ids as well and share their prefix with
     * LayoutResources.layout_reply_input.
     */
    public static final int reply_input_frame = R.id.reply_input_frame;
    public static final int reply_input_label = R.id.reply_input_label;
    public static final int reply_input_line = R.id.reply_input_line;
    public static final int reply_input_top_line = R.id.reply_input_top_line;
    /**
     * result_list, search_input and search_layout are also R.id entries, not strings.
     */
    public static final int result_list = R.id.result_list;
    public static final int roundTripLabel = R.string.roundTripLabel;
    public static final int screenCode = R.string.screenCode;
    public static final int search_input = R.id.search_input;
    public static final int search_layout = R.id.search_layout;
    public static final int selectTripToApplyCode = R.string.selectTripToApplyCode;
    public static final int selectTripToApplyToken = R.string.selectTripToApplyToken;
    public static final int selectedCountFormat = R.string.selectedCountFormat;
    public static final int tokenFormat = R.string.tokenFormat;
    public static final int tokenStringResId = R.string.tokenStringResId;
    public static final int unknownTripTypeLabel = R.string.unknownTripTypeLabel;
}
