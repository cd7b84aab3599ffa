/*
 * Binds a photo thumbnail, a title string and a click listener to a square layout holding a square
 * image and a text. Each of the three setters stores its value in an inherited field, ORs in its
 * own dirty bit and requests a rebind. executeBindings clears the bits under the lock and touches
 * only the views whose mask includes a set bit; 0x8 stands for a full refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.spot.PhotoItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.base.view.widget.SquareImageView;
import com.telretec.base.view.widget.SquareRelativeLayout;

public class SquareImageBinding extends BaseTextClickBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray VIEW_IDS = null;

    /**
     * 0x1 marks the listener, 0x2 the photo item, 0x4 the title and 0x8 a full refresh. The
     * constructor replaces the -1 with 0x8.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final SquareRelativeLayout squareLayout;

    @NonNull
    private final SquareImageView squareImage;

    @NonNull
    private final TextView titleText;

    public SquareImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are collected at indexes 0 to 2: the square layout root, the image and the
        // title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }

    private SquareImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, because all inputs are plain values; this is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
        );
        this.squareLayout = (SquareRelativeLayout) bindings[0];
        this.squareLayout.setTag(null);
        this.squareImage = (SquareImageView) bindings[1];
        this.squareImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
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
            // Assigning 0x8 clears older bits, and since 0x8 lies in every mask, each view is
            // reset anyway.
            dirtyFlags = 0x8;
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
        // 31, 49 and 13 are the generated ids for the listener, the photo item and the title. Any
        // other id returns false, and a value of the wrong type fails its cast.
        if (31 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (49 == variableId) {
            setImageViewModel((PhotoItem.PhotoItemWithPhoto) variable);
        } else if (13 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        // text is inherited from BaseTextClickBinding; bit 0x4 reaches only the title mask 0xc.
        this.text = Title;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setImageViewModel(@Nullable PhotoItem.PhotoItemWithPhoto ImageViewModel) {
        // textHandler is inherited and holds the photo item; bit 0x2 reaches only the thumbnail
        // mask 0xa.
        this.textHandler = ImageViewModel;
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
        View.OnClickListener clickListener = this.clickListener;
        PhotoItem.PhotoItemWithPhoto imageViewModel = this.textHandler;
        String title = this.text;

        // Example: setTitle sets 0x4. Since 0x4 & 0x9 and 0x4 & 0xa are both 0 and 0x4 & 0xc is 4,
        // only the title text is reset.
        if ((dirtyFlags & 0x9) != 0) {
            ViewExtensionsKt.setClickListener(this.squareLayout, clickListener, null);
        }
        if ((dirtyFlags & 0xa) != 0) {
            // A null item passes a null photo to setPhotoThumbnail.
            ImageViewBindingAdapterKt.setPhotoThumbnail(this.squareImage, (imageViewModel != null) ? imageViewModel.getPhoto() : null);
        }
        if ((dirtyFlags & 0xc) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
