/*
 * Binds an ActionsCard view model to a card made of two included layouts, a RecyclerView and a
 * loading indicator, tracking pending work in a bit mask. Setting the model marks one bit and asks
 * for a rebind. executeBindings then takes and clears the mask under the object lock, passes the
 * model to both included bindings, and gives the list its adapter, item decoration and view pool.
 * It also shows or hides the indicator from the model's observable loading flag. A change to that
 * flag alone marks its own bit, so only the indicator is refreshed, and the included bindings are
 * flushed at the end of every pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RecyclerViewUtils;

import com.telretec.triple.view.widget.LoadingIconView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import fenvoria.ActionsCard;

/**
 * Requires following layouts:
 * - [layout/item_region_card_default_header:DefaultHeaderBinding]
 * - [layout/item_region_card_default_actions_links:ItemSelectorBinding]
 */
public class FenvoRiaWithActionsBinding extends TagBinding {

    /**
     * Declares one include group under view slot 0, the root layout. The header layout goes into
     * binding slot 3 and the actions layout into slot 4, out of 5 slots in all.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"item_region_card_default_header", "item_region_card_default_actions_links"},
            new int[] {3, 4},
            new int[] {com.telretec.triple.R.layout.item_region_card_default_header, com.telretec.triple.R.layout.item_region_card_default_actions_links});
    }
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Pending-change bits: 0x1 means the loading observable changed, 0x2 means a new view model
     * was set, and 0x4 means a full refresh was asked for. The constructor's invalidateAll
     * replaces the starting all-ones value with 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final OrientationAwareRecyclerView recyclerView;
    @NonNull
    private final LoadingIconView loadingView;
    private final DefaultHeaderBinding headerBinding;
    private final ItemSelectorBinding actionsBinding;

    public FenvoRiaWithActionsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-element array: 0 is the root LinearLayout, 1 the RecyclerView, 2
        // the loading view, and 3 and 4 the two included bindings cast below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FenvoRiaWithActionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument is the number of observed local fields; the single slot 0 holds the
        // model's loading flag, which executeBindings registers.
        super(bindingComponent, root, 1);
        this.headerBinding = (DefaultHeaderBinding) bindings[3];
        // Marking the included binding as contained ties it to this one, so it is invalidated,
        // flushed and given the lifecycle owner together with it.
        setContainedBinding(this.headerBinding);
        this.contentLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.contentLayout.setTag(null);
        this.actionsBinding = (ItemSelectorBinding) bindings[4];
        setContainedBinding(this.actionsBinding);
        this.recyclerView = (OrientationAwareRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.loadingView = (LoadingIconView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Starts with everything dirty, so the first pass binds every view even before a model is
        // set; with no model the list gets a null adapter and the indicator gets false.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in this binding or in either included binding counts; the lock guards only
        // the read of this binding's own mask.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (actionsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 instead of OR-ing drops the finer bits, because 0x4 alone passes both
            // masks in executeBindings and rebinds everything.
            dirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        actionsBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Sets bit 0x1 so the next pass re-reads only the loading flag; returning true tells the
     * framework a rebind is due, and any other fieldId returns false.
     */
    private boolean onLoadingChanged(ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            // 0 is reported for any change of the observable
            case 0 :
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the loading observable registered in executeBindings; there is no other
        // slot, so every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        actionsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Only variable id 49 is accepted, and its value is cast to ActionsCard, so a value of
            // another type throws ClassCastException. Any other id returns false, so the caller
            // can tell it was not handled.
            if (49 == variableId) {
                setViewModel((ActionsCard) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setViewModel(@Nullable ActionsCard ViewModel) {
        // The model is kept in the superclass field that executeBindings reads; null is allowed
        // and clears what the views were given.
        super.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        // requestRebind schedules executeBindings rather than running it, so several changes made
        // before the pass runs fold into one pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing the mask inside the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionsCard viewModel = super.viewModel;
        RecyclerView.RecycledViewPool viewModelVmRecycledViewPool = null;
        boolean viewModelLoadingGet = false;
        RecyclerView.Adapter viewModelAdapter = null;
        RecyclerView.ItemDecoration viewModelItemDecoration = null;
        androidx.databinding.ObservableBoolean viewModelLoading = null;

        // Any of the three bits enters this block, but a loading-only change (0x1) skips the
        // adapter, decoration and pool reads nested below.
        if ((dirtyFlags & 0x7L) != 0) {


                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemDecoration
                            viewModelItemDecoration = viewModel.getItemDecoration();
                            // read viewModel.adapter
                            viewModelAdapter = viewModel.getAdapter();
                            // read viewModel.recycledViewPool
                            viewModelVmRecycledViewPool = viewModel.getRecycledViewPool();
                        }
                }
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }


                // Registers the current loading observable in slot 0 and replaces any earlier one.
                // When the model is null this passes null, which removes the old registration, so
                // a detached model's flag no longer triggers rebinds.
                updateRegistration(0, viewModelLoading);


                // With no model or no flag, the indicator receives false.
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        // Worked case: right after setViewModel the mask is 0x2, so this block and the visibility
        // call both run; after a loading toggle it is 0x1, so only the visibility call below runs.
        if ((dirtyFlags & 0x6L) != 0) {

            // Both included bindings get the same model, and a null model also gives the list a
            // null adapter, decoration and pool.
            this.headerBinding.setItem(viewModel);
            this.actionsBinding.setItem(viewModel);
            this.recyclerView.setAdapter(viewModelAdapter);
            RecyclerViewUtils.setItemDecoration(this.recyclerView, viewModelItemDecoration);
            RecyclerViewUtils.setRecycledPool(this.recyclerView, viewModelVmRecycledViewPool);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.binding.ViewExtensionsKt.setVisibleOrGone(this.loadingView, viewModelLoadingGet);
        }
        // Flushes the included bindings now, after they received the model above, so their views
        // update in the same pass as this one.
        ViewDataBinding.executeBindingsOn(headerBinding);
        ViewDataBinding.executeBindingsOn(actionsBinding);
    }
}
