/*
 * Binds a section layout of a ConstraintLayout root, an empty-state TextView and a recycler view
 * to a RecommendationRegionsSuccessUiModel and a PostCurationListener. The two setters store their
 * value, set a dirty bit and request a rebind, while the observed sections and loading fields set
 * their own bits through onFieldChange. executeBindings takes and clears the bits, reads only the
 * model parts whose masks match, then pushes grid items, impression tracking and the title into
 * the views.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SectionBinding7 extends RecyclerBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings gathers the layout's three tagged views into an array in the order the private
     * constructor reads them: 0 root, 1 text, 2 list.
     */
    public SectionBinding7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SectionBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers: 0 for sections and 1 for
        // loading.
        super(bindingComponent, root, 2
            , (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // The field initializer set every bit, but invalidateAll replaces that with 0x10 alone;
        // 0x10 is in every mask below, so the first pass still binds everything.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while bindings run
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.actions.PostCurationListener adapter = mAdapter;
        app.servicemain.SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsSuccessUiModel headerState = mHeaderState;
        androidx.databinding.ObservableField<java.util.List<app.servicemain.SectionEntryUiModel>> headerStateSections = null;
        java.util.List<app.servicemain.SectionEntryUiModel> headerStateSectionsGet = null;
        androidx.databinding.ObservableBoolean headerStateLoading = null;
        java.lang.String headerStateContentTitle = null;
        com.telretec.triple.api.model.response.SectionContent headerStateContent = null;

        // Bits: 0x1 sections, 0x2 loading, 0x4 adapter, 0x8 header state, 0x10 invalidateAll. For
        // example, setSectionContent sets 0x8, which matches 0x1d, 0x1e and 0x18, so all model
        // reads rerun; a sections change sets only 0x1 and rereads just the list.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x1dL) != 0) {
                if (headerState != null) {
                    // read headerState.getSections()
                    headerStateSections = headerState.getSections();
                }
                // Registering slot 0 routes later sets on the sections field to onFieldChange;
                // with a null headerState, null is registered.
                updateRegistration(0, headerStateSections);

                if (headerStateSections != null) {
                    // read headerState.sections.get()
                    headerStateSectionsGet = headerStateSections.get();
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {
                if (headerState != null) {
                    // read headerState.getLoading()
                    headerStateLoading = headerState.getProgressState();
                }
                updateRegistration(1, headerStateLoading);

                if ((dirtyFlags & 0x1aL) != 0 && headerStateLoading != null) {
                    // read headerState.loading.get()
                    headerStateLoading.get();
                }
            }
            // The content title is read without registration, so it refreshes only when the header
            // state is replaced or everything is invalidated.
            if ((dirtyFlags & 0x18L) != 0) {
                if (headerState != null) {
                    // read headerState.getContent()
                    headerStateContent = headerState.getContent();
                }
                if (headerStateContent != null) {
                    // read headerState.content.title
                    headerStateContentTitle = headerStateContent.getTitle();
                }
            }
        }
        // Spacing depends on no variable, so only a full invalidate applies it.
        if ((dirtyFlags & 0x10L) != 0) {

            app.binding.RecyclerViewUtils.setItemSpacing(this.recyclerView, this.recyclerView.getResources().getDimension(app.di2.R.dimen.dim_10));
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // The grid is rebuilt when sections, adapter or header state change; a null list or
            // adapter is passed on as is.
            app.servicemain.ServiceMainBindingAdapterKt.setGridItems(this.recyclerView, headerStateSectionsGet, app.di2.R.layout.item_service_main_recommendation_region, adapter);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // The loading observable itself, not its value, goes to impression tracking together
            // with the adapter.
            app.impression.ImpressionTrackingKt.trackImpressionsAndRefresh(this.recyclerView, headerStateLoading, adapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.emptyText, headerStateContentTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Ids other than 31 and 49 return false, telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((app.actions.PostCurationListener) variable);
        }
        else if (49 == variableId) {
            setSectionContent((app.servicemain.SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsSuccessUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 reruns the grid and impression tracking but not the title.
     */
    public void setViewModel(@Nullable app.actions.PostCurationListener ViewModel) {
        this.mAdapter = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setSectionContent(@Nullable app.servicemain.SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsSuccessUiModel SectionContent) {
        this.mHeaderState = SectionContent;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    private boolean onSectionsChanged(androidx.databinding.ObservableField<java.util.List<app.servicemain.SectionEntryUiModel>> HeaderState_sections, int fieldId) {
        // fieldId 0 is what an ObservableField reports when its whole value is set; it marks bit
        // 0x1 and returns true so a rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean HeaderState_loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for sections, 1 for loading.
        switch (localFieldId) {
            case 0 :
                return onSectionsChanged((androidx.databinding.ObservableField<java.util.List<app.servicemain.SectionEntryUiModel>>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
/* flag mapping
    flag 0 (0x1L): headerState.sections
    flag 1 (0x2L): headerState.loading
    flag 2 (0x4L): viewModel
    flag 3 (0x8L): sectionContent
    flag 4 (0x10L): invalidateAll
  flag mapping end*/
}
