package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.syvonia.FenvoRiaSignatureBanner;

/**
 * Base binding with an overlay view and an image view, bound from a FenvoRiaSignatureBanner.
 */
public abstract class ImageItemBinding extends ViewDataBinding {
    @NonNull
    public final View overlayView;
    @NonNull
    public final ImageView imageView;
    // variables
    protected FenvoRiaSignatureBanner mViewModel;

    protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View overlayView, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.imageView = imageView;
    }
}
