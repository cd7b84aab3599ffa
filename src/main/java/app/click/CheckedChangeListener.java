package app.click;

import android.widget.CompoundButton;

/**
 * The item index is captured at construction, so if items shift, the callback still receives the
 * old index.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final int index;
    final CheckedChangeListener.CheckedChangeCallback callback;

    public CheckedChangeListener(final CheckedChangeCallback adapterClick, final int i) {
        this.callback = adapterClick;
        this.index = i;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // Forwards the index, the button and the new checked state.
        this.callback.onItemChecked(this.index, compoundButton, b);
    }

    public interface CheckedChangeCallback {
        void onItemChecked(final int n, final CompoundButton compoundButton, final boolean b);
    }
}
