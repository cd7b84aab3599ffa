/*
 * Abstract data-binding base that exposes one ImageView and holds two protected variables,
 * imageSource and progress, for subclasses to set and read during binding. It adds no binding
 * logic of its own.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageView;
    protected app.review.detail.ReviewDetailHandler imageSource;
    protected app.review.detail.ReviewModel.MediaModel progress;

    protected ImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

}
