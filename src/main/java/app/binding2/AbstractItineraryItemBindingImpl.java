package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.binding.ImageViewBindingAdapterKt;
import com.telretec.triple.feature.itinerary.ItineraryImageViewModel;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.ItineraryListItem2;
import app.attachment2.Attachment;

/**
 * Cover image row of the itinerary editor (item_itinerary_editor_image). The image view shows the
 * attachment of the model's selectedImage, which is observed as local field 0, so picking another
 * image rebinds the row. Dirty bits: 0x1 selectedImage changed, 0x2 model, 0x4 listener, 0x8 full.
 */
public class AbstractItineraryItemBindingImpl extends AbstractItineraryItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public AbstractItineraryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AbstractItineraryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the model's selectedImage.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.background.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((ItineraryImageViewModel) variable);
        }
        else if (31 == variableId) {
            setHandler((ItineraryItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ItineraryImageViewModel Item) {
        this.imageViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setHandler(@Nullable ItineraryItemListener Handler) {
        this.itemListener = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItineraryImageViewModel item = this.imageViewModel;
        ObservableField<ItineraryListItem2.FeaturedImageModel> itemSelectedImage = null;
        ItineraryListItem2.FeaturedImageModel itemSelectedImageGet = null;
        Attachment attachment = null;

        if ((dirtyFlags & 0xbL) != 0) {
                if (item != null) {
                    // read item.selectedImage
                    itemSelectedImage = item.getSelectedImage();
                }
                // Moves slot 0 to the current model's field; a null model drops the old one.
                updateRegistration(0, itemSelectedImage);

                if (itemSelectedImage != null) {
                    // read item.selectedImage.get()
                    itemSelectedImageGet = itemSelectedImage.get();
                }
                if (itemSelectedImageGet != null) {
                    // read item.selectedImage.get().attachment
                    attachment = itemSelectedImageGet.getAttachment();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // No selected image clears the view.
            ImageViewBindingAdapterKt.setAttachmentImage(this.imageView, attachment);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): item.selectedImage
        flag 1 (0x2L): item
        flag 2 (0x4L): handler
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
