/*
 * Binds a loading row's visibility to an ObservableBoolean, showing the LinearLayout root while
 * the boolean is true and hiding it otherwise. setViewModel registers the observable as local
 * field 0, so each change to it comes back through onFieldChange and onViewModelChanged. Those set
 * a dirty bit and return true to schedule a rebind, and executeBindings then reads the current
 * value and applies it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;

public class LoadingItemBinding extends ViewModelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; mapBindings finds the single root view by its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long dirtyFlags;

    public LoadingItemBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
    }

    private LoadingItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (LinearLayout)bindings[0]);
        this.dirtyFlags = -1;
        this.layout.setTag((Object)null);

        setRootTag(view);
        invalidateAll();
    }

    private boolean onViewModelChanged(ObservableBoolean viewModel, int fieldId) {
        // Field id 0 is the whole-object notification an ObservableBoolean sends when set;
        // returning true tells the library to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 marks a full rebind and 0x1 marks a view-model change; executeBindings tests
            // both through mask 0x3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (75 == variableId) {
            setViewModel((ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ObservableBoolean viewModel) {
        // Moves the change listener from the previous observable to this one, or just drops it
        // when the argument is null.
        updateRegistration(0, viewModel);
        super.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean viewModel = this.viewModel;

        boolean viewModelIsTrue = false;

        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // A null view model leaves the value false, so the row is hidden. After
                // viewModel.set(true), the next pass passes true and the row shows.
                viewModelIsTrue = viewModel.get();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.layout, viewModelIsTrue);
        }
    }
}
