/*
 * Binds a layout whose root ConstraintLayout holds an app bar, a toolbar, a title, three text
 * views and a check box, and hands those views to PostActivityBinding. It declares no bound
 * variables and observes no fields. So executeBindings only clears the dirty bits, and no view is
 * ever written by the binding itself.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.di2.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public class ToolbarLayoutBinding extends PostActivityBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Every child view here is found by id, and the values 1-7 are their slots in the
        // mapBindings array, with slot 0 left for the tagged root.
        sViewsWithIds.put(ViewIds.appBar, 1);
        sViewsWithIds.put(ViewIds.toolbar, 2);
        sViewsWithIds.put(ViewIds.toolbarTitle, 3);
        sViewsWithIds.put(ViewIds.descriptionText, 4);
        sViewsWithIds.put(ViewIds.infoText, 5);
        sViewsWithIds.put(ViewIds.noteText, 6);
        sViewsWithIds.put(ViewIds.checkBox, 7);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ToolbarLayoutBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in base-class parameter order, not slot order: check box (7) first,
        // then app bar (1), the three texts (4, 6, 5), the title (3) and the toolbar (2).
        super(bindingComponent, root, 0
            , (CheckBox) bindings[7]
            , (AppBarLayout) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (Toolbar) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, so after the first pass hasPendingBindings returns
        // false until invalidateAll sets bit 0x1 again.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    // bit 0x1: initial bind
    private  long dirtyFlags = 0xffffffffffffffffL;
}
