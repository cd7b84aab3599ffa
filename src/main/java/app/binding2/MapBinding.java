/*
 * Binds the map screen layout, which includes a pager layout and a toolbar binding held by the
 * ToolbarFragmentBinding base. It declares no variables. Its executeBindings only clears the flags
 * and runs the toolbar binding, and invalidation, lifecycle owner and pending checks are passed on
 * to that binding too. The only observed local field, 0, is the pager container.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public class MapBinding extends ToolbarFragmentBinding {

    /**
     * Sized for the 12 views: slot 1, the RelativeLayout, includes layout_map_poi_pager, whose
     * binding mapBindings puts in slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(1, new String[]{"layout_map_poi_pager"}, new int[]{2}, new int[]{R.layout.layout_map_poi_pager});
        // Slots 3 to 11 are views found by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appBar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbarTitle, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.mapContainer, 7);
        sViewsWithIds.put(R.id.actionButton, 8);
        sViewsWithIds.put(R.id.iconButton, 9);
        sViewsWithIds.put(R.id.infoText, 10);
        sViewsWithIds.put(R.id.statusText, 11);
    }

    @NonNull
    private final CoordinatorLayout root;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets it to 2.
     */
    private long dirtyFlags = -1L;

    public MapBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }
    private MapBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (AppBarLayout) bindings[3], (PagerContainerBinding) bindings[2], (TextView) bindings[10], (RelativeLayout) bindings[1], (TextView) bindings[11], (Button) bindings[8], (FragmentContainerView) bindings[7], (ImageButton) bindings[9], (ScrollToCenterWhenClickRecyclerView) bindings[6], (TextView) bindings[5], (Toolbar) bindings[4]);
        setContainedBinding(toolbarBinding);
        emptyContainer.setTag(null);
        root = (CoordinatorLayout) bindings[0];
        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets bit 0x1 only when the whole pager container changed (fieldId 0); executeBindings clears
     * the flags without checking which bit was set.
     */
    private boolean onChangePagerContainer(PagerContainerBinding pagerContainer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Pending if this binding has any dirty bit or the toolbar binding has its own pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 is kept apart from the pager bit 0x1; the toolbar binding is invalidated as well, so
     * a full refresh reaches it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given a field count of 1, so 0 is the only valid slot.
        if (localFieldId != 0) {
            return false;
        }
        return onChangePagerContainer((PagerContainerBinding) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar binding observes under the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    // This layout declares no variables, so every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags happens first; executeBindingsOn then runs whatever the toolbar
        // binding has pending.
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }
}
