/*
 * Binds a layout holding one ImageView to a bitmap variable, and pushes the bitmap into the view
 * through loadImage whenever it changes. Setters and setVariable record each change as a bit in
 * dirtyFlags under the object lock and ask for a rebind. executeBindings later takes and clears
 * those bits, then reapplies only the affected view.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PhotoImageBinding extends TextAndBitmapBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * Bit 0x1 marks the bitmap as changed and 0x4 marks a full refresh. Starting at -1 keeps every
     * bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.ImageView imageView;

    public PhotoImageBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }
    private PhotoImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.imageView = (android.widget.ImageView) bindings[0];
        this.imageView.setTag(null);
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
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 62 are the binding ids for bitmap and text. Any other id returns false, so the
        // caller learns that the variable is not part of this layout.
        if (8 == variableId) {
            setBitmap((android.graphics.Bitmap) variable);
        }
        else if (62 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBitmap(@Nullable android.graphics.Bitmap Bitmap) {
        this.bitmap = Bitmap;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setText(@Nullable java.lang.String Text) {
        this.text = Text;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.graphics.Bitmap bitmap = this.bitmap;

        // Mask 0x5 combines the bitmap bit with the full-refresh bit, so the image reloads after
        // setBitmap or invalidateAll. Every other loadImage argument stays null.
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.ImageViewBindingAdapterKt.loadImage(this.imageView, null, null, bitmap, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
    }
}
