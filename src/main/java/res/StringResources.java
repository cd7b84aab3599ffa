package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StringResources {
    public static final int approvedCount = R.string.approvedCount;
    public static final int emptyCount = R.string.emptyCount;
    public static final int noHeadline = R.string.noHeadline;
    public static final int result_line_price = R.string.result_line_price;
    public static final int suffixLabelFormat = R.string.suffixLabelFormat;
}
