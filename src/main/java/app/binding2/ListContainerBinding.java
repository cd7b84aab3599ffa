/*
 * Data binding for a layout with a LinearLayout root and a RecyclerView. It finds both views and
 * stores an LnbViewModel passed in under variable id 101. It binds no expressions, so a rebind
 * only clears its dirty flag.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ViewIds;
import app.lnb2.LnbViewModel;

public class ListContainerBinding extends ListContentBinding2 {
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the RecyclerView's id to slot 1. Slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    
    private long dirtyFlags = -1L;
    
    static {
        sViewIdToIndex.put(ViewIds.recyclerView, 1);
    }
    
    public ListContainerBinding(DataBindingComponent component, @NonNull View root) {
        // mapBindings returns a two-entry array whose entries the private constructor casts to the
        // root and the list.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewIdToIndex));
    }
    
    private ListContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (LinearLayout) bindings[0], (RecyclerView) bindings[1]);
        this.container.setTag(null);
        setRootTag(root);
        // Sets flag 2 and requests a rebind, so hasPendingBindings reports work until
        // executeBindings clears it.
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
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (101 == variableId) {
            setItemHandler((LnbViewModel) variable);
            return true;
        }
        return false;
    }
    
    /**
     * Storing the handler sets no flag and requests no rebind. executeBindings never reads it.
     */
    public void setItemHandler(@Nullable LnbViewModel handler) {
        this.viewModel = handler;
    }
    
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
