/*
 * Abstract binding base for a review card. It keeps a nullable review model and listener, plus
 * five view references set once by a subclass. The static inflate methods inflate the review
 * layout through ViewDataBinding.inflateInternal and cast the result to this type. The
 * three-argument form simply hands the default component to the four-argument form.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.RoundedImageView;

import app.di2.ResourceIdTable;
import app.feature.item.ReviewListUiModel;
import listener.ReviewListener;

public abstract class EllipsizingCardBinding extends ViewDataBinding {

    // variables
    @Nullable
    protected ReviewListUiModel viewModel;
    /**
     * Nullable listener. It is only stored here for subclasses and has no getter.
     */
    @Nullable
    protected ReviewListener presenter;
    // views
    @NonNull
    public final EllipsizingTextView titleText;
    @NonNull
    public final RoundedImageView imageView;
    /**
     * Shares the EllipsizingTextView type with titleText, so both the title and the description
     * use the same widget.
     */
    @NonNull
    public final EllipsizingTextView descriptionText;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView countText;

    // constructor
    protected EllipsizingCardBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , EllipsizingTextView titleText
            , RoundedImageView imageView
            , EllipsizingTextView descriptionText
            , RatingBar ratingBar
            , TextView countText
    ) {
        // The super call runs first. Each view field is then assigned once and never changes.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.imageView = imageView;
        this.descriptionText = descriptionText;
        this.ratingBar = ratingBar;
        this.countText = countText;
    }

    /**
     * Returns the model last stored, or null while none has been set.
     */
    @Nullable
    public ReviewListUiModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static EllipsizingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component returned by DataBindingUtil.getDefaultComponent() as the binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout with the given binding component.
     */
    @Deprecated
    @NonNull
    public static EllipsizingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while ResourceIdTable.item_review is a layout bound to this
        // class or a subclass; otherwise it throws ClassCastException.
        return (EllipsizingCardBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.item_review, root, attachToRoot, component);
    }
}
