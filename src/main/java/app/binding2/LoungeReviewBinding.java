/*
 * Binds a review list screen made of an included app bar, an included empty-state view, a
 * swipe-refresh layout and a recycler view. The appbar data is passed down to the toolbar section.
 * The review view model's result LiveData is observed, and its current value is handed to the
 * empty section. Local field 1 tracks that LiveData, so a new value sets bit 2 and reruns the
 * pass, while fields 0 and 2 track the two included bindings. Invalidation, pending checks and the
 * lifecycle owner are all forwarded to the included bindings, and every pass ends by running them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.feature.item.ContentTypeFilter;
import app.feature.item.TagFilterAdapter;
import feature.lounge.viewmodel.ReviewListViewModel;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public class LoungeReviewBinding extends RefreshListBinding {

    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Bits are 1 empty section, 2 reviews LiveData, 4 app bar section, 8 review data, 16 view
     * model and 32 full refresh.
     */
    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0, the root, includes two layouts placed in slots 1 and 2. The ids of the swipe
        // layout and the recycler take slots 3 and 4, five slots in all.
        includes.setIncludes(0, new String[]{"layout_lounge_review_tab_appbar", "view_empty_lounge_contents"},
                new int[]{1, 2}, new int[]{ResourceIdTable.layout_lounge_review_tab_appbar,
                        ResourceIdTable.view_empty_lounge_contents});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.swipe_refresh_layout, 3);
        viewsWithIds.put(ViewIds.recycler_view, 4);
    }

    public LoungeReviewBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private LoungeReviewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 3 is the number of local fields the superclass tracks for change events, matching
        // the three cases of onFieldChange.
        super(bindingComponent, view, 3, (DetailViewBindingBase) bindings[2],
                (SelectableListBinding) bindings[1], (RecyclerView) bindings[4],
                (SwipeRefreshLayout) bindings[3]);
        // Registers the included bindings as children of this one, so a rebind they request goes
        // through this binding.
        setContainedBinding(toolbarSection);
        setContainedBinding(emptySection);
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Children are checked only after the own flags, since a pending change of this binding
        // already answers true.
        if (emptySection.hasPendingBindings()) {
            return true;
        }
        if (toolbarSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        emptySection.invalidateAll();
        toolbarSection.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEmptyChanged((SelectableListBinding) object, fieldId);
            case 1:
                // Field 1 is the LiveData registered in executeBindings. Only fieldId 0, a change
                // of the whole object, marks it dirty.
                return onReviewsChanged((LiveData) object, fieldId);
            case 2:
                return onAppbarChanged((DetailViewBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onEmptyChanged(SelectableListBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onReviewsChanged(LiveData<TagFilterAdapter> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onAppbarChanged(DetailViewBindingBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptySection.setLifecycleOwner(lifecycleOwner);
        toolbarSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (85 == variableId) {
            setReviewData((ContentTypeFilter) variable);
            return true;
        }
        if (101 == variableId) {
            setReviewViewModel((ReviewListViewModel) variable);
            return true;
        }
        return false;
    }

    public void setReviewData(ContentTypeFilter appbarData) {
        this.listViewModel = appbarData;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setReviewViewModel(ReviewListViewModel reviewViewModel) {
        this.viewModel = reviewViewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ContentTypeFilter appbarData = this.listViewModel;
        ReviewListViewModel reviewViewModel = this.viewModel;
        LiveData<TagFilterAdapter> reviews = null;
        // 40: appbar data changed or everything invalidated
        long flags = dirtyFlags & 40L;
        // 50: view model or its result changed, or everything invalidated
        long flags1 = dirtyFlags & 50L;
        TagFilterAdapter reviewDataValues = null;
        if (flags1 != 0L) {
            if (reviewViewModel != null) {
                // With no view model, reviews stays null, the registration for field 1 is dropped
                // and the empty section receives null.
                reviews = reviewViewModel.getResult();
            }
            // Registering again on each pass moves the observer to the current LiveData when the
            // view model is replaced.
            updateLiveDataRegistration(1, reviews);
            if (reviews != null) {
                reviewDataValues = reviews.getValue();
            }
        }
        if (flags != 0L) {
            toolbarSection.setViewModel(appbarData);
        }
        if (flags1 != 0L) {
            emptySection.setViewModel(reviewDataValues);
        }
        // The children run on every pass, even when no bit in this binding was set, so their own
        // pending changes are applied here.
        ViewDataBinding.executeBindingsOn(emptySection);
        ViewDataBinding.executeBindingsOn(toolbarSection);
    }
}
