/*
 * Data-binding implementation for a layout holding a coordinator root, an app bar, a toolbar, a
 * web view and one optional included layout. The public constructor has mapBindings collect the
 * views into a five-slot array. The private constructor casts those slots and hands them to
 * WebViewBinding2, clears the root's tag, attaches itself to the root and marks everything dirty.
 * Rebinding runs off the dirtyFlags bits, but executeBindings only resets them, so no view
 * property is written here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.di2.ViewIds;

public class AppBarWebBinding extends WebViewBinding2 {

    private static final IncludedLayouts emptyLayoutKeys = null;
    /**
     * Maps view ids to slots 1 to 4 of the mapBindings array; slot 0 is not listed and is read as
     * the root coordinator layout.
     */
    private static final SparseIntArray idToIndex;

    static {
        idToIndex = new SparseIntArray();
        idToIndex.put(ViewIds.includedLayout, 1);
        idToIndex.put(ViewIds.appBar, 2);
        idToIndex.put(ViewIds.toolbar, 3);
        idToIndex.put(ViewIds.webView, 4);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2 right away.
     */
    private long dirtyFlags = -1L;

    public AppBarWebBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, emptyLayoutKeys, idToIndex));
    }

    private AppBarWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , bindings[1] != null ? InflatedBinding.bind((android.view.View) bindings[1]) : null
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        // Clears the tag mapBindings read from this view; setRootTag then links this binding to
        // root so the binding can be looked up from the view.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 84 is accepted, and its value must be an Integer or null or the cast
        // throws ClassCastException; any other id returns false so the caller knows the variable
        // does not belong here.
        if (84 == variableId) {
            setProgress((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProgress(java.lang.Integer Progress) {
        this.pageTitle = Progress;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
