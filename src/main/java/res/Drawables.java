package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class Drawables {
    public static final int card_background = R.drawable.card_background;
    public static final int defaultBackground = R.drawable.defaultBackground;
    public static final int selectedBackground = R.drawable.selectedBackground;
    public static final int ic_alert = R.drawable.schedule_08_ir_alert_mark;
    public static final int ic_arrow_collapsed = R.drawable.icon_collapsed;
    public static final int ic_arrow_expanded = R.drawable.icon_expanded;
    public static final int optionsClosed = R.drawable.button_icon_collapsed;
    public static final int optionsOpened = R.drawable.button_icon_expanded;
    public static final int ic_edit_18dp = R.drawable.material_ic_edit_black_24dp;
}
