package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.localmedia.LocalMedia;

/**
 * Dirty bits: 1 image, 2 tint, 4 size, 8 full rebind.
 */
public class IconBinding extends CountBinding3 {

    @Nullable
    private static final androidx.databinding.s_2.i_2 sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ImageView mIcon;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public IconBinding(androidx.databinding.f_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.s_2.K(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private IconBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
        // This binding has no observable fields, so N always returns false.
        super(bindingComponent, root, 0);
        this.mIcon = (ImageView) bindings[0];
        this.mIcon.setTag(null);
        a0(root);
        H();
    }

    @Override
    public boolean E() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void H() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        S();
    }

    @Override
    protected boolean N(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean c0(int variableId, Object value) {
        // A null value for 36 or 104 throws when it is unboxed for the int setter.
        if (49 == variableId) {
            setImageDrawable((LocalMedia) value);
        } else if (36 == variableId) {
            setTintColor((Integer) value);
        } else if (104 == variableId) {
            setSize((Integer) value);
        } else {
            return false;
        }
        return true;
    }

    public void setTintColor(int tintColor) {
        this.mTintColor = tintColor;
        synchronized (this) {
            mDirtyFlags |= 1L << 1;
        }
        j(36);
        super.S();
    }

    public void setImageDrawable(@Nullable LocalMedia drawable) {
        this.mImageDrawable = drawable;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        j(49);
        super.S();
    }

    public void setSize(int size) {
        this.mSize = size;
        synchronized (this) {
            mDirtyFlags |= 1L << 2;
        }
        j(104);
        super.S();
    }

    @Override
    protected void s() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LocalMedia drawable = mImageDrawable;
        int tintColor = mTintColor;
        int size = mSize;

        // Each mask is one variable's bit plus the full-rebind bit 8. 0xA is tint, 0xC is size and
        // 0x9 below is image. Each call below runs on the first bind, then only when its own
        // variable changes.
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
