/*
 * Abstract binding base that keeps nine views as public final fields: three containers, two text
 * views, a rating bar, an ellipsizing description and two dividers. It also holds a handler and a
 * content model for a subclass to assign and bind. There is no binding logic here, and the
 * constructor only stores what it is given.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.review.detail.ReviewDetailHandler;
import app.review.detail.ReviewModel;

import com.telretec.triple.view.widget.EllipsizingTextView;

public abstract class ReviewSummaryBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout ratingContainer;

    @NonNull
    public final TextView ratingLabel;

    @NonNull
    public final View ratingDivider;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final EllipsizingTextView descriptionText;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final LinearLayout footerContainer;

    @NonNull
    public final TextView footerLabel;

    protected ReviewDetailHandler handler;

    protected ReviewModel.ContentModel viewModelState;

    /**
     * Arguments are positional, and the three LinearLayout and two View parameters share types, so
     * passing them in the wrong order compiles and swaps the fields.
     */
    protected ReviewSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout ratingContainer, TextView ratingLabel, View ratingDivider, LinearLayout titleContainer, EllipsizingTextView descriptionText, RatingBar ratingBar, View footerDivider, LinearLayout footerContainer, TextView footerLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingContainer = ratingContainer;
        this.ratingLabel = ratingLabel;
        this.ratingDivider = ratingDivider;
        this.titleContainer = titleContainer;
        this.descriptionText = descriptionText;
        this.ratingBar = ratingBar;
        this.footerDivider = footerDivider;
        this.footerContainer = footerContainer;
        this.footerLabel = footerLabel;
    }
}
