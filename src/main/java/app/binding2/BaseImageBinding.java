/*
 * Abstract binding base that exposes one ImageView from its layout and holds a Media value.
 * Subclasses assign the Media and bind it to that image.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.image.Media;

public abstract class BaseImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    protected Media media;

    protected BaseImageBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }

}
