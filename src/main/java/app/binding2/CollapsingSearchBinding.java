/*
 * Binds a search-result UI model into a header layout included inside a collapsing toolbar, while
 * a recycler view and a view stub are located by id. The included header binding is treated as a
 * child: invalidation, pending checks, the lifecycle owner and binding execution are all passed
 * down to it. A stub's binding is executed only after the stub has inflated.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import app.spot.SearchResultFragmentUiModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telretec.triple.view.widget.recyclerview.PaginatedLoadRecyclerView;

public class CollapsingSearchBinding extends PaginatedListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1, the collapsing toolbar, includes one layout; its binding lands in slot 2 and is
        // handed to the superclass as loadingView.
        INCLUDES.setIncludes(1, new String[]{"view_header_search_result"}, new int[]{2}, new int[]{ResourceIdTable.view_header_search_result});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(ViewIds.recyclerView, 3);
        VIEWS_WITH_IDS.put(ViewIds.viewStub, 4);
    }

    @NonNull
    private final CoordinatorLayout mboundView0;

    @NonNull
    private final CollapsingToolbarLayout mboundView1;
    private long mDirtyFlags;

    public CollapsingSearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private CollapsingSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, tracks the included header binding through setContainedBinding.
        super(bindingComponent, root, 1
                , new ViewStubProxy((ViewStub) bindings[4])
                , (PaginatedLoadRecyclerView) bindings[3]
                , (SubtitleItemBinding) bindings[2]
        );
        this.mDirtyFlags = -1;
        // Makes this binding the parent of whatever binding the stub produces once inflated.
        this.stubProxy.setContainingBinding(this);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.loadingView);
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
        // Pending work inside the included header counts as pending here, even when this binding's
        // own mask is zero.
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is a full refresh, 0x2 the view model and 0x1 a change reported by the
            // included binding.
            mDirtyFlags = 4;
        }
        // The header is invalidated too, so a full refresh also redoes every binding inside it.
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderState((SubtitleItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderState(SubtitleItemBinding HeaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // No mask in executeBindings tests 0x1; the bit only makes a rebind run, and
                // executeBindings always forwards to the header.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (29 == variableId) {
            setViewModel((SearchResultFragmentUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SearchResultFragmentUiModel ViewModel) {
        this.presenter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchResultFragmentUiModel ViewModel = this.presenter;
        // Example: setViewModel sets 0x2, 0x6 matches and the model is handed to the header; after
        // a header-only change (0x1) the header runs again but is not given the model again.
        if ((dirtyFlags & 0x6L) != 0) {
            this.loadingView.setItem(ViewModel);
        }
        // Runs even when this mask was zero, so changes pending inside the header are applied in
        // the same pass.
        ViewDataBinding.executeBindingsOn(this.loadingView);
        if (this.stubProxy.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.stubProxy.getBinding());
        }
    }
}
