/*
 * Defines a base binding with a root view and a RatingBar plus a ReviewModel.BlindModel variable
 * named mListener. The constructor only stores the views, and subclasses do the binding.
 */
package app.binding2;

import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.review.detail.ReviewModel;

public abstract class RatingBinding extends ViewDataBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final RatingBar ratingBar;
    // variables
    protected ReviewModel.BlindModel mListener;

    protected RatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View rootView, RatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
        this.ratingBar = ratingBar;
    }
}
