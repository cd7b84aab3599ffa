/*
 * Binds three variables: event handler (id 31), item (id 49) and position (id 64). Each setter
 * stores its value, sets one dirty bit (0x1, 0x2 or 0x4) and requests a rebind; invalidateAll uses
 * 0x8. executeBindings groups its work by mask: item fields under 0xa, the position under 0xc, and
 * fixed styling of the root and thumbnail under 0x8 only. Clicks bypass the dirty bits and read
 * the stored handler, item and position directly.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;

import com.telretec.triple.api.model.response.image.BaseImage;

/**
 * Binds one section entry. The position number goes to titleText, the item title to subtitleText,
 * the item subtitle to the base's titleText, and the medium image URL to the thumbnail. A click
 * reports the item and its raw position to the event handler.
 */
public class ImageTextItemBinding extends ItemBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final ImageView thumbnailImage;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView subtitleText;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ImageTextItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns five view slots, 0 to 4, which the private constructor casts in
        // order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the base's titleText, and no local fields are reserved since nothing here
        // is observed.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailImage = (ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        super.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough: it lies in the 0xa, 0xc and 0x8 masks, so a full pass
                // redoes every block.
                dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (31 == variableId) {
                setEventHandler((app.actions.PostCurationListener) variable);
            }
            else if (49 == variableId) {
                setItem((app.servicemain.SectionEntryUiModel) variable);
            }
            else if (64 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setEventHandler(@Nullable app.actions.PostCurationListener EventHandler) {
        this.listener = EventHandler;
        synchronized(this) {
            // Bit 0x1 is in no mask in executeBindings, because the handler is read only when a
            // click arrives; this setter triggers a rebind pass but no view update.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(@Nullable app.servicemain.SectionEntryUiModel Item) {
        this.sectionEntry = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter called mid-pass sets bits
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.servicemain.SectionEntryUiModel itemModel = this.sectionEntry;
        java.lang.Integer countValue = this.position;
        java.lang.String itemModelTitle = null;
        int displayPosition = 0;
        BaseImage itemModelImage = null;
        java.lang.String itemModelImageMediumUrl = null;
        java.lang.String itemModelSubtitle = null;

        // 0xa means item (0x2) or full (0x8). With a null item or image, the title, subtitle and
        // URL stay null and are still pushed below.
        if ((dirtyFlags & 0xaL) != 0) {
                if (itemModel != null) {
                    // read item.title
                    itemModelTitle = itemModel.getTitle();
                    // read item.image
                    itemModelImage = itemModel.getImage();
                    // read item.subtitle
                    itemModelSubtitle = itemModel.getSubtitle();
                }
                if (itemModelImage != null) {
                    // read item.image.mediumUrl
                    itemModelImageMediumUrl = itemModelImage.getMediumUrl();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // the position is shown one-based
                displayPosition = ViewDataBinding.safeUnbox(countValue);
            // safeUnbox turns a null position into 0, so null shows 1 and position 4 shows 5.
            displayPosition = (displayPosition) + (1);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Ripple background, click listener and rounded thumbnail corners depend on no
            // variable, so they are applied only on a full invalidation, such as the first pass
            // after construction.
            app.binding.ViewExtensionsKt.setRippleBackground(this.rootLayout, null, this.rootLayout.getResources().getDimension(app.di2.DimenRes.thumbnailCornerRadius), null, ((java.lang.Boolean)(true)));
            app.binding.ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
            app.binding.ViewExtensionsKt.setCornerOutline(this.thumbnailImage, app.feature.image.Edge.ALL, this.thumbnailImage.getResources().getDimension(app.di2.DimenRes.thumbnailCornerRadius));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null URL is still handed to loadImage rather than skipped.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.thumbnailImage, itemModelImageMediumUrl, null, null, null, null, null, null, null, null, ((java.lang.Boolean)(true)), null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.subtitleText, itemModelTitle);
            TextViewBindingAdapter.setText(super.titleText, itemModelSubtitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only the position or full bits reach here; replacing the item alone leaves the
            // number as it is.
            app.binding.TextViewUtilsKt.setFormattedNumber(this.titleText, displayPosition);
        }
    }

    @Override
    public final void onItemClick(int lastCallbackId, android.view.View callbackArg_0) {
        app.actions.PostCurationListener listModel = this.listener;
        app.servicemain.SectionEntryUiModel itemModel = this.sectionEntry;
        java.lang.Integer countValue = this.position;

        if (listModel != null) {
            listModel.onCurationItemSelect(itemModel, countValue);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every field change is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

}
