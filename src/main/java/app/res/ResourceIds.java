/*
 * Gathers string resource ids as int constants; most keep their R name, but four point at a
 * differently named action entry.
 */
package app.res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name, but for
 * the feed item menu's actions (DELETE, EDIT, LOUNGE_ITINERARY_SHARE, REPORT), which are the entries
 * the menu is built with (ContentFeedItem.buildActions), so a picked action's id matches them.
 */
public final class ResourceIds {
    public static final int ACTIVITY_LOUNGE = R.string.ACTIVITY_LOUNGE;
    public static final int ANALYTICS_UNDEFINED_USER = R.string.ANALYTICS_UNDEFINED_USER;
    /**
     * Same entry as DefaultResourceIds.CANCEL, so the two constants are equal and either can be
     * compared against the other.
     */
    public static final int CANCEL = R.string.CANCEL;
    public static final int CONFIRM = R.string.CONFIRM;
    /**
     * Points at actionDelete, not at DELETE_ITINERARY or DELETE_REVIEW; those are separate entries
     * whose ids never equal this one.
     */
    public static final int DELETE = R.string.actionDelete;
    public static final int DELETE_ITINERARY = R.string.DELETE_ITINERARY;
    public static final int DELETE_REVIEW = R.string.DELETE_REVIEW;
    public static final int DESTINATION_UNAVAILABLE = R.string.DESTINATION_UNAVAILABLE;
    /**
     * Points at actionEdit; pointing this at another entry would stop a picked edit action from
     * matching its menu id.
     */
    public static final int EDIT = R.string.actionEdit;
    public static final int ITINERARY_SHARE_TITLE = R.string.ITINERARY_SHARE_TITLE;
    public static final int LOUNGE_DESTINATION_TITLE = R.string.LOUNGE_DESTINATION_TITLE;
    public static final int LOUNGE_FILTER_BUTTON = R.string.LOUNGE_FILTER_BUTTON;
    /**
     * LOUNGE_FILTER_BUTTON, LOUNGE_FILTER_BUTTON1 and LOUNGE_FILTER_BUTTON2 are three separate
     * entries with three distinct ids.
     */
    public static final int LOUNGE_FILTER_BUTTON1 = R.string.LOUNGE_FILTER_BUTTON1;
    public static final int LOUNGE_FILTER_BUTTON2 = R.string.LOUNGE_FILTER_BUTTON2;
    public static final int LOUNGE_ITINERARY_ACTION = R.string.LOUNGE_ITINERARY_ACTION;
    /**
     * Points at actionShare, so picked menu ids must be compared against this field, not against
     * ITINERARY_SHARE_TITLE.
     */
    public static final int LOUNGE_ITINERARY_SHARE = R.string.actionShare;
    public static final int LOUNGE_REVIEW_ACTION = R.string.LOUNGE_REVIEW_ACTION;
    /**
     * Points at actionReport; as with the other three action ids, the value follows the menu's
     * entry, not this field's name.
     */
    public static final int REPORT = R.string.actionReport;
    public static final int TOKEN_LOUNGE = R.string.TOKEN_LOUNGE;
    public static final int allowMalformedUrlHosts = R.string.allowMalformedUrlHosts;
    public static final int alternateUrlHosts = R.string.alternateUrlHosts;
    public static final int arrivalScheduleEmpty = R.string.arrivalScheduleEmpty;
    public static final int defaultUrlHosts = R.string.defaultUrlHosts;
    public static final int durationHoursMinutes = R.string.durationHoursMinutes;
    public static final int durationMinutes = R.string.durationMinutes;
    public static final int maxLengthExceeded = R.string.maxLengthExceeded;
    public static final int priceFormat = R.string.priceFormat;
    public static final int resourceString = R.string.resourceString;
    public static final int setTextErrorAction = R.string.setTextErrorAction;
    public static final int setTextErrorCategory = R.string.setTextErrorCategory;
    public static final int starRatingFormat = R.string.starRatingFormat;
}
