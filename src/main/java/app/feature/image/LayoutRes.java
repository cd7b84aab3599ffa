package app.feature.image;

import com.telretec.triple.R;

/**
 * Layout ids under the names the binder mapper uses; each member is the app's R.layout entry.
 */
public final class LayoutRes {
    public static final int ITEM_EMPTY = R.layout.item_empty;

    private LayoutRes() {}
}
