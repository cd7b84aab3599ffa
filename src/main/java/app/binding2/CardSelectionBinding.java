/*
 * Binds a selectable card row. A LnbTab item supplies the title string, the image background, the
 * container's selected state and an observable selection flag that puts an edit icon on the title,
 * while an integer position is applied as the container width. Setters and the observable listener
 * only set bits in dirtyFlags and request a rebind; executeBindings later takes and clears the
 * bits under the lock and updates just the views whose bits are set. Bit 0x1 is the selectedState
 * field, 0x2 the item, 0x4 the position and 0x8 a full invalidation.
 */
package app.binding2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import app.lnb2.LnbTab;
import resources.ThemeResources;
import res.Drawables;

public class CardSelectionBinding extends ImageItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts 	includedViews = null;
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleView;
    private long dirtyFlags = -1;

    public CardSelectionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedViews, viewsWithIds));
    }
    private CardSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field reserves observable slot 0, which executeBindings fills with the
        // item's selectedState.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        // mapBindings found three views: the container at index 0, the image at 1 and the title at
        // 2. Each view's tag is cleared once it has been found.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // Bit 0x8 is part of every mask executeBindings tests (0xa, 0xb and 0xc), so a
                // full invalidation refreshes all views.
                dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the item's selectedState. Only fieldId 0 marks bit 0x1 and returns
                // true to ask for a rebind; any other slot or field id changes nothing.
                return onChangeViewModel((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 49 and 104 route to setItem and setPosition, and any other id returns false.
        // setPosition takes an int, so a null value for id 104 throws when it is unboxed.
        if (49 == variableId) {
            setItem((LnbTab) variable);
        }
        else if (104 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(LnbTab Item) {
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared inside the lock, so a change that arrives mid-binding
        // sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LnbTab item = this.viewModel;
        int position = this.position;
        boolean itemIsSelected = false;
        ObservableBoolean viewModelSelectedIsChecked2 = null;
        int itemTitleRes = 0;
        Resources viewRootResources = null;
        boolean viewModelSelectedIsChecked2Int1 = false;
        StateListDrawable itemCreateDrawableContext = null;
        String itemTitleResViewRootResourcesGetStringItemTitleRes = null;
        Drawable selectedStateDrawable = null;
        // With a null item the title resource stays 0, so getString is skipped. The title then
        // becomes null, the background null and the container unselected.
        if ((dirtyFlags & 0xaL) != 0) {
            viewRootResources = getRoot().getContext().getResources();
            if (item != null) {
                // read item.titleRes
                itemTitleRes = item.getTitleRes();
                // read item.createDrawable(getRoot().getContext())
                itemCreateDrawableContext = item.createDrawable(getRoot().getContext());
                // read item.isSelected
                itemIsSelected = item.isSelected();
            }
            if(viewRootResources != null && itemTitleRes != 0) {
                // read getRoot().getContext().getResources().getString(item.titleRes)
                itemTitleResViewRootResourcesGetStringItemTitleRes = viewRootResources.getString(itemTitleRes);
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if (item != null) {
                // read item.selectedState
                viewModelSelectedIsChecked2 = item.getSelectedState();
            }
            // Moves slot 0 to the current item's selectedState, or drops it when that is null, so
            // later flips of the flag come back through onFieldChange.
            updateRegistration(0, viewModelSelectedIsChecked2);
            if (viewModelSelectedIsChecked2 != null) {
                // read item.selectedState.get()
                viewModelSelectedIsChecked2Int1 = viewModelSelectedIsChecked2.get();
            }
        if((dirtyFlags & 0xbL) != 0) {
            if(viewModelSelectedIsChecked2Int1) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
                // read item.selectedState.get() ? @drawable/ic_edit_18dp : null
                selectedStateDrawable = viewModelSelectedIsChecked2Int1 ? ThemeResources.getDrawable(this.titleView.getContext(), Drawables.ic_edit_18dp) : null;
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView, itemCreateDrawableContext);
            this.container.setSelected(itemIsSelected);
            TextViewBindingAdapter.setText(this.titleView, itemTitleResViewRootResourcesGetStringItemTitleRes);
        }
        // The position itself is handed to setWidthPx as the container width; for example,
        // position 120 is passed as 120.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionsKt.setWidthPx(this.container, position);
        }
        // Example: a true selectedState puts ic_edit_18dp from ThemeResources on the title, while
        // false or a null item passes null.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewDrawableKt.setDrawable(this.titleView, selectedStateDrawable);
        }
    }
}
