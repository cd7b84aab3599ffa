/*
 * Loads the large-size URL of an Image into one ImageView, with a placeholder drawable resolved
 * from the theme. The binding observes nothing, so only setImage or invalidateAll schedule work.
 * Each raises a dirty bit and requests a rebind, and executeBindings clears the bits and calls
 * loadImage once if either bit was set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import com.telretec.triple.api.model.response.Image;
import com.telretec.triple.api.model.response.ImageUrl;
import com.telretec.triple.api.model.response.image.BaseImage;
import app.di2.DrawableResources;
import resources.ThemeResources;

public class ItemImageBinding3 extends ImageItemBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ImageView imageView;

    public ItemImageBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so the first pass calls loadImage even before
            // setImage, with a null URL.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 49 is taken, and any other id returns false.
        if (49 == variableId) {
            setImage((Image) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImage(Image Image) {
        // The setter does not compare the old and new values, so every call raises 0x1 and causes
        // another loadImage call.
        this.image = Image;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseImage image = this.image;
        String imageLargeSizeUrl = null;
        ImageUrl imageLargeSize = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Each step is null-checked, so a null image or a null large size leaves the URL
                // null instead of throwing.
                if (image != null) {
                    // read image.getLargeSize()
                    imageLargeSize = image.getLargeSize();
                }

                if (imageLargeSize != null) {
                    // read image.getLargeSize().getUrl()
                    imageLargeSizeUrl = imageLargeSize.getUrl();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Only the URL, the placeholder and Boolean.TRUE are passed, and every other loadImage
            // argument is null. The placeholder is resolved from the view's context on each bind.
            ImageViewBindingAdapterKt.loadImage(this.imageView, imageLargeSizeUrl, null, null, ThemeResources.getDrawable(this.imageView.getContext(), DrawableResources.imagePlaceholder), null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): invalidate all
    flag mapping end*/
}
