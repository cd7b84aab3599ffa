/*
 * Binds a FenvoRiaPois view model to a card made of a LinearLayout root, a grid RecyclerView, a
 * loading indicator and two included layouts for a header and a links row. Setting the model
 * through setViewModel or setVariable marks a dirty bit and requests a rebind. executeBindings
 * then reads the model and pushes the adapter, the span configuration and the loading visibility
 * onto the views. The span count ObservableInt and the loading ObservableBoolean are registered
 * during binding, so a change to either sets its own dirty bit and refreshes only the views that
 * depend on it. Each rebind ends by flushing the two included bindings.
 */
package app.binding2;

public class FenvoRiaBinding extends ProductItemBinding {

        private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        private static final android.util.SparseIntArray sViewsWithIds;
        static {
            // Slot 0, the root, contains two included layouts, and their bindings land in slots 3
            // and 4 of the five-slot array built by mapBindings.
            sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
            sIncludes.setIncludes(0,
                new String[] {"item_region_card_default_header", "item_region_card_default_links"},
                new int[] {3, 4},
                new int[] {res.R.layout.item_region_card_default_header, res.R.layout.item_region_card_default_links});
            sViewsWithIds = null;
        }
    // views
    private final DefaultHeaderBinding headerBinding;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout linksContainer;
    private final SelectableBinding linksBinding;
    @androidx.annotation.NonNull
    private final com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView recyclerView;
    @androidx.annotation.NonNull
    private final com.telretec.triple.view.widget.LoadingIconView loadingView;

    // dirty flag
    private  long mDirtyFlags = -1;

    public FenvoRiaBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // mapBindings walks the inflated root and fills a five-entry array: 0 the root
        // LinearLayout, 1 the RecyclerView, 2 the loading view, and 3 and 4 the included header
        // and links bindings.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FenvoRiaBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 2 is the number of observable local fields this binding can register, matching ids 0
        // and 1 used in onFieldChange and executeBindings.
        super(bindingComponent, root, 2
        );
        this.headerBinding = (DefaultHeaderBinding) bindings[3];
        // Registers the included binding as contained by this one so it follows this binding's
        // rebinds; the links binding is registered the same way below.
        setContainedBinding(this.headerBinding);
        this.linksContainer = (android.widget.LinearLayout) bindings[0];
        this.linksContainer.setTag(null);
        this.linksBinding = (SelectableBinding) bindings[4];
        setContainedBinding(this.linksBinding);
        this.recyclerView = (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.loadingView = (com.telretec.triple.view.widget.LoadingIconView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
                // Replaces the initial -1 with only the full-rebind bit, which still makes every
                // mask in executeBindings match on the first pass.
                invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or if either included binding still
        // needs a rebind.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (linksBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                        // Bit 8 is the full-rebind bit, and every mask checked in executeBindings
                        // includes it, so the next pass reapplies every view, including the
                        // one-time spacing decoration.
                        mDirtyFlags = 8;
        }
        headerBinding.invalidateAll();
        linksBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object , int fieldId) {
        // Local field 0 is the span count ObservableInt and local field 1 is the loading
        // ObservableBoolean, as registered with updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeLinks((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(androidx.databinding.ObservableInt Header, int fieldId) {
        // Only a change reported with field id 0 sets the span count bit (1); any other field id
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1;
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeLinks(androidx.databinding.ObservableBoolean Links, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 2;
                    return true;
            }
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 49 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (49 == variableId) {
            setViewModel((fenvoria.FenvoRiaPois) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(fenvoria.FenvoRiaPois viewModel) {
        this.productModel = viewModel;
        synchronized(this) {
            // Bit 4 marks the model itself and is part of every data mask, so a new model
            // refreshes the adapter, the spans, the loading view and both included bindings.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        fenvoria.FenvoRiaPois viewModel = this.productModel;
        // viewModel.getLoading()
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        // viewModel.getAdapter()
        androidx.recyclerview.widget.RecyclerView.Adapter viewModelAdapter = null;
        // viewModel.getSpanSizeLookup()
        androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup viewModelSpanSizeLookup;
        int viewModelSpanCountHolderGet;
        boolean viewModelLoadingGet;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is span count (1), model (4) or full rebind (8). Example: a span count change
            // alone gives dirtyFlags 1, and 1 & 0xd is nonzero, so only the span values are
            // re-read.
            if ((dirtyFlags & 0xdL) != 0) {
                // viewModel.getSpanCountHolder()
                androidx.databinding.ObservableInt viewModelSpanCountHolder;
                if (viewModel != null) {
                    viewModelSpanCountHolder = viewModel.spanCount();
                    viewModelSpanSizeLookup = viewModel.spanSizeLookup();
                } else {
                    viewModelSpanCountHolder = null;
                    viewModelSpanSizeLookup = null;
                }
                // Registering a null holder drops any observer left on a previous model's span
                // count, and a missing holder yields a span count of 0.
                updateRegistration(0, viewModelSpanCountHolder);
                if (viewModelSpanCountHolder != null) {
                    viewModelSpanCountHolderGet = viewModelSpanCountHolder.get();
                } else {
                    viewModelSpanCountHolderGet = 0;
                }
            } else {
                viewModelSpanSizeLookup = null;
                viewModelSpanCountHolderGet = 0;
            }
            // The adapter is fetched only when the model changed or a full rebind is pending;
            // otherwise it stays null and is not applied below.
            viewModelAdapter = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.getAdapter() : null;
            // 0xe is loading (2), model (4) or full rebind (8); a null model or a null flag yields
            // false, which hides the loading view.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                } else {
                    viewModelLoadingGet = false;
                }
            } else {
                viewModelLoadingGet = false;
            }
        } else {
            viewModelSpanSizeLookup = null;
            viewModelLoadingGet = false;
            viewModelSpanCountHolderGet = 0;
        }
        // The header item, the selected item and the adapter are pushed only for bits 4 or 8, so a
        // change to an observable field never resets the adapter.
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerBinding.setItem(viewModel);
            this.linksBinding.setSelectedItem(viewModel);
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        // The spacing comes from fixed dimension resources, so it is applied only on a full
        // rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.RecyclerViewUtils.setSpacingDecoration(this.recyclerView, this.recyclerView.getResources().getDimension(res.R.dimen.region_card_item_spacing), this.recyclerView.getResources().getDimension(res.R.dimen.region_card_edge_spacing), false, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            app.binding.RecyclerViewUtils.setGridSpanConfig(this.recyclerView, viewModelSpanSizeLookup, viewModelSpanCountHolderGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.loadingView, viewModelLoadingGet);
        }
        // The included bindings are flushed last so that the items set on them above are bound in
        // this same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(linksBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.spanCountHolder
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
