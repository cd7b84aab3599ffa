/*
 * Forwards RatingBar changes to a callback with an index fixed at construction. The rating and the
 * fromUser flag pass through unchanged, so the callback can tell user changes from changes made in
 * code.
 */
package app.click;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final int index;
    final RatingChangeListener.RatingCallback callback;

    public RatingChangeListener(final RatingCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
        this.callback.onItemRatingChange(this.index, ratingBar, rating, fromUser);
    }

    public interface RatingCallback {
        void onItemRatingChange(final int index, final RatingBar ratingBar, final float rating, final boolean fromUser);
    }
}
