/*
 * Binds an ActionsCard to a card made of an included header, an included links layout, a grid
 * RecyclerView and a loading icon. Setting the view model, or a change in its span count or
 * loading observable, marks dirtyFlags. executeBindings then reads the matching values,
 * re-registers listeners on the two observables, configures the grid and loading icon, passes the
 * model to both included bindings and finally runs those children's bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the two children, so the three bindings
 * are refreshed and queried together.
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
import fenvoria.ActionsCard;

public class FenvoRiaBinding6 extends ItemViewModelBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five bindings entries; the root at index 0 contains the header layout at index 3 and the
        // links layout at index 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_region_card_default_header", "item_region_card_default_links"},
            new int[] {3, 4},
            new int[] {AppResources.LayoutRes.item_region_card_default_header, AppResources.LayoutRes.item_region_card_default_links});
        // No extra view ids are mapped, because every view comes from a binding expression or an
        // include.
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
     * Bits: 0x1 is the span count (slot 0), 0x2 the loading value (slot 1), 0x4 a new view model
     * and 0x8 a full invalidation.
     */
    private long dirtyFlags = -1L;
    public FenvoRiaBinding6(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FenvoRiaBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for the span count and one for loading.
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
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full rebind also redraws the header and links.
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
        // Pending work in either child counts as pending for the whole card.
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
                // Slot 0 holds the ObservableInt from getSpanCount, and its change sets 0x1.
                return onChangeHeader((ObservableInt) object, fieldId);
            case 1 :
                return onChangeLinks((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(ObservableInt Header, int fieldId) {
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
        // The children get the same owner, so they observe under the card's lifecycle.
        headerBinding.setLifecycleOwner(lifecycleOwner);
        linksBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setViewModel((ActionsCard) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ActionsCard ViewModel) {
        // Stored in the inherited itemViewModel field; null is accepted and leaves every value in
        // executeBindings at its default.
        this.itemViewModel = ViewModel;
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
            this.dirtyFlags = 0;
        }
        RecyclerView.Adapter adapter = null;
        ActionsCard itemViewModel = this.itemViewModel;
        ObservableInt adapter2 = null;
        int adapter2Get = 0;
        GridLayoutManager.SpanSizeLookup spanSizeLookup = null;
        ObservableBoolean loading = null;
        boolean loadingGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means invalidation, a new model or a span-count change; the span count and span
            // size lookup are read together because setGridSpanConfig needs both.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (itemViewModel != null) {
                        // read viewModel.adapter2
                        adapter2 = itemViewModel.getSpanCount();
                        // read viewModel.spanSizeLookup
                        spanSizeLookup = itemViewModel.getSpanSizeLookup();
                    }
                updateRegistration(0, adapter2);


                if (adapter2 != null) {
                    // read viewModel.adapter2.get()
                    adapter2Get = adapter2.get();
                }
            }
            // The adapter is re-read only for a new model or an invalidation, so loading or span
            // changes keep the current adapter.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (itemViewModel != null) {
                        // read viewModel.adapter
                        adapter = itemViewModel.getAdapter();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (itemViewModel != null) {
                        // read viewModel.loading
                        loading = itemViewModel.getLoading();
                    }
                // Re-registering slot 1 moves the listener onto the current model's loading field.
                updateRegistration(1, loading);


                if (loading != null) {
                    // read viewModel.loading.get()
                    loadingGet = loading.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The children receive the model here, and their own bindings run at the end of this
            // method.
            this.headerBinding.setItem(itemViewModel);
            this.linksBinding.setSelectedItem(itemViewModel);
            this.linksRecycler.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Spacing is applied only on a full invalidation, using the horizontal and vertical
            // grid dimensions from resources; a model change does not re-run it.
            RecyclerViewUtils.setSpacingDecoration(this.linksRecycler, this.linksRecycler.getResources().getDimension(AppResources.DimenRes.grid_spacing_horizontal), this.linksRecycler.getResources().getDimension(AppResources.DimenRes.grid_spacing_vertical), false, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Example: a span count of 3 with the model's lookup passes both values; a null model
            // passes null and 0.
            RecyclerViewUtils.setGridSpanConfig(this.linksRecycler, spanSizeLookup, adapter2Get);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The loading icon's visibility flag is loadingGet, which is false when the model or
            // its loading field is null.
            ViewExtensionsKt.setVisibleOrGone(this.loadingView, loadingGet);
        }
        // Running the children last means they bind the model set above within the same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(linksBinding);
    }
}
