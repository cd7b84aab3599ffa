package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringRes {
    public static final int currency_my = R.string.currency_my;
    public static final int dayTitle = R.string.dayTitle;
    public static final int loading_count_label = R.string.loading_count_label;
}
