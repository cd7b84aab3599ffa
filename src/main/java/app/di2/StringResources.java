/*
 * Copies the app's R.string ids into int constants that callers read by these names; renaming a
 * resource changes only the right-hand side here, and callers keep the left-hand name.
 */
package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringResources {
    /**
     * Descriptions 1 to 5 are numbered like titles 1 to 5 below, one of each per number.
     */
    public static final int appGuideDescription1 = R.string.appGuideDescription1;
    public static final int appGuideDescription2 = R.string.appGuideDescription2;
    public static final int appGuideDescription3 = R.string.appGuideDescription3;
    public static final int appGuideDescription4 = R.string.appGuideDescription4;
    public static final int appGuideDescription5 = R.string.appGuideDescription5;
    public static final int appGuideTitle1 = R.string.appGuideTitle1;
    public static final int appGuideTitle2 = R.string.appGuideTitle2;
    public static final int appGuideTitle3 = R.string.appGuideTitle3;
    public static final int appGuideTitle4 = R.string.appGuideTitle4;
    public static final int appGuideTitle5 = R.string.appGuideTitle5;
    public static final int buttonNameClose = R.string.buttonNameClose;
    public static final int buttonNameContent = R.string.buttonNameContent;
    /**
     * A format string; how many arguments it takes is fixed by the resource text, not here.
     */
    public static final int count_format = R.string.count_format;
    public static final int eventAppGuideCancel = R.string.eventAppGuideCancel;
    public static final int eventAppGuideStart = R.string.eventAppGuideStart;
    public static final int eventAppGuideSwipe = R.string.eventAppGuideSwipe;
    public static final int eventBannerItemClick = R.string.eventBannerItemClick;
    public static final int eventBannerView = R.string.eventBannerView;
    public static final int eventDialogCancel = R.string.eventDialogCancel;
    public static final int eventPopupButtonClick = R.string.eventPopupButtonClick;
    /**
     * Also a format string whose arguments the resource text defines.
     */
    public static final int priceFormat = R.string.priceFormat;
    public static final int screenAppGuide = R.string.screenAppGuide;
    public static final int screenInventoryPopup = R.string.screenInventoryPopup;
    /**
     * Selected and unselected are kept side by side as a pair.
     */
    public static final int stringSelected = R.string.stringSelected;
    public static final int stringUnselected = R.string.stringUnselected;
    /**
     * Keeps the resource's own snake_case name, unlike most members here.
     */
    public static final int view_bind_select_scheduled = R.string.view_bind_select_scheduled;
}
