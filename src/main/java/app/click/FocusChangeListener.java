package app.click;

import android.view.View;

/**
 * Binds an index, so one FocusCallback can handle many views by position.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    final int index;
    final FocusChangeListener.FocusCallback callback;

    public FocusChangeListener(final FocusCallback adapterClick, final int i) {
        this.callback = adapterClick;
        this.index = i;
    }

    @Override
    public void onFocusChange(final View view, final boolean b) {
        // b is true when the view gains focus and false when it loses it.
        this.callback.onItemFocusChange(this.index, view, b);
    }

    public interface FocusCallback {
        void onItemFocusChange(final int n, final View view, final boolean b);
    }
}
