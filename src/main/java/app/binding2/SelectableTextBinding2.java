/*
 * Binds an item with an observable label and an observable selected flag to a clickable container
 * and its text view. setHandler stores the item, and the two observables are registered in slots 0
 * and 1, so a change to either sets a dirty bit and rebinds only what it affects. Clicks on the
 * container go through a ClickListener back to onItemClick, which passes the clicked view to the
 * current item's onClick.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.filter.FilterItem;
import app.filter.ScrapTabItem;

public class SelectableTextBinding2 extends ButtonBarBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
            // No view is looked up by id: both bindings, the container at 0 and the label at 1,
            // come from the layout's binding tags.
            VIEWS_WITH_IDS = null;
    }

    /**
     * Bits: 0x1 text changed, 0x2 selected changed, 0x4 item replaced, 0x8 full rebind. Every bit
     * is set until invalidateAll narrows it to 0x8.
     */
    private     long                                             mDirtyFlags = -1L;
    @NonNull    private final LinearLayout                       container;
    @NonNull    private final TextView                           labelText;
                private final View.OnClickListener               clickListener;

    public SelectableTextBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    private SelectableTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
            bindingComponent,
            root,
            2
        );

        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        // Built with this binding as its callback and source id 1; it is attached to the container
        // only on a full rebind.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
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
                return onChangeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelected(ObservableBoolean Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ScrapTabItem viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onClick(callbackArg_0);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setHandler((ScrapTabItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(ScrapTabItem Handler) {
        this.viewModel = Handler;
        // 0x4 lies in both the 0xd and 0xe masks, so a new item re-reads and re-registers both
        // observables.
        synchronized(this) {
                    mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final FilterItem viewModel = this.viewModel;
        boolean selectedGet = false;
        String textGet = null;

        // 0xd covers text changes, item replacement and a full rebind; 0xe covers the same for the
        // selected flag. Example: a change to the selected flag alone (0x2) runs only the second
        // read and setSelected, and leaves the label text untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> viewModelText = null;
                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getNameField();
                }
                // Registering slot 0 with the new field moves the observer to it; a null field
                // drops the old observer and leaves the text null.
                updateRegistration(0, viewModelText);
                if (viewModelText != null) {
                    textGet = viewModelText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean viewModelSelected = null;
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelectedField();
                }
                updateRegistration(1, viewModelSelected);
                if (viewModelSelected != null) {
                    selectedGet = viewModelSelected.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                    // With no item or no selected field, selectedGet stays false, so the container
                    // is shown unselected.
                    this.container.setSelected(selectedGet);
        }
            if ((dirtyFlags & 0x8L) != 0) {
                    ViewExtensionsKt.setClickListener(this.container, this.clickListener, null);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    TextViewBindingAdapter.setText(this.labelText, textGet);
            }
    }
}
