/*
 * Forwards a view click to a callback together with the index fixed at construction, so one
 * callback can handle many views and tell them apart.
 */
package app.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    final int index;
    final ClickListener.ClickCallback callback;

    public ClickListener(final ClickCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(final View view) {
        this.callback.onItemClick(this.index, view);
    }

    public interface ClickCallback {
        void onItemClick(final int index, final View view);
    }
}
