/*
 * Binds one ImageView to the first URL of a string list and loads it through the loadImage
 * adapter, with a themed placeholder, automatic disk caching and an optional Glide request
 * listener. The two setters store their value, set a dirty bit and request a rebind.
 * executeBindings then takes a locked snapshot of the bits, clears them, and reloads the image
 * when any bit is set. Callers can set variables through the typed setters or through setVariable,
 * which dispatches on the variable id.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.List;

import app.binding.ImageViewBindingAdapterKt;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import app.di2.DrawableResources;
import resources.ThemeResources;

public class ImageBinding extends ListBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sparseIndexes;

    static {
        // With no includes and no id-to-index map, mapBindings is sized 1 and the bindings array
        // holds only the root ImageView at slot 0.
        includes = null;
        sparseIndexes = null;
    }
    @NonNull
    private final ImageView imageView;

    public ImageBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, sparseIndexes));
    }
    private ImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate bit 0x4 and schedules the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing is enough here, because bit 0x4 alone makes
            // executeBindings reload the image.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable was not handled. A value
        // of the wrong type fails the unchecked cast with a ClassCastException.
        if (96 == variableId) {
            setImageUrls((java.util.List<java.lang.String>) variable);
        }
        else if (71 == variableId) {
            setDrawableRequest((RequestListener<Drawable>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrls(List<String> itemNames) {
        this.itemNames = itemNames;
        synchronized(this) {
            // Bit 0x1 marks the URL list. The actual load waits for executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    public void setDrawableRequest(RequestListener<Drawable> imageRequest) {
        this.imageRequest = imageRequest;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<java.lang.String> itemNames = this.itemNames;
        java.lang.String itemNamesGet0 = null;
        RequestListener<Drawable> imageRequest = this.imageRequest;
        if ((dirtyFlags & 0x7L) != 0) {
            // A null or empty list leaves the URL null, and null is what loadImage receives. For
            // ["a.jpg", "b.jpg"] only "a.jpg" is used and the rest are ignored.
            if (itemNames != null && !itemNames.isEmpty()) {
                // read itemNames.get(0)
                itemNamesGet0 = itemNames.get(0);
            }
        }
        // Mask 0x7 covers both variables and invalidate, so changing only the listener also
        // reloads the current URL with the new listener attached.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.imageView, itemNamesGet0, null, null, null, null, null, ThemeResources.getDrawable(this.imageView.getContext(), DrawableResources.image_placeholder), null, null, java.lang.Boolean.TRUE, null, null, null, null, null, DiskCacheStrategy.AUTOMATIC, imageRequest);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemNames
        flag 1 (0x2L): imageRequest
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
