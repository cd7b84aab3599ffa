/*
 * Binds a coordinator-style list screen and keeps the side RecyclerView's adapter and data in step
 * with a view model and an adapter variable; all views are handed to the ToolbarListBinding
 * superclass or kept here. Setters store a value, OR a bit into dirtyFlags and request a rebind,
 * and executeBindings later takes and clears the bits under the lock and refreshes only what those
 * bits reach. The value 4 marks the view model, 8 the adapter and 16 the full refresh set by
 * invalidateAll. The presenter and listener variables are stored without touching dirtyFlags.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.binding.RecyclerViewUtils;
import app.di2.DimenRes;
import app.di2.ViewIds;
import app.feature.date.TagFilterListener;
import app.feature.profile.CommunityFilterUiModel;
import app.reply.RoomListState;
import app.ui.reply.UserAdapter;

public class CoordinatorListBinding extends ToolbarListBinding {
    private static final IncludedLayouts includedLayouts;
    /**
     * Maps view IDs to their slots in the 12-entry bindings array that mapBindings fills; slots 0,
     * 1, 2 and 4 are not listed here.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.containerPairLayout, 3);
        viewsWithIds.put(ViewIds.appBarLayout, 5);
        viewsWithIds.put(ViewIds.toolbar, 6);
        viewsWithIds.put(ViewIds.actionImage, 7);
        viewsWithIds.put(ViewIds.headerImage, 8);
        viewsWithIds.put(ViewIds.headerTitleText, 9);
        viewsWithIds.put(ViewIds.swipeRefreshLayout, 10);
        viewsWithIds.put(ViewIds.nestedList, 11);
    }

    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    private final InflatedBinding includedBinding;
    // dirty flag
    private long dirtyFlags = -1;

    public CoordinatorListBinding(final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts,
                        viewsWithIds));
    }

    /**
     * Slot 3 is wrapped in a ContainerPairBinding and slot 4 in an InflatedBinding only when the
     * view is present; otherwise those stay null.
     */
    private CoordinatorListBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0, (AppBarLayout) bindings[5], (ImageView) bindings[8],
                (bindings[3] != null) ? app.binding2.ContainerPairBinding
                        .bind((View) bindings[3]) : null, (RecyclerView) bindings[11],
                (ImageView) bindings[7], (SwipeRefreshLayout) bindings[10],
                (TextView) bindings[9], ( Toolbar) bindings[6],
                (RecyclerView) bindings[1]);
        this.coordinatorLayout
                = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag((Object) null);
        this.includedBinding = (bindings[4] != null) ? InflatedBinding
                .bind((View) bindings[4]) : null;
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag((Object) null);
        this.sideList.setTag((Object) null);
        setRootTag(root);
        // Runs last so that any rebind it schedules sees every view field already assigned.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs; 16 alone passes both the 0x10 test and the 0x1c mask in
            // executeBindings, so everything is refreshed.
            this.dirtyFlags = 16L;
        }

        requestRebind();
    }

    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Dispatches on the generated variable ID and returns false for an ID this layout does not
     * declare; a value of the wrong type fails its cast.
     */
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if(6 == variableId) {
            setPresenter((RoomListState) variable);
        } else if(31 == variableId) {
            setListener((TagFilterListener) variable);
        } else if(12 == variableId) {
            setViewModel((CommunityFilterUiModel) variable);
        } else if(26 == variableId) {
            setAdapter(( UserAdapter) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the presenter only: no dirty bit is set and no rebind is requested.
     */
    public void setPresenter(final RoomListState presenter) {
        this.searchViewModel = presenter;
    }

    public void setViewModel(final CommunityFilterUiModel viewModel) {
        this.homeViewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public void setAdapter(final UserAdapter adapter) {
        this.filterViewModel = adapter;
        synchronized(this) {
            this.dirtyFlags |= 8L;
        }

        notifyPropertyChanged(26);
        super.requestRebind();
    }

    public void setListener(final TagFilterListener listener) {
        this.listViewModel = listener;
    }

    protected void executeBindings() {
        final long dirtyFlags_0;
        synchronized(this) {
            dirtyFlags_0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CommunityFilterUiModel viewModel = homeViewModel;
        final UserAdapter adapter = filterViewModel;
        // 0x1c combines the view model (4), adapter (8) and full refresh (16). Example: flags 8
        // give 8 & 0x1c = 8, so the current view model's tags are read again even though only the
        // adapter changed.
        final long viewModelDirtyFlags = dirtyFlags_0 & 0x1cL;
        // With a null view model the adapter below is given null data.
        final List viewModelTags = viewModelDirtyFlags != 0 && viewModel != null ? viewModel.getTags() : null;

        // Item spacing depends on no variable, so it is applied only on a full refresh; flags 4
        // give 4 & 0x10 = 0 and the spacing is left alone.
        if ((dirtyFlags_0 & 0x10L) != 0) {
            RecyclerViewUtils.setItemSpacing(this.sideList, this.sideList.getResources()
                    .getDimension(DimenRes.itemSpacing));
        }
        if (viewModelDirtyFlags != 0) {
            RecyclerViewUtils.setAdapterWithData(this.sideList, adapter, viewModelTags);
        }
    }
}
