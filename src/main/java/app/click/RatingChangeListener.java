package app.click;

import android.widget.RatingBar;

/**
 * Binds an index, so one RatingCallback can serve many rating bars.
 */
public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    final int index;
    final RatingChangeListener.RatingCallback callback;

    public RatingChangeListener(final RatingCallback adapterClick, final int i) {
        this.callback = adapterClick;
        this.index = i;
    }

    @Override
    public void onRatingChanged(final RatingBar ratingBar, final float n, final boolean b) {
        // Forwards the new rating and RatingBar's fromUser flag unchanged, along with the bound
        // index.
        this.callback.onItemRatingChange(this.index, ratingBar, n, b);
    }

    public interface RatingCallback {
        void onItemRatingChange(final int n, final RatingBar ratingBar, final float n2, final boolean b);
    }
}
