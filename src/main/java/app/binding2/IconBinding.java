/*
 * Binds an image, a tint value and a size to a single ImageView that is the layout's root. Each
 * setter stores its value in an inherited field, marks its own dirty bit and requests a rebind.
 * executeBindings then applies only the view properties whose bit, or the full-rebind bit 8, is
 * set. No observables are registered, so changes arrive only through the setters.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.localmedia.LocalMedia;

public class IconBinding extends CountBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ImageView mIcon;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public IconBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot, mapBindings returns the root view itself, which is the image view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mIcon = (ImageView) bindings[0];
        this.mIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (49 == variableId) {
            setImageDrawable((LocalMedia) value);
        } else if (36 == variableId) {
            // The Integer is unboxed for the int parameter, so a null value throws
            // NullPointerException.
            setTintColor((Integer) value);
        } else if (104 == variableId) {
            setSize((Integer) value);
        } else {
            return false;
        }
        return true;
    }

    /**
     * The value is kept in mCount, and executeBindings passes it to setHeightPx when bit 2 is set.
     */
    public void setTintColor(int tintColor) {
        this.mCount = tintColor;
        synchronized (this) {
            mDirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    public void setImageDrawable(@Nullable LocalMedia drawable) {
        this.mCountModel = drawable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Stored in mMaxCount and applied as the width in pixels when bit 4 is set.
     */
    public void setSize(int size) {
        this.mMaxCount = size;
        synchronized (this) {
            mDirtyFlags |= 1L << 2;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LocalMedia drawable = mCountModel;
        int tintColor = mCount;
        int size = mMaxCount;

        // 0xA is bit 2 plus the full-rebind bit 8, 0xC is bit 4 plus 8, and 0x9 is bit 1 plus 8.
        // For example, after setSize(48) alone the flags are 4, so 4 & 0xC applies width 48 while
        // the height and image stay as they were.
        long bit1 = flags & 0xAL;
        long bitCombined = flags & 0xCL;

        if (bitCombined != 0) {
            ViewExtensionsKt.setWidthPx(mIcon, size);
        }
        if (bit1 != 0) {
            ViewExtensionsKt.setHeightPx(mIcon, tintColor);
        }
        if ((flags & 0x9) != 0) {
            ImageViewBindingAdapterKt.setMediaImage(mIcon, drawable);
        }
    }
}
