/*
 * Abstract binding base that holds four values for subclasses to bind: a label list, a Glide
 * drawable request listener, an aspect ratio and a placeholder drawable. The constructor only
 * forwards to ViewDataBinding.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DrawableListBaseBinding extends ViewDataBinding {

    protected java.util.List<String> labels;
    protected com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable> imageRequest;
    protected java.lang.Float ratio;
    protected android.graphics.drawable.Drawable placeholder;

    protected DrawableListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
