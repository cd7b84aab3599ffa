/*
 * Holds only R.string ids, listed in ASCII order with upper-case names first. They cover block
 * alerts, login mail, profile, email verification, reply input and the empty whole-scrap texts.
 */
package resources;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringResources {
    public static final int BLOCK_ALERT_02 = R.string.BLOCK_ALERT_02;
    public static final int BLOCK_ALERT_03 = R.string.BLOCK_ALERT_03;
    public static final int BLOCK_ALERT_04 = R.string.BLOCK_ALERT_04;
    public static final int BLOCK_ALERT_05 = R.string.BLOCK_ALERT_05;
    public static final int BLOCK_ALERT_07 = R.string.BLOCK_ALERT_07;
    public static final int BLOCK_ALERT_08 = R.string.BLOCK_ALERT_08;
    /**
     * Names ending in EVENT, SCREEN or CLICK are still plain string resources and resolve to text
     * like the alerts above.
     */
    public static final int BLOCK_SELECTED_EVENT = R.string.BLOCK_SELECTED_EVENT;
    public static final int BLOCK_USER = R.string.BLOCK_USER;
    public static final int BLOCK_USER_EVENT = R.string.BLOCK_USER_EVENT;
    public static final int FILTERED_REVIEW = R.string.FILTERED_REVIEW;
    public static final int LOGIN_MAIL05 = R.string.LOGIN_MAIL05;
    public static final int LOGIN_MAIL13 = R.string.LOGIN_MAIL13;
    public static final int MILEAGE_LEVEL = R.string.MILEAGE_LEVEL;
    public static final int MYPROFILE_01 = R.string.MYPROFILE_01;
    public static final int OPTIONS_OPENED_EVENT = R.string.OPTIONS_OPENED_EVENT;
    public static final int TRIPLERATE_06 = R.string.TRIPLERATE_06;
    public static final int UIT_PROFILE_TAB_CLICK = R.string.UIT_PROFILE_TAB_CLICK;
    public static final int UNBLOCK_SELECTED_EVENT = R.string.UNBLOCK_SELECTED_EVENT;
    public static final int UNBLOCK_USER = R.string.UNBLOCK_USER;
    public static final int UNBLOCK_USER_EVENT = R.string.UNBLOCK_USER_EVENT;
    /**
     * USER_PROFILE_SCREEN and USER_PROFILE_SCREEN_NAME are separate entries, as are the two
     * VERIFY_EMAIL ones. Neither value is derived from the other.
     */
    public static final int USER_PROFILE_SCREEN = R.string.USER_PROFILE_SCREEN;
    public static final int USER_PROFILE_SCREEN_NAME = R.string.USER_PROFILE_SCREEN_NAME;
    public static final int VERIFY_EMAIL_SCREEN = R.string.VERIFY_EMAIL_SCREEN;
    public static final int VERIFY_EMAIL_SCREEN_NAME = R.string.VERIFY_EMAIL_SCREEN_NAME;
    /**
     * The reply_input_* strings come in pairs: submit and edit_submit, hint and reply_hint, title
     * and reply_title.
     */
    public static final int reply_input_edit_submit = R.string.reply_input_edit_submit;
    public static final int reply_input_hint = R.string.reply_input_hint;
    public static final int reply_input_reply_hint = R.string.reply_input_reply_hint;
    public static final int reply_input_reply_title = R.string.reply_input_reply_title;
    public static final int reply_input_submit = R.string.reply_input_submit;
    public static final int reply_input_title = R.string.reply_input_title;
    /**
     * Each empty-state text has a plain and a Guest variant of both message and title. The title
     * of the list itself is StringIdTable.wholeScrapTitle.
     */
    public static final int wholeScrapEmptyMessage = R.string.wholeScrapEmptyMessage;
    public static final int wholeScrapEmptyMessageGuest = R.string.wholeScrapEmptyMessageGuest;
    public static final int wholeScrapEmptyTitle = R.string.wholeScrapEmptyTitle;
    public static final int wholeScrapEmptyTitleGuest = R.string.wholeScrapEmptyTitleGuest;
}
