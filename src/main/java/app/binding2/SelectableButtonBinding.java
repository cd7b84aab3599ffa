/*
 * Binds an expense category item to one selectable button: it shows the item's icon and title,
 * mirrors the item's observable selected flag as the button's selected state, and passes the item
 * to the handler on click. Setters and the selection observer set bits in dirtyFlags and request a
 * rebind; executeBindings then clears the flags and updates only the view properties whose bits
 * are set.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewDrawableKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.expense.ItemClickHandler;
import app.expense3.ExpenseCategoryUiModel;
import res.Dimens;

public class SelectableButtonBinding extends BaseItemBinding3 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final Button button;
    private final View.OnClickListener clickListener;

    // bit 0: item selection state, bit 1: view model, bit 2: item, bit 3: initial bind
    private long dirtyFlags = -1L;

    public SelectableButtonBinding(DataBindingComponent bingingComponent, @NonNull View view) {
        this(bingingComponent, view, ViewDataBinding.mapBindings(bingingComponent, view, 1, sIncludes, sViewsWithIds));
    }
    private SelectableButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved for the item's selected ObservableBoolean, which
        // executeBindings registers.
        super(bindingComponent, root, 1);
        this.button = (Button) bindings[0];
        this.button.setTag(null);
        setRootTag(root);
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 3 is set, yet masks 0xc and 0xd both include it, so the first pass updates
            // icon, title and selection and also installs the ripple and click listener.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeState((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeState(ObservableBoolean Selected, int fieldId) {
        // An ObservableBoolean notifies with field id 0 when set, which marks the selection bit so
        // only the selection branch reruns.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int callbackArg_1, android.view.View callbackArg_0) {
        // item
        ExpenseCategoryUiModel item = this.item;
        // handler
        ItemClickHandler handler = this.handler;
        // handler.onClick
        if (handler != null) {
            handler.onClick(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((ItemClickHandler) variable);
            variableSet = true;
        } else if (49 == variableId) {
            setItem((ExpenseCategoryUiModel) variable);
            variableSet = true;
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ItemClickHandler viewModel) {
        this.handler = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(ExpenseCategoryUiModel Item) {
        this.item = Item;
        synchronized (this) {
            // Example: after setItem the flags are 0x4; 0x4 & 0xc and 0x4 & 0xd are non-zero, so
            // icon, title and selection update, while 0x4 & 0x8 is 0, so ripple and listener stay
            // as they were.
            dirtyFlags |= 0x4L;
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
        Drawable itemIconDrawable = null;
        int itemTitleResId = 0;
        int state = 0;
        ExpenseCategoryUiModel Item = this.item;
        android.content.res.Resources itemGetRootContextResources = null;

        if ((dirtyFlags & 0xcL) != 0) {

                itemGetRootContextResources = getRoot().getContext().getResources();

                if (Item != null) {
                    // read Item.iconDrawable(itemGetRootContextResources)
                    itemIconDrawable = Item.getIconDrawable(itemGetRootContextResources);
                    // read Item.titleResId
                    itemTitleResId = Item.getTitleResId();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // read Item.selected
                androidx.databinding.ObservableBoolean itemState = null;
                if (Item != null) {
                    itemState = Item.getSelected();
                }


                // Registering in slot 0 moves the change listener from the previous item's flag to
                // this one, or drops it when the flag is null.
                updateRegistration(0, itemState);


                if (itemState != null) {
                    // read Item.selected.get()
                    state = itemState.get() ? 1 : 0;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewDrawableKt.setDrawable(this.button, itemIconDrawable);
            TextViewUtilsKt.setTextFromResId(this.button, itemTitleResId);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.button.setSelected(state != 0);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only when bit 3 is set, on the first bind or after invalidateAll, since
            // background and listener do not depend on the item.
            ViewExtensionsKt.setRippleBackground(this.button, null, this.button.getResources().getDimension(Dimens.button_corner_radius), null, true);
            ViewExtensionsKt.setClickListener(this.button, this.clickListener, null);
        }
    }

}
