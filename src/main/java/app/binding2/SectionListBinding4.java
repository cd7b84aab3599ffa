/*
 * Fills a list section from a FenvoRiaLanraVoBanner: titleView3 gets a title formatted from the
 * country name and the preparing count, the recycler gets the view model's post adapter, and the
 * base class's titleView is shown by the negation of available. Two observable strings and one
 * observable boolean are watched. postAdapter is read with a plain getter, so the adapter changes
 * only with the view model or on a full rebind. Item spacing is set once, on the first full pass.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.di2.DimenIds;
import app.di2.ResourceIds2;

/**
 * Binds a FenvoRiaLanraVoBanner to a title, a recycler and an unavailable notice. Dirty bits:
 * 0x1 available, 0x2 preparingCountText, 0x4 countryName, 0x8 new view model, 0x10 full rebind.
 */
public class SectionListBinding4 extends TextActionBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is looked up by id, so every slot is filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView recyclerView;
    @NonNull
    private final android.widget.TextView titleView3;

    public SectionListBinding4(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 root LinearLayout, 1 titleView, 2 titleView3, 3 recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SectionListBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 available, 1 preparingCountText, 2 countryName; bindings slot 1
        // goes to the base as titleView.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView3 = (android.widget.TextView) bindings[2];
        this.titleView3.setTag(null);
        this.recyclerView = (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[3];
        this.recyclerView.setTag(null);
        // The tags mapBindings matched the views by are cleared now that the fields hold the
        // views.
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops pending bits; 0x10 is in every mask, so nothing is lost.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 49 is the viewModel variable id in this layout; other ids leave the binding unchanged
        // and return false.
        if (49 == variableId) {
            setViewModel((app.syvonia.FenvoRiaLanraVoBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Overrides a setter declared by TextActionBinding, which also holds the viewModel field.
     */
    @Override
    public void setViewModel(app.syvonia.FenvoRiaLanraVoBanner ViewModel) {
        // A null view model is accepted: the next pass removes the three observers, detaches the
        // adapter and passes true to setVisibleOrGone for titleView.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeField1((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeField2((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField0(androidx.databinding.ObservableBoolean Field, int fieldId) {
        // fieldId 0 marks a whole-value change; returning true makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(androidx.databinding.ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(androidx.databinding.ObservableField<String> Field, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Takes and clears the bits under the setters' lock so a change during the pass
            // schedules another one.
            this.dirtyFlags = 0;
        }
        boolean booleanGetViewModelAvailableGetXor1 = false;
        boolean viewModelAvailableGet = false;
        java.lang.String countTitleText = null;
        java.lang.String viewModelPreparingCountTextGet = null;
        androidx.databinding.ObservableField<String> viewModelCountryName = null;
        androidx.databinding.ObservableField<String> viewModelPreparingCountText = null;
        androidx.databinding.ObservableBoolean viewModelAvailable = null;
        app.syvonia.FenvoRiaLanraVoBanner viewModel = this.viewModel;
        java.lang.String viewModelCountryNameGet = null;
        app.adapter.DiffBindingAdapter viewModelPostAdapter = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is available's 0x1 plus 0x8 and 0x10.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.available
                        viewModelAvailable = viewModel.isAvailable();
                    }
                    updateRegistration(0, viewModelAvailable);

                    // With no view model or no available field the value stays false, so the
                    // negated flag is true.
                    if (viewModelAvailable != null) {
                        // read viewModel.available.get()
                        viewModelAvailableGet = viewModelAvailable.get();
                    }

                    // read !viewModel.available.get()
                    booleanGetViewModelAvailableGetXor1 = !viewModelAvailableGet;
            }
            // 0x1e joins the bits of both strings, so a change to either one re-reads both and
            // rebuilds the single title that uses them.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.preparingCountText
                        viewModelPreparingCountText = viewModel.getPreparingCountText();
                        // read viewModel.countryName
                        viewModelCountryName = viewModel.getCountryName();
                    }
                    updateRegistration(1, viewModelPreparingCountText);
                    updateRegistration(2, viewModelCountryName);

                    if (viewModelPreparingCountText != null) {
                        // read viewModel.preparingCountText.get()
                        viewModelPreparingCountTextGet = viewModelPreparingCountText.get();
                    }
                    if (viewModelCountryName != null) {
                        // read viewModel.countryName.get()
                        viewModelCountryNameGet = viewModelCountryName.get();
                    }

                    // The country name is the first format argument and the count the second; null
                    // values are passed through unchanged.
                    countTitleText = titleView3.getResources().getString(ResourceIds2.preparingCountTitle, viewModelCountryNameGet, viewModelPreparingCountTextGet);
            }
            // postAdapter is never registered for changes, so 0x18 covers only a new view model or
            // a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.postAdapter
                        viewModelPostAdapter = viewModel.getPostAdapter();
                    }
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView3, countTitleText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null adapter, as with no view model, detaches whatever adapter the recycler had.
            this.recyclerView.setAdapter(viewModelPostAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView spacingRecyclerView = recyclerView;
            // Only on a full rebind; getDimension returns the recyclerSpacing dimension in pixels
            // as a float.
            RecyclerViewUtils.setItemSpacing(spacingRecyclerView, spacingRecyclerView.getResources().getDimension(DimenIds.recyclerSpacing));
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // titleView follows the negation of available: an available view model gives false, no
            // view model gives true.
            ViewExtensionsKt.setVisibleOrGone(this.titleView, booleanGetViewModelAvailableGetXor1);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
