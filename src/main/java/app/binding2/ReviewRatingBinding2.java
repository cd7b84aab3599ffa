/*
 * Binds a review's rating into a RatingBar and hides the bar when the rating is not positive.
 * setReview stores the model in the inherited mListener field and marks bit 0x1. executeBindings
 * follows the chain from model to review to rating, and treats any null link as a rating of 0.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di2.AppResources;
import app.review.detail.ReviewModel;

import com.telretec.triple.api.model.response.Review;

public class ReviewRatingBinding2 extends RatingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Only the reviewRatingView id is looked up by id, and it lands in slot 2 of the
        // three-element bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(AppResources.ViewIds.reviewRatingView, 2);
    }

    public ReviewRatingBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ReviewRatingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (the view found by id) and slot 1 (the RatingBar) go to the superclass
        // constructor; slot 0, the root, is kept in this class.
        super(bindingComponent, root, 0, (View) bindings[2], (RatingBar) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.ratingBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 0x2, which the 0x3 mask covers, so a full refresh recomputes both the
            // rating and the visibility.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (49 == variableId) {
            // Id 49 carries a ReviewModel.BlindModel; any other id returns false.
            setReview((ReviewModel.BlindModel) variable);
            return true;
        }
        return false;
    }

    public void setReview(@Nullable ReviewModel.BlindModel Review) {
        this.mListener = Review;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean reviewReviewRatingGreaterThan0 = false;
        int reviewReviewRating = 0;
        Review reviewReview = null;
        // localize instance fields to thread safety
        // review
        ReviewModel.BlindModel review = this.mListener;

        if ((dirtyFlags & 0x3L) != 0) {

                    // read review.review
                    reviewReview = ((review) != null) ? (review.getReview()) : (null);

            // read review.review.rating
            reviewReviewRating = ((reviewReview) != null) ? (reviewReview.getRating()) : (0);
            reviewReviewRatingGreaterThan0 = (reviewReviewRating) > (0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // setRating takes a float, so the int rating is widened and can only ever be a whole
            // value.
            this.ratingBar.setRating(reviewReviewRating);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.ratingBar, reviewReviewRatingGreaterThan0);
        }
    }
    // flag mapping
    //   flag 0 (0x1L): review
    //   flag 1 (0x2L): null

}
