/*
 * Abstract data-binding base that exposes three views of its layout as public non-null fields: a
 * rounded stroke image, an icon and a label. It also keeps a DocumentItem and a PoiListener for
 * subclasses to set and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.filter.DocumentItem;
import app.listener.PoiListener;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class BaseAvatarBinding extends ViewDataBinding {
    @NonNull
    public final RoundedStrokeImageView roundedImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView labelText;

    protected DocumentItem itemModel;
    protected PoiListener listenerModel;

    /**
     * Passes bindingComponent, root and localFieldCount straight to ViewDataBinding, which sizes
     * its observer slots from localFieldCount.
     */
    protected BaseAvatarBinding(Object bindingComponent, View root, int localFieldCount, RoundedStrokeImageView roundedImage,
                                ImageView iconImage, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.roundedImage = roundedImage;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }

}
