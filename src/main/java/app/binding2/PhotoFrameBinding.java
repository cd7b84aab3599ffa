/*
 * Binds a Photo into a rounded-stroke image inside a FrameLayout and reports clicks on the image
 * to a PhotoListener along with that photo. No observables are registered. The two setters set
 * dirty bits and request a rebind, and executeBindings redraws the image when the photo changes or
 * on a full refresh. The listener is read only at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.listener.PhotoListener;
import app.localmedia.Photo;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class PhotoFrameBinding extends ContentBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;

    /**
     * 0x1 marks a new listener, 0x2 a new photo and 0x4 a full refresh. The constructor's
     * invalidateAll replaces the -1 with 0x4.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final FrameLayout frameLayout;

    @NonNull
    private final RoundedStrokeImageView photoImageView;

    private final View.OnClickListener clickListener;

    public PhotoFrameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private PhotoFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, because neither variable is observed; this is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
        );
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.photoImageView = (RoundedStrokeImageView) bindings[1];
        this.photoImageView.setTag(null);
        setRootTag(root);
        // Source id 1 is what onItemClick receives; the listener is attached only on a full
        // refresh.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 31 and 49 are the generated ids of the listener and photo variables; any other id
        // returns false.
        if (31 == variableId) {
            setPhotoViewModel((PhotoListener) variable);
        } else if (49 == variableId) {
            setImageViewModel((Photo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhotoViewModel(@Nullable PhotoListener PhotoViewModel) {
        // footerModel is inherited from ContentBinding2. No mask in executeBindings tests 0x1,
        // because onItemClick reads the listener when the click happens.
        this.footerModel = PhotoViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setImageViewModel(@Nullable Photo ImageViewModel) {
        this.headerModel = ImageViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Photo imageViewModel = this.headerModel;

        // Example: setImageViewModel sets 0x2. Since 0x2 & 0x6 is 2, the photo is reloaded; since
        // 0x2 & 0x4 is 0, the click listener is left as is.
        if ((dirtyFlags & 0x6) != 0) {
            ImageViewBindingAdapterKt.setPhotoImage(this.photoImageView, imageViewModel);
        }
        if ((dirtyFlags & 0x4) != 0) {
            ViewExtensionsKt.setClickListener(this.photoImageView, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        PhotoListener photoViewModel = this.footerModel;
        boolean photoViewModelJavaLangObjectNull = false;
        photoViewModelJavaLangObjectNull = (photoViewModel) != (null);
        Photo imageViewModel = this.headerModel;

        // Without a listener the click is ignored. The photo passed on is whatever is bound at
        // click time and can be null.
        if (photoViewModelJavaLangObjectNull) {
            photoViewModel.onPhotoClick(imageViewModel);
        }
    }
}
