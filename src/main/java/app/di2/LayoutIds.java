package app.di2;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class LayoutIds {
    public static final int layout_trip_expense_requirement_label = R.layout.layout_trip_expense_requirement_label;
    public static final int toolbarPager = R.layout.toolbar_pager;
}
