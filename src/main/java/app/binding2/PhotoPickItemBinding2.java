/*
 * Binds a square photo-pick cell, made of a thumbnail, an overlay, a frame and a numbered pick
 * button, to a photo item, a selection number and two click listeners. Each setter stores its
 * value in a base-class field, sets one bit in dirtyFlags under the lock, notifies its property id
 * and requests a rebind. executeBindings snapshots and clears the bits, then updates only the
 * views whose inputs changed. Bit 0x10 stands for a full refresh that touches every view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhotoPickItemBinding2 extends IntAndClickBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * Bits are 0x1 click listener, 0x2 photo item, 0x4 number, 0x8 pick listener and 0x10 full
     * refresh. The value -1 keeps everything dirty until the constructor's invalidateAll runs.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final com.telretec.base.view.widget.SquareRelativeLayout squareLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.view.View overlayView;
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final com.telretec.triple.view.widget.PhotoPickButton pickButton;

    public PhotoPickItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped from the root, in the same order the private constructor reads
        // them from the bindings array.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private PhotoPickItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.squareLayout = (com.telretec.base.view.widget.SquareRelativeLayout) bindings[0];
        this.squareLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.overlayView = (android.view.View) bindings[2];
        this.overlayView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.pickButton = (com.telretec.triple.view.widget.PhotoPickButton) bindings[4];
        this.pickButton.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. Id 43 needs a non-null Integer,
        // because it is unboxed into the int parameter of setNumber.
        boolean variableSet = true;
        if (31 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (49 == variableId) {
            setPhotoItem((app.spot.PhotoItem.PhotoItemFromPhoto) variable);
        }
        else if (43 == variableId) {
            setNumber((java.lang.Integer) variable);
        }
        else if (102 == variableId) {
            setPickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setNumber(int Number) {
        this.count = Number;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public void setPhotoItem(@Nullable app.spot.PhotoItem.PhotoItemFromPhoto PhotoItem) {
        this.photoItem = PhotoItem;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPickListener(@Nullable android.view.View.OnClickListener PickListener) {
        this.pickListener = PickListener;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(102);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock lets setters that run during binding mark
        // fresh changes for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        app.spot.PhotoItem.PhotoItemFromPhoto photoItem = this.photoItem;
        int number = this.count;
        android.view.View.OnClickListener pickListener = this.pickListener;
        // Photo
        app.localmedia.Photo photoItemPhoto = null;
        // number + 1
        int numberPlus1 = 0;
        // number >= 0
        boolean numberGreaterThanOrEqual0 = false;

        // Mask 0x12 means the photo item changed or a full refresh is due. A null item yields a
        // null photo for the thumbnail.
        if ((dirtyFlags & 0x12L) != 0) {
            photoItemPhoto = photoItem != null ? photoItem.getPhoto() : null;
        }
        // The pick button receives a one-based number, and the overlay flag is true only for a
        // non-negative number. For example, number 2 gives 3 and true, while -1 gives 0 and false.
        if ((dirtyFlags & 0x14L) != 0) {
                numberPlus1 = number + 1;
                if (number >= 0) {
                    numberGreaterThanOrEqual0 = true;
                }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            app.binding.ImageViewBindingAdapterKt.setPhotoThumbnail(this.imageView, photoItemPhoto);
        }
        // The thumbnail takes the pick listener, whereas the frame and the pick button below both
        // take the click listener.
        if ((dirtyFlags & 0x18L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.imageView, pickListener, null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.overlayView, numberGreaterThanOrEqual0);
            this.pickButton.setNumber(numberPlus1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.frameLayout, clickListener, null);
            app.binding.ViewExtensionsKt.setClickListener(this.pickButton, clickListener, null);
        }
    }
}
