/*
 * Binds a coordinator list screen that contains one included reply-input layout. The constructor
 * maps the view tree into slots and hands them to the ListScreenBinding4 superclass. It also
 * registers the included binding, so lifecycle, invalidation, pending checks and execution all
 * reach it. A presenter set through setPresenter or setVariable is pushed into the included
 * binding on the next executeBindings. Dirty bits are guarded by synchronizing on the binding: 0x1
 * means the included binding changed, 0x2 a new presenter, 0x4 a full invalidation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import app.reply2.ReplyEditTextModel;
import com.google.android.material.appbar.AppBarLayout;

public class CoordinatorBinding2 extends ListScreenBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    private long dirtyFlags = -1L;

    static {
        // Six slots in all. The view in slot 1 holds the included layout, whose binding is placed
        // in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[]{"layout_reply_input"}, new int[]{2}, new int[]{
                ResourceIdTable.layout_reply_input});
        // Views without binding tags are found by id: the app bar goes in slot 3, the toolbar in 4
        // and the recycler view in 5. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.app_bar, 3);
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.recycler_view, 5);
    }

    public CoordinatorBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CoordinatorBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[3],
                (ConstraintLayout) bindings[1], (RecyclerView) bindings[5],
                (SearchBinding3) bindings[2], (Toolbar) bindings[4]);
        this.container.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setContainedBinding(this.emptyState);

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
        // The screen still counts as pending while the included binding has unapplied changes,
        // even when this binding's own bits are clear.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 70 is the only variable accepted. Any other id returns false, so the caller knows the
        // value was not taken.
        if (70 == variableId) {
            setPresenter((ReplyEditTextModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ReplyEditTextModel presenter) {
        this.mViewModel = presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInput((SearchBinding3) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInput(SearchBinding3 Input, int fieldId) {
        // Only a whole-object change, field id 0, marks bit 0x1. Other property ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ReplyEditTextModel presenter = this.mViewModel;
        // Mask 0x6 hands the presenter to the included binding after setPresenter (0x2) or a full
        // invalidation (0x4). A change reported only by the included binding (0x1) does not pass
        // this test.
        long flags = dirtyFlags & 0x6L;
        if (flags != 0) {
            emptyState.setModel(presenter);
        }

        // The included binding is always executed at the end, so its own pending changes are
        // flushed even when no presenter was pushed.
        executeBindingsOn(emptyState);
    }
}
