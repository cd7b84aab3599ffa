package res;

import com.telretec.triple.R;

/**
 * Resource ids under the names the callers use; each member is the app's R entry of that name.
 */
public final class StyleableIds {
    public static final int[] TripleInputText = R.styleable.TripleInputText;
    public static final int TripleInputText_android_hint = R.styleable.TripleInputText_android_hint;
    public static final int TripleInputText_android_imeOptions = R.styleable.TripleInputText_android_imeOptions;
    public static final int TripleInputText_android_inputType = R.styleable.TripleInputText_android_inputType;
    public static final int TripleInputText_android_nextFocusDown = R.styleable.TripleInputText_android_nextFocusDown;
    public static final int TripleInputText_android_text = R.styleable.TripleInputText_android_text;
    public static final int TripleInputText_android_title = R.styleable.TripleInputText_android_title;
    public static final int TripleInputText_status = R.styleable.TripleInputText_status;
}
