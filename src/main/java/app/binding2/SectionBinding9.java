/*
 * Binds a popular-places section model and a curation handler to a list with an included header.
 * The setters store their values and mark bits. executeBindings reads the section's list
 * observable, its title and its progress observable, and registers both observables so their
 * changes trigger a partial rebind. It then feeds the grid list, the header binding, the spacing
 * decoration and impression tracking. The header child binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.actions.PostCurationListener;
import app.binding.RecyclerViewUtils;
import app.impression.ImpressionTrackingKt;
import app.servicemain.SectionEntryUiModel;
import app.servicemain.SectionUiModel2;
import app.servicemain.ServiceMainBindingAdapterKt;

import com.telretec.triple.api.model.response.SectionContent;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import java.util.List;

import app.di2.DimenRes;
import app.di2.ResourceIdTable;

public class SectionBinding9 extends ShowcaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final OrientationAwareRecyclerView mSectionList;
    private final TextVariableBinding mHeaderBinding;

    private long mDirtyFlags = -1L;

    static {
        // Three slots: 0 the root container, 1 the section list and 2 the included header layout
        // inside slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
                0,
                new String[]{"layout_service_main_section_header"},
                new int[]{2},
                new int[]{ResourceIdTable.layout_service_main_section_header}
        );
        sViewsWithIds = null;
    }

    public SectionBinding9(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SectionBinding9(androidx.databinding.DataBindingComponent bindingComponent,
                     View root,
                     Object[] bindings) {

        // Two observable fields are declared, matching local ids 0 (sections) and 1 (progress
        // state) in onFieldChange.
        super(bindingComponent,
                root, 2);

        mHeaderBinding = (TextVariableBinding) bindings[2];
        setContainedBinding(mHeaderBinding);

        mContainer = (LinearLayout) bindings[0];  // LinearLayout
        mContainer.setTag(null);

        mSectionList = (OrientationAwareRecyclerView) bindings[1]; // RecyclerView
        mSectionList.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit and is in every mask below, so the next pass refreshes
            // everything, including the spacing decoration that is set only then.
            mDirtyFlags = 0x10L;
        }
        mHeaderBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Bits: 1 the sections list changed, 2 the progress state changed, 4 the handler was
            // set, 8 the section was set, 0x10 full rebind.
            case 0:
                return onChangeSections((androidx.databinding.ObservableField<List<SectionEntryUiModel>>) object, fieldId);
            case 1:
                return onChangeLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSections(androidx.databinding.ObservableField<List<SectionEntryUiModel>> observable,
                                     int fieldId) {
        // Only fieldId 0, a change of the observable's whole value, marks the list dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L;
            return true;
        }
    }

    private boolean onChangeLoading(androidx.databinding.ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2L;
            return true;
        }
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mHeaderBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 31 is the handler and 49 the section. Any other id returns false, and a value
        // of the wrong type throws ClassCastException.
        if (31 == variableId) {
            setHandler((PostCurationListener) value);
            return true;
        }
        if (49 == variableId) {
            setSection((SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel) value);
            return true;
        }
        return false;
    }

    public void setHandler(@Nullable PostCurationListener handler) {
        mShowcaseHandler = handler;
        synchronized (this) {
            // Bit 4 reaches the grid items and impression tracking, the two calls that take the
            // handler, but not the header.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setSection(@Nullable SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel section) {
        mShowcaseItem = section;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String headerLabel = null;
        List<SectionEntryUiModel> items = null;
        androidx.databinding.ObservableBoolean loadingFlag = null;

        PostCurationListener handler = mShowcaseHandler;
        SectionUiModel2.PopularPoisUiModel.PopularPoisSuccessUiModel section = mShowcaseItem;

        // Get items and header content
        if ((flags & 0x1DL) != 0L) {
            // With a null section the registration is cleared and items stays null, which is then
            // passed to setGridItems.
            androidx.databinding.ObservableField<List<SectionEntryUiModel>> sectionField =
                    section != null ? section.getSections() : null;
            updateRegistration(0, sectionField);

            if (sectionField != null) {
                items = sectionField.get();
            }
        }

        // 0x18 is the section bit plus full rebind. The null checks leave headerLabel null when
        // the section or its content is missing.
        if ((flags & 0x18L) != 0L) {
            SectionContent content = (section != null) ? section.getContent() : null;
            if (content != null) {
                headerLabel = content.getTitle();
            }
        }

        // 0x1E covers progress, handler, section and full rebind. The observable itself, not its
        // value, is handed to impression tracking.
        if ((flags & 0x1EL) != 0L) {
            loadingFlag = (section != null) ? section.getProgressState() : null;
            updateRegistration(1, loadingFlag);

            if ((flags & 0x1AL) != 0L && loadingFlag != null) {
                loadingFlag.get();
            }
        }

        // Apply bindings and setups
        if ((flags & 0x18L) != 0L) {
            mHeaderBinding.setLabel(headerLabel);
        }

        if ((flags & 0x1DL) != 0L) {
            // Example: a sections change sets flags 1. Since 1 & 0x1D = 1, the items are read and
            // set again, while 1 & 0x18 = 0 and 1 & 0x1E = 0 leave the header and tracking alone.
            ServiceMainBindingAdapterKt.setGridItems(
                    mSectionList,
                    items,
                    app.di2.R.layout.item_service_main_popular_pois_item,
                    handler
            );
        }

        if ((flags & 0x10L) != 0L) {
            // Add spacing decoration
            Resources res = mSectionList.getResources();
            // The same dimension is passed for both spacing arguments and is read from resources
            // only on a full rebind.
            float space = res.getDimension(DimenRes.section_list_spacing);
            RecyclerViewUtils.setSpacingDecoration(
                    mSectionList,
                    space,
                    space,
                    false,
                    false
            );
        }

        if ((flags & 0x1EL) != 0L) {
            ImpressionTrackingKt.trackImpressionsAndRefresh(
                    mSectionList,
                    loadingFlag,
                    handler
            );
        }

        // The header child binding runs last, after setLabel has handed it the new title.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mHeaderBinding);
    }
}
