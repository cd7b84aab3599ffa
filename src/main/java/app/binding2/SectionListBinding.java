/*
 * Binds a post-curation section. An included header layout shows the section content's title. A
 * recycler view gets the section's item list and the handler, and is set up for impression
 * tracking with the section's progress state. The progress ObservableBoolean and the items
 * ObservableField are registered as local fields 0 and 1, so changes to them schedule rebinds.
 * executeBindings updates only the parts whose inputs changed, then runs the header binding.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also forward to that header.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.actions.PostCurationListener;
import app.di2.LayoutRes;
import app.impression.ImpressionTrackingKt;
import app.servicemain.PostCurationItem;
import app.servicemain.SectionUiModel2;
import app.servicemain.ServiceMainBindingAdapterKt;
import com.telretec.triple.api.model.response.SectionContent;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import java.util.List;

public class SectionListBinding extends BaseCurationBinding {

    /**
     * The include table is sized for the three binding slots. The static block places the header
     * layout inside the root (index 0) at slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray SPARSE_VIEW_IDS;

    static {
        INCLUDES.setIncludes(0, new String[]{"layout_service_main_section_header"}, new int[]{2}, new int[]{LayoutRes.layout_service_main_section_header});
        SPARSE_VIEW_IDS = null;
    }

    // views
    private final TextVariableBinding headerBinding;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final OrientationAwareRecyclerView recyclerView;

    // Control Flags
    private long dirtyFlags = -1L;

    public SectionListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 0 is the root, slot 1 the recycler view and slot 2 the included header
        // binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_VIEW_IDS));
    }

    private SectionListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        );
        this.headerBinding = (TextVariableBinding) bindings[2];
        // This registers the header as a contained binding, which executeBindingsOn runs at the
        // end of each pass.
        setContainedBinding(this.headerBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (OrientationAwareRecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(root);
        // Invalidate all.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, so the pair reports idle only when both are
        // clean.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit 0x10 is in every mask below. The header is invalidated as well,
            // so it redraws from scratch too.
            dirtyFlags = 0x10L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The casts depend on registration order: slot 0 only ever gets the progress
                // boolean and slot 1 the items field.
                return onStateChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onSectionItemsChanged((ObservableField<List<PostCurationItem>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner, so both bindings observe under one lifecycle.
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onStateChanged(ObservableBoolean Object, int fieldId) {
        // Field id 0 signals a whole-value change. It marks 0x1, which reaches the
        // impression-tracking block through mask 0x1d.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSectionItemsChanged(ObservableField<List<PostCurationItem>> Object, int fieldId) {
        // An items change marks 0x2, which only the recycler-items block (mask 0x1e) tests.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (31 == variableId) {
            setHandler((PostCurationListener) variable);
        } else if (49 == variableId) {
            setSection((SectionUiModel2.PostCurationUiModel.PostCurationSuccessUiModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(PostCurationListener Handler) {
        this.listener = Handler;
        synchronized (this) {
            // Bit 0x4 is in masks 0x1d and 0x1e, so a new handler is passed again to both recycler
            // calls.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setSection(SectionUiModel2.PostCurationUiModel.PostCurationSuccessUiModel Section) {
        this.viewModelItem = Section;
        synchronized (this) {
            // Bit 0x8 is in every mask, so a new section refreshes the header, the items and the
            // tracking.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PostCurationListener handler = this.listener;
        SectionUiModel2.PostCurationUiModel.PostCurationSuccessUiModel section = this.viewModelItem;
        String sectionStateSectionTitle = null;
        ObservableBoolean sectionState = null;
        ObservableField<List<PostCurationItem>> sectionItems = null;
        List<PostCurationItem> sectionStateSectionItemsGet = null;
        SectionContent sectionStateSection = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1dL) != 0) {

                if (section != null) {
                    // read section.state
                    sectionState = section.getProgressState();
                }
                // Registering even a null value drops the listener on the previous section's
                // observable, so an old section cannot trigger rebinds.
                updateRegistration(0, sectionState);


                if (((dirtyFlags & 0x19L) != 0) && sectionState != null) {
                    // read section.state.get
                    sectionState.get();
                }
            }
            if ((dirtyFlags & 0x1eL) != 0) {


                if (section != null) {
                    // read section.sectionItems
                    sectionItems = section.getItems();
                }
                // This works the same way for the items field. A null field or null value leaves
                // the list null for the recycler call.
                updateRegistration(1, sectionItems);


                if (sectionItems != null) {
                    // read section.sectionItems.get
                    sectionStateSectionItemsGet = sectionItems.get();
                }
            }
            // The title depends only on the section, not on either observable, so it is read only
            // on a section change or a full refresh.
            if ((dirtyFlags & 0x18L) != 0) {


                if (section != null) {
                    // read section.section
                    sectionStateSection = section.getContent();
                }


                if (sectionStateSection != null) {
                    // read section.section.title
                    sectionStateSectionTitle = sectionStateSection.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The label is null when the section or its content is missing.
            headerBinding.setLabel(sectionStateSectionTitle);
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // For example, when the items observable fires, the bits are 0x2, so only this call
            // runs with the current list; the header and tracking are left alone.
            ServiceMainBindingAdapterKt.setHorizontalItems(this.recyclerView, sectionStateSectionItemsGet, handler);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            ImpressionTrackingKt.trackImpressions(this.recyclerView, sectionState, handler);
        }
        // The header runs last, after its label was set above, so the new title appears in this
        // same pass.
        executeBindingsOn(headerBinding);
    }
}
