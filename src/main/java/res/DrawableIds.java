package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class DrawableIds {
    public static final int lnb_ic_community_off = R.drawable.lnb_ic_community_off;
    public static final int lnb_ic_community_on = R.drawable.lnb_ic_community_on;
    public static final int lnb_ic_home_off = R.drawable.lnb_ic_home_off;
    public static final int lnb_ic_home_on = R.drawable.lnb_ic_home_on;
    public static final int lnb_ic_plan_off = R.drawable.lnb_ic_plan_off;
    public static final int lnb_ic_plan_on = R.drawable.lnb_ic_plan_on;
    public static final int lnb_ic_scrap_off = R.drawable.lnb_ic_scrap_off;
    public static final int lnb_ic_scrap_on = R.drawable.lnb_ic_scrap_on;
    public static final int lnb_ic_toolbox_off = R.drawable.lnb_ic_toolbox_off;
    public static final int lnb_ic_toolbox_on = R.drawable.lnb_ic_toolbox_on;
}
