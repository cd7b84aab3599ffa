/*
 * Forwards CompoundButton check changes to a shared callback together with an index fixed at
 * construction. One callback can then serve many buttons and tell them apart by that index.
 */
package app.click;

import android.widget.CompoundButton;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set once in the constructor and passed unchanged on every event.
     */
    final int index;
    final CheckedChangeListener.CheckedChangeCallback callback;

    public CheckedChangeListener(final CheckedChangeCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        this.callback.onItemChecked(this.index, compoundButton, isChecked);
    }

    public interface CheckedChangeCallback {
        void onItemChecked(final int index, final CompoundButton compoundButton, final boolean isChecked);
    }
}
