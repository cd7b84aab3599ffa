/*
 * Binds an itinerary editor screen to an ItineraryEditorViewModel through two LiveData values. The
 * draft itinerary decides whether the content layout and the title view are shown, and the loading
 * flag drives the progress bar and whether emptyView is enabled. setViewModel and the LiveData
 * change callbacks add bits to mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears those bits and re-reads only the LiveData whose bits are set. The app bar, toolbar and
 * recycler view are found by id and passed to the parent binding without being bound here.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.di2.AppResources;

import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.api.model.response.DraftItinerary;
import com.telretec.triple.feature.itinerary.ItineraryEditorViewModel;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

public class ItineraryDetailBinding extends ItineraryToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5, 6 and 7 are located by view id; slots 0 to 4 are located by binding tag and have
     * their tags cleared in the constructor.
     */
    private static final SparseIntArray sViewsWithIds =
        new SparseIntArray();
    /**
     * Bits: 0x1 means the draft itinerary changed, 0x2 the loading flag changed, 0x4 the view
     * model was replaced and 0x8 a full rebind.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ProgressBar progressBar;

    static {
        sViewsWithIds.put(AppResources.ViewIds.appBar, 5);
        sViewsWithIds.put(AppResources.ViewIds.toolbar, 6);
        sViewsWithIds.put(AppResources.ViewIds.recyclerView, 7);
    }

    public ItineraryDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItineraryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable fields: 0 for the draft itinerary LiveData and 1 for the loading
        // LiveData.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[5]
            , (TextView) bindings[1]
            , (OrientationAwareRecyclerView) bindings[7]
            , (TextView) bindings[3]
            , (Toolbar) bindings[6]
            );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.titleView.setTag(null);
        this.emptyView.setTag(null);
        setRootTag(root);
        // Schedules the first bind; until it runs, the views keep the state the layout gave them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both the 0xd and the 0xe masks, so both LiveData values are registered
                // and read on the next pass.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 101 is accepted and any other id returns false; an object that is not an
        // ItineraryEditorViewModel throws ClassCastException.
        if (101 == variableId) {
            setViewModel((ItineraryEditorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ItineraryEditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new view model re-registers both LiveData observers
            // against its own LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of either LiveData arrives here and marks only its own bit, so executeBindings
        // refreshes just the views that depend on it.
        switch (localFieldId) {
            case 0 :
                return onChangeItineraryObservable((androidx.lifecycle.LiveData<DraftItinerary>) object, fieldId);
            case 1 :
                return onChangeLoadingObservable((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItineraryObservable(androidx.lifecycle.LiveData<DraftItinerary> Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeLoadingObservable(androidx.lifecycle.LiveData<Boolean> Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        ItineraryEditorViewModel viewModel = this.viewModel;
        // draftItinerary.value != null
        boolean itineraryObservableValueJavaLangObjectNull = false;
        // viewModel.loadingVisible.value
        Boolean viewModelLoadingVisibleValue = null;
        // enabled unless loading is visible
        boolean viewModelLoadingVisibleValueJavaLangObjectNullViewModelLoadingVisibleValueViewModelLoadingVisibleValueTrue = false;
        // draftItinerary.value
        DraftItinerary itineraryObservableValue = null;
        // viewModel.loadingVisible
        androidx.lifecycle.LiveData<Boolean> viewModelLoadingVisible = null;
        // viewModel.draftItinerary
        androidx.lifecycle.LiveData<DraftItinerary> viewModelItineraryObservable = null;
        // !viewModel.loadingVisible.value, null counted as false
        boolean viewModelLoadingVisibleValueNotViewModelLoadingVisibleValue = false;


        // Example: only the loading value changed (0x2). 0x2 & 0xd = 0, so the itinerary is not
        // re-read, while 0x2 & 0xe = 0x2, so the progress bar and emptyView are updated.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.draftItinerary
                        viewModelItineraryObservable = viewModel.getDraftItinerary();
                    }
                    // Binds local field 0 to this LiveData, replacing the observer on the previous
                    // view model's LiveData; passing null removes it.
                    updateLiveDataRegistration(0, viewModelItineraryObservable);


                    if (viewModelItineraryObservable != null) {
                        // read viewModel.draftItinerary.value
                        itineraryObservableValue = viewModelItineraryObservable.getValue();
                    }


                    // read draftItinerary.value != null
                    itineraryObservableValueJavaLangObjectNull = (itineraryObservableValue) != (null);
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
                    updateLiveDataRegistration(1, viewModelLoadingVisible);


                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.value
                        viewModelLoadingVisibleValue = viewModelLoadingVisible.getValue();
                    }


                    // safeUnbox turns a null value into false, so a missing loading flag counts as
                    // not loading and this becomes true.
                    viewModelLoadingVisibleValueNotViewModelLoadingVisibleValue = !ViewDataBinding.safeUnbox(viewModelLoadingVisibleValue);
                    // Boxing and unboxing the primitive leaves the value unchanged; it becomes the
                    // enabled state for emptyView.
                    viewModelLoadingVisibleValueJavaLangObjectNullViewModelLoadingVisibleValueViewModelLoadingVisibleValueTrue = ViewDataBinding.safeUnbox(viewModelLoadingVisibleValueNotViewModelLoadingVisibleValue);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                // Receives the Boolean as read, which is null when no loading value is available.
                ViewExtensionsKt.setVisibleOrGone(this.progressBar, viewModelLoadingVisibleValue);
                // emptyView is enabled whenever loading is not visible, including before any
                // loading value exists.
                this.emptyView.setEnabled(viewModelLoadingVisibleValueJavaLangObjectNullViewModelLoadingVisibleValueViewModelLoadingVisibleValueTrue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The content layout and the title view share one flag, so they appear and disappear
            // together.
            ViewExtensionsKt.setVisibleOrGone(this.contentLayout, itineraryObservableValueJavaLangObjectNull);
            ViewExtensionsKt.setVisibleOrGone(this.titleView, itineraryObservableValueJavaLangObjectNull);
        }
    }
}
