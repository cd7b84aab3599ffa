/*
 * Binds a SelectableItem to a single TextView that is also the layout root. The item's name
 * becomes the text, and its observable selected state drives the view's selected flag, bold or
 * normal style and background color. The dirty mask uses bit 1 for the selected observable, 2 for
 * a new item and 4 for invalidateAll. executeBindings re-reads selection on any of these bits but
 * sets the text only for bits 2 and 4.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import app.di2.ColorResources;
import app.dialog.SelectableItem;

import app.binding.TextViewUtilsKt;

public class SelectableTextBinding extends BaseSectionBinding2 {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViews = null;
    @NonNull
    private final TextView label;

    private long mDirtyFlags = -1L;

    public SelectableTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // With no included layouts and no id map, the single bindings slot holds the root, which
        // is the label itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViews));
    }
    private SelectableTextBinding(
        DataBindingComponent bindingComponent,
        View root,
        Object[] bindings
    ) {
        // One local field: the selected observable that executeBindings registers in slot 0.
        super(bindingComponent, root, 1);
        this.label = (TextView) bindings[0];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            // 4 starts a full pass, and both masks below include it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemSelected((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeItemSelected(ObservableBoolean item_selected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((SelectableItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SelectableItem viewModel) {
        // The item is kept in the inherited sectionState field, which executeBindings reads.
        this.sectionState = viewModel;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SelectableItem viewModel = sectionState;
        // Example: a selection toggle alone gives flags 1. Because 1 & 7 is non-zero, selection is
        // re-read and the label restyled. Because 1 & 6 is 0, name stays null and the text is not
        // touched.
        long selectionDirty = dirtyFlags & 7L;
        boolean selected = false;
        ObservableBoolean itemSelected = null;
        String textStyle = null;
        String name;
        int backgroundColor;

        if (selectionDirty != 0L) {
            name = (dirtyFlags & 6L) != 0L && viewModel != null ? viewModel.getName() : null;
            if (viewModel != null) {
                itemSelected = viewModel.getSelectedState();
            }
            // Registers the current observable in slot 0, or clears the slot when the item or its
            // state is null, so toggles on a previous item stop rebinding this view.
            updateRegistration(0, itemSelected);
            if (itemSelected != null) {
                selected = itemSelected.get();
            }
            if (selectionDirty != 0L) {
                dirtyFlags |= selected ? 80L : 40L;
            }
            // With no item or no state, selected stays false and the label gets the normal style
            // and the unselected background.
            textStyle = selected ? "bold" : "normal";
            backgroundColor = getColorFromResource(label, selected ? ColorResources.selected_background : ColorResources.unselected_background);
        } else {
            backgroundColor = 0;
            name = null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            this.label.setSelected(selected);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.label, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            TextViewUtilsKt.setTextStyle(this.label, textStyle);
        }
        if ((dirtyFlags & 6L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, name);
        }
    }
}
