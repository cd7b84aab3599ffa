/*
 * Abstract binding holder for a background view and an icon view. It keeps a
 * RegionItem.CategorizedRegion in mListener and a RegionEventListener in mModel for a subclass to
 * bind into them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.offline.RegionEventListener;
import app.offline.RegionItem;

public abstract class ImageOverlayBinding extends ViewDataBinding {
    @NonNull
    public final View mBackground;
    protected RegionItem.CategorizedRegion mListener;
    protected RegionEventListener mModel;
    @NonNull
    public final ImageView mIcon;

    protected ImageOverlayBinding(Object bindingComponent, View root_, int localFieldCount,
            View mBackground, ImageView mIcon) {
        super(bindingComponent, root_, localFieldCount);
        this.mBackground = mBackground;
        this.mIcon = mIcon;
    }

}
