package adapters;

import android.view.View;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for a view's activated state.
 */
public final class ViewActivatedAdapter {

    private ViewActivatedAdapter() {
    }

    /**
     * Sets the activated state, which state-list drawables and colors of the view follow.
     */
    @BindingAdapter("activated")
    public static void setActivated(View view, boolean activated) {
        view.setActivated(activated);
    }
}
