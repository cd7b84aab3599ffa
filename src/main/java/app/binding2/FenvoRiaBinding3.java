/*
 * Binds a fenvoria.ActionsCard view model to a card with a LinearLayout root, a RecyclerView grid,
 * a loading view and two included layouts, a header and a links row. Setters and observable
 * callbacks OR bits into dirtyFlags and request a rebind. executeBindings then takes and clears
 * the bits under the lock, reads only the view-model values those bits cover, pushes them to the
 * views and finally runs the included bindings. Bits: 0x1 span count changed, 0x2 loading changed,
 * 0x4 view model replaced, 0x8 full rebind from invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import res.R;

public class FenvoRiaBinding3 extends TagBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    private static final SparseIntArray VIEW_IDS;

    static {
        // Five binding slots. Slot 0, the root, includes the header layout at slot 3 and the links
        // layout at slot 4, which is why the constructor casts bindings[3] and bindings[4] to the
        // included binding types.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(5);
        INCLUDED_LAYOUTS.setIncludes(0, 
            new String[] {"item_region_card_default_header", "item_region_card_default_links"},
            new int[] {3, 4},
            new int[] {R.layout.item_region_card_default_header, R.layout.item_region_card_default_links});
        // Null, so no view in this layout is looked up by ID.
        VIEW_IDS = null;
    }

    @NonNull
    private final com.telretec.triple.view.widget.LoadingIconView loadingView;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final RecyclerView recyclerView;
    private final SelectableBinding linksBinding;
    private final DefaultHeaderBinding headerBinding;
    /**
     * Starts at -1, with all bits set, so a binding is pending even before the constructor's
     * invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public FenvoRiaBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private FenvoRiaBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the span-count ObservableInt and 1 for the loading
        // ObservableBoolean, matching the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 2
            );
        this.headerBinding = (app.binding2.DefaultHeaderBinding) bindings[3];
        setContainedBinding(this.headerBinding);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.linksBinding = (SelectableBinding) bindings[4];
        setContainedBinding(this.linksBinding);
        this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.loadingView = (com.telretec.triple.view.widget.LoadingIconView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Schedules the first bind with only the full-rebind bit; the view-model bit is added
        // later by setViewModel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only the full-rebind bit remains. Masks 0xc, 0xd and
                // 0xe all contain 0x8, so every value is still re-read.
                dirtyFlags = 0x8L;
        }
        // Included bindings keep their own dirty state, so each is invalidated separately.
        headerBinding.invalidateAll();
        linksBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts, because executeBindings runs both
        // at its end.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (linksBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        linksBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is accepted; any other id returns false, so the caller learns this
        // binding has no such variable.
        if (49 == variableId) {
            setViewModel((fenvoria.ActionsCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. Only fieldId 0 marks the value
        // dirty; other field ids return false and change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderState((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemState((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderState(androidx.databinding.ObservableInt HeaderState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemState(androidx.databinding.ObservableBoolean ItemState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 lies inside masks 0xc, 0xd and 0xe, so a new view model refreshes the adapter, the
     * span setup, the loading state and both included cards. Only the spacing decoration, which is
     * guarded by 0x8 alone, is left as it is.
     */
    public void setViewModel(fenvoria.ActionsCard viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableInt HeaderState = null;
        androidx.databinding.ObservableBoolean ItemState = null;
        fenvoria.ActionsCard viewModel = this.viewModel;
        int viewModelSpanCountGet = 0;
        boolean ItemStateGet = false;
        androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup viewModelSpanSizeLookup = null;
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelAdapter = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers the span count (0x1), the view model (0x4) and a full rebind (0x8).
            // For example, a span-count change alone (0x1) re-reads spanCount but skips the
            // adapter block guarded by 0xc.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spanCount
                        HeaderState = viewModel.getSpanCount();
                        // read viewModel.spanSizeLookup
                        viewModelSpanSizeLookup = viewModel.getSpanSizeLookup();
                    }
                    // Runs on each pass through this block, even with null, so slot 0 always
                    // follows the ObservableInt the current view model returns.
                    updateRegistration(0, HeaderState);
                if (HeaderState != null) {
                    // read viewModel.spanCount.get()
                    viewModelSpanCountGet = HeaderState.get();
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
            // Mask 0xe covers loading (0x2), the view model and a full rebind.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        ItemState = viewModel.getLoading();
                    }
                    updateRegistration(1, ItemState);


                if (ItemState != null) {
                    // read viewModel.loading.get()
                    ItemStateGet = ItemState.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Both included bindings receive the same view model object; their own views update
            // when executeBindingsOn runs below.
            this.headerBinding.setItem(viewModel);
            this.linksBinding.setSelectedItem(viewModel);
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no view model, a span count of 0 and a null lookup are what reach
            // setGridSpanConfig.
            app.binding.RecyclerViewUtils.setGridSpanConfig(this.recyclerView, viewModelSpanSizeLookup, viewModelSpanCountGet);
        }
        // The spacing depends only on a dimension resource, so it is applied only on a full
        // rebind, never on a view-model change.
        if ((dirtyFlags & 0x8L) != 0) {

            app.binding.RecyclerViewUtils.setSpacingDecoration(this.recyclerView, 0f, this.recyclerView.getResources().getDimension(R.dimen.grid_section_product_margin_bottom), false, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // ItemStateGet stays false when there is no view model or loading observable, and that
            // false is what setVisibleOrGone receives.
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.loadingView, ItemStateGet);
        }
        // Included bindings run after this binding's own views, so they bind with the view model
        // set just above.
        executeBindingsOn(headerBinding);
        executeBindingsOn(linksBinding);
    }
}
