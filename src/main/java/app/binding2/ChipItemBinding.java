/*
 * Binds a chip to an item: the title text follows the item's observable name field, and the
 * container's selected state follows its observable selected flag. A tap is forwarded to the
 * item's onClick. The bits in mDirtyFlags are 0x1 title changed, 0x2 selected changed, 0x4 new
 * item and 0x8 full refresh. executeBindings uses mask 0xd for the title path and 0xe for the
 * selected path, so an observable change only touches its own view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.filter.FilterItem;
import app.filter.SortItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChipItemBinding extends StatusBindingBase implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView titleText;
    // listeners
    private final View.OnClickListener clickListener;

    // going to use bitwise operations later so we can take advantage of
    // partial re-binding observedness on a per-field basis.
    private long mDirtyFlags = -1;

    public ChipItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for the title field and slot 1 for the selected flag.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        // Only field id 0 sets bit 0x2; other ids return false, so no rebind is scheduled.
        switch (fieldId) {
        case 0 :
        {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateRegistration calls in executeBindings: slot 0
                // carries the title field and slot 1 the selected flag.
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    // callback impls
    @Override
    public final void onItemClick(int _internalCallbackNumber, View sourceView) {
        // localize variables for thread safety
        // statusModel != null
        // statusModel
        SortItem statusModel = this.statusModel;
        // With no item set, the tap is ignored; otherwise the item receives the tapped view
        // itself.
        if (statusModel != null) {
                    statusModel.onClick(sourceView);
            }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 49 :
                // Id 49 is the only variable accepted; anything else returns false.
                setItem((SortItem) variable);
                return true;
        }
        return false;
    }
    public void setItem(SortItem Item) {
        this.statusModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String TitleGet = null;
        ObservableField<String> Title = null;
        boolean SelectedGet = false;
        ObservableBoolean Selected = null;
        // Read once before the flags are taken, so the whole pass works on one item reference.
        FilterItem statusModel = this.statusModel;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd = 0x1 | 0x4 | 0x8. The title is reread when the name field changes, when a new
            // item arrives or on a full refresh, but not when only the selected flag (0x2) flips.
            if ((dirtyFlags & 0xdL) != 0) {
                // statusModel != null
                if (statusModel != null) {
                    // read statusModel.Title
                    Title = statusModel.getNameField();
                }
                // Called even when Title is null, which drops any registration left over from a
                // previous item.
                updateRegistration(0, Title);
                if (Title != null) {
                    // read statusModel.Title.get()
                    TitleGet = Title.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Inside the 0xe branch this 0xf check always passes, so the selected field is read on
            // every selected-path pass.
            if ((dirtyFlags & 0xfL) != 0) {
                // statusModel != null
                if (statusModel != null) {
                    // read statusModel.Selected
                    Selected = statusModel.getSelectedField();
                }
            }
            // Keeps slot 1 pointed at the current item's selected flag. For example, after setItem
            // (0x4), the old item's flag no longer drives this chip.
            updateRegistration(1, Selected);

            if ((dirtyFlags & 0xeL) != 0) {
                if (Selected != null) {
                    // read statusModel.Selected.get()
                    SelectedGet = Selected.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Worked case: a flag flip sets only 0x2. Since 0x2 & 0xe is non-zero, setSelected
            // runs; since 0x2 & 0xd is zero, the title is left as it was.
            this.container.setSelected(SelectedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full refresh; later item changes keep the same listener because
            // onItemClick reads statusModel at tap time.
            ViewExtensionsKt.setClickListener(this.container, this.clickListener, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null title, from a missing item or a missing field, is passed straight to the
            // adapter.
            TextViewBindingAdapter.setText(this.titleText, TitleGet);
        }
    }
}
