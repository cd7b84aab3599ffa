/*
 * Data-binding implementation for a flight search layout that includes view_empty_search_flight,
 * bound as emptyView, inside the container in slot 2. It observes two ObservableBoolean fields of
 * a FlightMessageState: local field 0 is loading and local field 1 is expanded. Observable changes
 * mark 0x1 and 0x2, setViewModel marks 0x4, and invalidateAll marks 0x8 and also invalidates
 * emptyView. executeBindings re-reads and re-registers the observables, passes loading to
 * emptyView and shows or hides mboundView3 by expanded. It also focuses the search input on a full
 * rebind, then runs emptyView's pending bindings.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.flight.FlightMessageState;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;

public class SearchFlightBinding extends SearchListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 11 matches the binding array size. The include in the view at slot 2 goes into slot
        // 4, inflated from the view_empty_search_flight layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(2,
                new String[] {"view_empty_search_flight"},
                new int[] {4},
                new int[] {ResourceIdTable.view_empty_search_flight});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.titleText, 6);
        sViewsWithIds.put(ViewIds.headerLayout, 7);
        sViewsWithIds.put(ViewIds.descriptionText, 8);
        sViewsWithIds.put(ViewIds.resultList, 9);
        sViewsWithIds.put(ViewIds.divider, 10);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout container;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    // includes
    private final app.binding2.ViewModelBinding emptyView;

    public SearchFlightBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SearchFlightBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the number of observable local fields, matching registrations 0 and 1 in
        // executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (com.telretec.triple.view.widget.ClearableEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[2];
        this.container.setTag(null);
        this.emptyView = (app.binding2.ViewModelBinding) bindings[4];
        // emptyView is registered as a contained binding of this one; its pending work is run by
        // executeBindingsOn at the end of this class's pass.
        setContainedBinding(this.emptyView);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Passes the invalidation down, so the included layout rebinds fully along with this one.
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one still has unapplied
        // changes.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((FlightMessageState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FlightMessageState ViewModel) {
        this.listModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 was registered with the loading observable and field 1 with the
                // expanded observable; both are cast to ObservableBoolean.
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelError((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableBoolean reports; other ids return false
        // and mark nothing dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelError(androidx.databinding.ObservableBoolean ViewModelError, int fieldId) {
        // Marks bit 0x2, the expanded bit tested by the 0xe mask in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so both follow the same lifecycle.
        emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelExpandedGet = false;
        FlightMessageState viewModel = listModel;
        androidx.databinding.ObservableBoolean viewModelExpanded = null;

        // 0xf covers all four bits, so the view model is read whenever anything is dirty.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is loading 0x1, view model 0x4 or full rebind 0x8. For example, if only expanded
            // changes the flags are 0x2, so 0x2 & 0xd is 0 and loading is skipped, while 0x2 & 0xe
            // is 0x2 and expanded is re-read.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    // Points local field 0 at the current loading observable, or at null when
                    // there is no model, so an observable from a replaced model stops marking this
                    // binding dirty.
                    updateRegistration(0, viewModelLoading);


                    // The value read here is not used; emptyView receives the observable object
                    // itself on the next step.
                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoading.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                    // Same re-registration as above, for local field 1 and the expanded
                    // observable.
                    updateRegistration(1, viewModelExpanded);


                    if (viewModelExpanded != null) {
                        // read viewModel.expanded.get()
                        viewModelExpandedGet = viewModelExpanded.get();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Passes the ObservableBoolean object, possibly null, into emptyView instead of its
            // boolean value.
            this.emptyView.setViewModel(viewModelLoading);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // viewModelExpandedGet stays false when there is no model or no observable, so
            // mboundView3 is then hidden.
            ViewExtensionsKt.setVisibleOrGone(this.mboundView3, viewModelExpandedGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only a full rebind requests focus, so later loading or expanded changes do not move
            // focus back to the search input.
            TextViewUtilsKt.focusIf(this.searchInput, true);
        }
        // Runs after emptyView.setViewModel, so the value it was just given is applied in this
        // same pass.
        executeBindingsOn(emptyView);
    }
    // 0x1 viewModel.loading, 0x2 viewModel.expanded, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
