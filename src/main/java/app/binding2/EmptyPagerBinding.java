/*
 * Binds a layout whose header is an included child binding and whose pager and frame come from the
 * mapped view array. Construction maps four views and registers the included header as a contained
 * binding. It then clears the tags and calls invalidateAll, which marks bit 0x2 and forwards the
 * invalidation to the header. A header change on field 0 sets bit 0x1. executeBindings consumes
 * the flags, pushes TRUE into the header when bit 0x2 is set, and then runs the header's own
 * pending bindings.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public class EmptyPagerBinding extends PagerContainerBinding {

    /**
     * There are four bound slots. The included layout is hosted in slot 1, and its binding lands
     * in slot 2.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    static {
        sIncludes.setIncludes(1, new String[]{"view_empty_pois_on_map"}, new int[]{2}, new int[]{ResourceIdTable.view_empty_pois_on_map});
    }
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The pager is located by id and placed in slot 3, which the constructor casts to the
        // pager type.
        sViewsWithIds.put(ViewIds.viewPager, 3);
    }

    @NonNull
    private final android.widget.LinearLayout container;

    /**
     * Starts at -1 so every bit reads as dirty until invalidateAll narrows it to 0x2 at the end of
     * construction.
     */
    private long dirtyFlags = -1L;

    public EmptyPagerBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    private EmptyPagerBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 1
            , (CardBinding) _bindings[2]
            , (com.telretec.triple.view.widget.pager.EmptySupportViewPager) _bindings[3]
            , (android.widget.FrameLayout) _bindings[1]
            );
        setContainedBinding(this.includedHeader);
        this.container = (android.widget.LinearLayout) _bindings[0];
        this.container.setTag(null);
        this.pagerContainer.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

	@Override
	public boolean hasPendingBindings() {
	    synchronized(this) {
	        if (dirtyFlags != 0) {
	            return true;
	        }
	    }
		// Pending work in the included header also counts, so a clean outer binding still reports
		// pending while the header is dirty.
		if (includedHeader.hasPendingBindings()) {
		    return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
		    dirtyFlags = 0x2L;
		}
		includedHeader.invalidateAll();
		requestRebind();
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object _observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((CardBinding) _observable, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than 0 is ignored and returns false, so no rebind is scheduled.
     */
    private boolean onChangeEmptyState(CardBinding EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Set lifeCycleOwner for nested binding class
		includedHeader.setLifecycleOwner(lifecycleOwner);
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. Changes that arrive during the bind set
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.includedHeader.setValue(java.lang.Boolean.TRUE);
        }
	    // Runs after the header value has been set, so the header binds with the updated value in
	    // the same pass.
	    androidx.databinding.ViewDataBinding.executeBindingsOn(this.includedHeader);
    }
}
