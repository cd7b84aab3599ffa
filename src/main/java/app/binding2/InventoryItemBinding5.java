/*
 * Binds an inventory thumbnail: the item's image URL is loaded into it, two ObservableInt values
 * set its height and width in pixels, and a click on it hands the item to an
 * InventoryItemListener. The two ObservableInts are registered as local fields 0 and 1, so a set()
 * on either reaches onFieldChange and marks bit 1 or 2 without any setter call. Setters mark bit 4
 * (listener) and 8 (item), and 16 is the full rebind. executeBindings takes and clears the bits,
 * then applies only the views those bits affect.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableInt;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.dialog.InventoryItemListener;

import com.telretec.triple.api.model.response.InventoryItem;

public class InventoryItemBinding5 extends InventoryItemBinding4 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    // Bits mark changed variables; the highest bit forces a full rebind.
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public InventoryItemBinding5(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
        // 2 tagged views: the root layout at index 0 and the thumbnail at index 1.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 2, sIncludes, sViewsWithIds));
    }

    private InventoryItemBinding5(
            androidx.databinding.DataBindingComponent bindingComponent,
            View v,
            Object[] objArr
    ) {
        // 2 local fields reserve registration slots 0 and 1 for the left and right ObservableInts.
        super(bindingComponent, v, 2, (ImageView) objArr[1]);

        thumbnail.setTag(null);

        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);

        setRootTag(v);
        // The click listener reports source id 1 to onItemClick; it is installed on the thumbnail
        // only during a full rebind.
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    private boolean onFlag0Changed(ObservableInt observable, int fieldId) {
        // fieldId 0 is the notification an ObservableInt sends when its whole value changes; other
        // ids are ignored and false is returned.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onFlag1Changed(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the bit above left (1), right (2), listener (4) and item (8), and every mask
            // in executeBindings includes it.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the updateRegistration slots: 0 for the left value, 1 for the
        // right.
        switch (localFieldId) {
            case 0: {
                return onFlag0Changed((ObservableInt) object, fieldId);
            }
            case 1: {
                return onFlag1Changed((ObservableInt) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both values are read at click time, so a click after setItem and before the next rebind
        // already uses the new item; a null item is passed on as null.
        InventoryItemListener handler = eventHandler;
        InventoryItem item = this.item;
        if (handler != null) {
            handler.onItemSelected(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 31 -> {
                setListener((InventoryItemListener) variable);
                return true;
            }
            case 49 -> {
                setItem((InventoryItem) variable);
                return true;
            }
            case 51 -> {
                setLeftValue((ObservableInt) variable);
                return true;
            }
            case 52 -> {
                setRightValue((ObservableInt) variable);
                return true;
            }
        }
        return false;
    }

    public void setListener(InventoryItemListener listener) {
        eventHandler = listener;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(InventoryItem item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setLeftValue(ObservableInt leftValue) {
        // Registering slot 0 stops listening to the previously registered observable and starts on
        // this one, so its later set() calls mark bit 1.
        updateRegistration(0, leftValue);
        countState = leftValue;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public void setRightValue(ObservableInt rightValue) {
        updateRegistration(1, rightValue);
        selectedState = rightValue;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        InventoryItem item = this.item;
        ObservableInt leftValue = this.countState;
        ObservableInt rightValue = this.selectedState;
        // 24 is item (8) or full rebind (16): only these reload the image.
        long itemMask = 24L;
        String imageUrl = null;
        if ((dirtyFlagsLocal & itemMask) != 0L && item != null) {
            imageUrl = item.getImage();
        }
        // 17 is left (1) or full rebind (16); e.g. leftValue.set(120) marks bit 1, so the next
        // pass sets height 120 px while width stays untouched because 1 & 18 is 0.
        long leftMask = 17L;
        int leftInt = 0;
        // A null observable leaves leftInt at 0, so the height is set to 0 px.
        if ((dirtyFlagsLocal & leftMask) != 0L && leftValue != null) {
            leftInt = leftValue.get();
        }
        long rightMask = 18L;
        int rightInt = 0;
        if ((dirtyFlagsLocal & rightMask) != 0L && rightValue != null) {
            rightInt = rightValue.get();
        }

        if ((dirtyFlagsLocal & rightMask) != 0L) {
            // Width comes from the right value and height from the left, each only when its own
            // bit or the full-rebind bit is set.
            ViewExtensionsKt.setWidthPx(thumbnail, rightInt);
        }
        if ((dirtyFlagsLocal & leftMask) != 0L) {
            ViewExtensionsKt.setHeightPx(thumbnail, leftInt);
        }
        if ((dirtyFlagsLocal & itemMask) != 0L) {
            // Only the image URL and one Boolean.TRUE option are given; every other positional
            // option is null.
            ImageViewBindingAdapterKt.loadImage(
                    thumbnail,
                    imageUrl,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    Boolean.TRUE,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
            );
        }
        // The listener (bit 4) is in no mask because onItemClick reads it on each click, so the
        // click listener is installed only once, on a full rebind.
        if ((dirtyFlagsLocal & 16L) != 0L) {
            ViewExtensionsKt.setClickListener(thumbnail, this.clickListener, null);
        }
    }
}
