package app.click;

import android.view.View;

/**
 * Binds an index, so one FocusCallback can handle many views by position.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    final int index;
    final FocusChangeListener.FocusCallback callback;

    public FocusChangeListener(final FocusCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // hasFocus is true when the view gains focus and false when it loses it.
        this.callback.onItemFocusChange(this.index, view, hasFocus);
    }

    public interface FocusCallback {
        void onItemFocusChange(final int index, final View view, final boolean hasFocus);
    }
}
