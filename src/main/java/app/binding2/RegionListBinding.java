/*
 * Keeps a FenvoRiaPois card's grid, loading icon and two included layouts in line with its view
 * model. A new model, or a change in its span count or loading observable, sets bits in dirtyFlags
 * and requests a rebind. executeBindings clears the bits, reads only the affected values,
 * re-registers slots 0 and 1 on the current observables, updates the RecyclerView and loading
 * icon, hands the model to the header and links bindings and then runs their bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the two children, so the card
 * and its includes act as one unit.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.view.widget.LoadingIconView;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.di2.AppResources;
import fenvoria.FenvoRiaPois;

/**
 * Binds a FenvoRiaPois to a card with an included header, an included links layout, a grid
 * RecyclerView and a loading icon. Dirty bits: 0x1 is the spanCountHolder value, 0x2 the loading
 * value, 0x4 a new view model and 0x8 a full invalidation.
 */
public class RegionListBinding extends SectionBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five bindings entries; the root at index 0 includes the header layout at index 3 and the
        // links layout at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_region_card_default_header", "item_region_card_default_links"},
            new int[] {3, 4},
            new int[] {AppResources.LayoutRes.item_region_card_default_header, AppResources.LayoutRes.item_region_card_default_links});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout cardLayout;
    private final DefaultHeaderBinding headerBinding;
    @NonNull
    private final LoadingIconView loadingView;
    @NonNull
    private final RecyclerView linksRecycler;
    private final SelectableBinding linksBinding;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows this to 0x8.
     */
    private long dirtyFlags = -1L;
    public RegionListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RegionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the span count and 1 for loading.
        super(bindingComponent, root, 2
        );
        this.headerBinding = (DefaultHeaderBinding) bindings[3];
        // Registers the header include as a child binding of this one.
        setContainedBinding(this.headerBinding);
        this.cardLayout = (LinearLayout) bindings[0];
        this.cardLayout.setTag(null);
        this.linksBinding = (SelectableBinding) bindings[4];
        setContainedBinding(this.linksBinding);
        this.linksRecycler = (RecyclerView) bindings[1];
        this.linksRecycler.setTag(null);
        this.loadingView = (LoadingIconView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
        // The first pass therefore applies spacing, grid configuration and every other value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x8 is in every mask executeBindings tests,
                // so any pending bits are covered.
                dirtyFlags = 0x8L;
        }
        // The children are invalidated so the header and links redraw along with the card.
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
        // A pending child counts as pending for the card.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (linksBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLinks((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ObservableInt Header, int fieldId) {
        // Only fieldId 0, the whole-object notification an ObservableInt sends when set, marks
        // 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLinks(ObservableBoolean Links, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children share the card's lifecycle owner.
        headerBinding.setLifecycleOwner(lifecycleOwner);
        linksBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 49 is the only handled id; others return false so the caller knows the value was not
        // taken.
        if (49 == variableId) {
            setViewModel((FenvoRiaPois) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(FenvoRiaPois ViewModel) {
        // null is accepted; executeBindings then falls back to a null adapter, a span count of 0
        // and loading false.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear happen under one lock, so a change arriving during binding is
            // kept for the next pass.
            this.dirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = null;
        FenvoRiaPois viewModel = this.viewModel;
        ObservableInt spanCountHolder = null;
        int spanCountHolderGet = 0;
        GridLayoutManager.SpanSizeLookup spanSizeLookup = null;
        ObservableBoolean loading = null;
        boolean loadingGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // The span count and lookup are read together for setGridSpanConfig; a loading change
            // alone (0x2) skips them.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.spanCountHolder
                        spanCountHolder = viewModel.spanCount();
                        // read viewModel.spanSizeLookup
                        spanSizeLookup = viewModel.spanSizeLookup();
                    }
                // Re-registering moves slot 0's listener to the current model's span count holder;
                // null unregisters it.
                updateRegistration(0, spanCountHolder);


                if (spanCountHolder != null) {
                    // read viewModel.spanCountHolder.get()
                    spanCountHolderGet = spanCountHolder.get();
                }
            }
            // The adapter is re-read only for a new model or an invalidation.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        adapter = viewModel.getAdapter();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        loading = viewModel.getLoading();
                    }
                updateRegistration(1, loading);


                if (loading != null) {
                    // read viewModel.loading.get()
                    loadingGet = loading.get();
                }
            }
        }
        // The children get the model here and bind it at the end of this method.
        if ((dirtyFlags & 0xcL) != 0) {

            this.headerBinding.setItem(viewModel);
            this.linksBinding.setSelectedItem(viewModel);
            // A null model sets a null adapter, which leaves the list without an adapter.
            this.linksRecycler.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The decoration is added only on a full invalidation, from the horizontal and
            // vertical grid spacing dimensions; model changes do not repeat it.
            RecyclerViewUtils.setSpacingDecoration(this.linksRecycler, this.linksRecycler.getResources().getDimension(AppResources.DimenRes.grid_spacing_horizontal), this.linksRecycler.getResources().getDimension(AppResources.DimenRes.grid_spacing_vertical), false, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a span count holder at 2 passes 2 with the model's lookup; a null model
            // passes null and 0.
            RecyclerViewUtils.setGridSpanConfig(this.linksRecycler, spanSizeLookup, spanCountHolderGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The loading icon follows the loading value, and a null loading field counts as
            // false.
            ViewExtensionsKt.setVisibleOrGone(this.loadingView, loadingGet);
        }
        // The children bind last, so they see the model set above in this same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(linksBinding);
    }
}
