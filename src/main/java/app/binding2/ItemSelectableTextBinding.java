/*
 * Binds a filter entry: its name is shown in a TextView, its selected flag sets the root
 * LinearLayout's selected state, and a tap on the root is forwarded, with the tapped view, to the
 * DynamicFilterItem. setViewModel stores the item in mSection. The item's name ObservableField and
 * selected ObservableBoolean are registered in local slots 0 and 1, so a change to either arrives
 * in onFieldChange and sets its own dirty bit. executeBindings then re-reads and applies only the
 * values those bits mark.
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

import app.click.ClickListener;
import app.filter.DynamicFilterItem;
import app.filter.FilterItem;
import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemSelectableTextBinding extends SectionBinding3  implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds =null;
    @NonNull
    private final LinearLayout mRoot;

    @NonNull
    private final TextView mTitle;
    private final View.OnClickListener mClickListener;
    /**
     * Bits: 0x1 name changed, 0x2 selected flag changed, 0x4 new item, 0x8 full refresh. Starting
     * at -1 makes the first pass count as pending.
     */
    private long mDirtyFlags = -1L;

    public ItemSelectableTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots: index 0 is the root row and index 1 is the title text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemSelectableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches the two observables registered in executeBindings.
        super(bindingComponent, root, 2);

        this.mRoot = (LinearLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag((Object) null);

        setRootTag(root);
        this.mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean selected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 49 is accepted. Any other id returns false, telling the caller this
        // binding does not hold that variable.
        if (49 == variableId) {
            setViewModel((DynamicFilterItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DynamicFilterItem ViewModel) {
        this.mSection = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override

    public final void onItemClick(int sourceId, View callbackArg0) {
        // Nothing happens while no item is set; otherwise the item receives the view that was
        // tapped.
        DynamicFilterItem viewModel = mSection;
        if (viewModel != null) {
            viewModel.onClick(callbackArg0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle = null;
        // mSection is read once into a local, so both observables in this pass come from the same
        // item.
        FilterItem viewModel = mSection;
        boolean viewModelSelectedState = false;
        ObservableBoolean viewModelSelected = null;

        // 0xF is the union of all four bits; the nested masks decide which values are fetched.
        if ((dirty & 0xFL) != 0) {


            // 0xD means name changed, new item or full refresh, so a selection-only change (0x2)
            // skips re-reading the name. Re-registering slot 0 moves the observer to the current
            // item's name field, or drops it when there is none.
            if ((dirty & 0xDL) != 0) {

                if (viewModel != null) {
                    viewModelTitle = viewModel.getNameField();
                }
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xE means selected flag changed, new item or full refresh, so a name-only change
            // (0x1) leaves the selection untouched.
            if ((dirty & 0xEL) != 0) {

                if (viewModel != null) {
                    viewModelSelected = viewModel.getSelectedField();
                }
                updateRegistration(1, viewModelSelected);


                if (viewModelSelected != null) {
                    viewModelSelectedState = viewModelSelected.get();
                }
            }
        }
        if ((dirty & 0xEL) != 0) {

            // With no item, or an item without a selected field, the value stays false and the row
            // shows as unselected.
            this.mRoot.setSelected(viewModelSelectedState);
        }
        if ((dirty & 0x8L) != 0) {

            // The click listener is attached once per full refresh; onItemClick reads mSection at
            // tap time.
            ViewExtensionsKt.setClickListener(this.mRoot, mClickListener,null);
        }
        if ((dirty & 0xDL) != 0) {

            // With no item or an empty name field, null is handed to the adapter as the text.
            TextViewBindingAdapter.setText(this.mTitle, viewModelTitleGet);
        }
    }
}
