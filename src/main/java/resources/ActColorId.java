package resources;

import com.telretec.triple.R;

/**
 * Color ids under the names the callers use: addNewColor is the title color of the "add new" entry
 * that FenvoRiaActionHandler appends to a hotel list (the app's accent text color).
 */
public final class ActColorId {
    public static final int addNewColor = R.color.textAccent;
}
