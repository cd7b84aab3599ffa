/*
 * Abstract data-binding base that keeps a list of item names and a Glide RequestListener for
 * drawables in protected fields for its concrete subclass to use.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import com.bumptech.glide.request.RequestListener;

public abstract class ListBindingBase extends ViewDataBinding {

    protected List<String> itemNames;

    protected RequestListener<Drawable> imageRequest;

    protected ListBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
