/*
 * Binds a single ImageView to an inventory UI model. The image URL of the model's inventory item
 * is loaded into the picture, and a tap on the picture passes the model to the click-listener
 * variable. Setters mark dirty bits and request a rebind. executeBindings consumes the bits,
 * reloads the image when the model changed or everything is invalid, and attaches the click
 * listener only on full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.listener.AirlineListener;
import app.feature.search.InventoryUiModel;

import com.telretec.triple.api.model.response.InventoryItem;

public class InventoryImageBinding extends ItineraryBaseBinding
    implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is the listener, 0x2 the model and 0x4 full invalidation. The value is -1 until the
     * constructor's invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ImageView picture;
    private final View.OnClickListener clickListener;

    public InventoryImageBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private InventoryImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0
        );
        this.picture = (ImageView) bindings[0];
        this.picture.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setCardClickListener((AirlineListener) variable);
        }
        else if (49 == variableId) {
            setInventoryItem((InventoryUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCardClickListener(AirlineListener CardClickListener) {
        // Bit 0x1 is in no mask of executeBindings. The new listener takes effect at the next tap,
        // which reads this field directly.
        this.detailModel = CardClickListener;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setInventoryItem(InventoryUiModel InventoryItem) {
        this.summaryModel = InventoryItem;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        InventoryUiModel inventoryUiModel = this.summaryModel;
        String inventoryItemImage = null;

        // 0x6 means the model changed or a full invalidation happened. A null model or inventory
        // leaves the URL null, and the null is passed to loadImage as is.
        if ((dirtyFlags & 0x6L) != 0) {
                InventoryItem inventoryItemObj = null;
                if (inventoryUiModel != null) {
                    // read viewModel.inventory
                    inventoryItemObj = inventoryUiModel.getInventory();
                }
                if (inventoryItemObj != null) {
                    // read viewModel.inventory.image
                    inventoryItemImage = inventoryItemObj.getImage();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only the view and URL arguments are set; every other loadImage option is passed as
            // null.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.picture, inventoryItemImage, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.picture, this.clickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int _internalCallbackNumber, View callbackArg_0) {
        // Both fields are read at tap time. Nothing happens without a listener, while a null model
        // is still passed through.
        AirlineListener viewModel = this.detailModel;
        InventoryUiModel inventoryUiModel = this.summaryModel;
        if (viewModel != null) {
            viewModel.onItemClick(inventoryUiModel);
        }
    }
}
