/*
 * Binds a products section from a ProductsSuccessUiModel: a header title through an included
 * TextVariableBinding, a note, a more button and a grid RecyclerView. A PostCurationListener
 * receives grid and more-button events. dirtyFlags uses 0x1 for the entry list, 0x2 for the
 * loading flag, 0x4 for the listener, 0x8 for the section model and 0x10 for a full rebind.
 * Setters and observable callbacks only set bits and request a rebind. executeBindings clears the
 * mask, re-reads what changed, updates the views and finally runs the header binding's own pending
 * work.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telretec.triple.api.model.response.SectionContent;
import com.telretec.triple.api.model.response.SectionLink;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import java.util.List;

import app.actions.PostCurationListener;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ResourceIdTable;
import app.impression.ImpressionTrackingKt;
import app.servicemain.SectionEntryUiModel;
import app.servicemain.SectionUiModel2;
import app.servicemain.ServiceMainBindingAdapterKt;

public class SectionContentBinding extends BaseContentBinding implements ClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final LinearLayout headerContainer;

    private final TextVariableBinding headerBinding;

    @NonNull
    private final OrientationAwareRecyclerView recyclerView;

    @NonNull
    private final TextView titleView;

    @NonNull
    private final Button moreButton;

    private final View.OnClickListener clickListener;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x10; every access
     * is guarded by synchronized (this).
     */
    private long dirtyFlags = -1;

    static {
        // Slot 4 of the bindings array is the included section header, placed under the view in
        // slot 0.
        sIncludes = new IncludedLayouts(5);
        String[] includedLayouts = new String[]{"layout_service_main_section_header"};
        int[] includedIds = new int[]{4};
        sIncludes.setIncludes(0, includedLayouts, includedIds,
                new int[]{ResourceIdTable.layout_service_main_section_header});
        sViewsWithIds = null;
    }

    public SectionContentBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: container, recycler, more button, note view and the
        // included header.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SectionContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: slot 0 for the entry list and slot 1 for the loading flag.
        super(bindingComponent, root, 2);

        headerBinding = (TextVariableBinding) bindings[4];
        // Registers the header as a child binding; hasPendingBindings, invalidateAll and
        // setLifecycleOwner also forward to it explicitly.
        setContainedBinding(headerBinding);

        headerContainer = (LinearLayout) bindings[0];
        headerContainer.setTag(null);

        recyclerView = (OrientationAwareRecyclerView) bindings[1];
        recyclerView.setTag(null);

        moreButton = (Button) bindings[2];
        moreButton.setTag(null);

        titleView = (TextView) bindings[3];
        titleView.setTag(null);

        setRootTag(root);
        // Id 1 is the only click id, and onItemClick ignores the id and always handles the more
        // button.
        clickListener = new ClickListener(this, 1);
        // Runs last so the first pass sees 0x10 and performs the one-time recycler and button
        // setup.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the header also counts, since executeBindings finishes by running it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside every mask in executeBindings, so everything is recomputed; the
            // header keeps its own flags and is invalidated separately.
            dirtyFlags = 16;
        }
        headerBinding.invalidateAll();

        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match updateRegistration in executeBindings: 0 is sectionItem.getSections()
        // and 1 is sectionItem.getProgressState().
        switch (localFieldId) {
            case 0:
                return onChangeItems((ObservableField<List<SectionEntryUiModel>>) object, fieldId);
            case 1:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItems(ObservableField<List<SectionEntryUiModel>> observableField,
                                  int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIsLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included header uses the same lifecycle owner as this binding.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int localFieldId, View root) {
        // Fields are read at click time. The listener gets the section content only when both the
        // listener and the section model are set; otherwise the click is dropped.
        PostCurationListener postCurationListener = dataHolder;
        SectionUiModel2.ProductsUiModel.ProductsSuccessUiModel sectionItemUiModel =
                viewModel;
        if (postCurationListener != null) {
            if (sectionItemUiModel != null) {
                postCurationListener.onSectionContentMore(sectionItemUiModel.getContent());
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        // 31 selects the listener and 49 the section model; other ids return false.
        if (31 == variableId) {
            setViewModel((PostCurationListener) variableValue);
        } else if (49 == variableId) {
            setSectionItem((SectionUiModel2.ProductsUiModel.ProductsSuccessUiModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener in the inherited dataHolder field. 0x4 lies in the 0x1d and 0x1e masks,
     * so the grid and impression tracking are rebound with the new listener.
     */
    public void setViewModel(PostCurationListener viewModel) {
        dataHolder = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Stores the model in the inherited viewModel field; 0x8 re-runs every model-dependent block.
     */
    public void setSectionItem(SectionUiModel2.ProductsUiModel.ProductsSuccessUiModel sectionItem) {
        this.viewModel = sectionItem;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes arriving during this pass set new bits for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PostCurationListener postCurationListener = dataHolder;

        SectionUiModel2.ProductsUiModel.ProductsSuccessUiModel sectionItemUiModel =
                viewModel;

        ObservableBoolean sectionItemIsLoading = null;
        ObservableField<List<SectionEntryUiModel>> sectionItemItems = null;

        String sectionItemContentTitle = null;

        String sectionItemContentNote = null;
        boolean sectionItemContentHasLink = false;
        SectionLink sectionItemContentLink = null;
        String sectionItemContentLinkLabel = null;
        boolean sectionItemContentNoteIsEmpty = false;
        boolean sectionItemContentNoteIsNotEmpty = false;
        List<SectionEntryUiModel> sectionItemModelItems = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d is 0x10|0x8|0x4|0x1; the listener bit is included because setGridItems below
            // also takes the listener.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (sectionItemUiModel != null) {
                    // read sectionItem.items
                    sectionItemItems = sectionItemUiModel.getSections();
                }
                // Re-registering each pass moves the observer to the current model's list, and a
                // null model drops the previous registration.
                updateRegistration(0, sectionItemItems);


                if (sectionItemItems != null) {
                    // read sectionItem.items.get()
                    sectionItemModelItems = sectionItemItems.get();
                }
            }
            // 0x1e covers loading changes, a new listener, a new model and a full rebind;
            // trackImpressionsAndRefresh receives the ObservableBoolean itself, not its value.
            if ((dirtyFlags & 0x1eL) != 0) {
                if (sectionItemUiModel != null) {
                    // read sectionItem.isLoading
                    sectionItemIsLoading = sectionItemUiModel.getProgressState();
                }
                updateRegistration(1, sectionItemIsLoading);


                if ((dirtyFlags & 0x1aL) != 0) {
                    if (sectionItemIsLoading != null) {
                        // read sectionItem.isLoading.get()
                        sectionItemIsLoading.get();
                    }
                }
            }
            // Content is not observed, so title, note and link refresh only when a new section
            // model is set or on a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {
                SectionContent sectionItemContent = null;

                if (sectionItemUiModel != null) {
                    // read sectionItem.content
                    sectionItemContent = sectionItemUiModel.getContent();
                }


                if (sectionItemContent != null) {
                    // read sectionItem.content.note
                    sectionItemContentNote = sectionItemContent.getNote();
                    // read sectionItem.content.link
                    sectionItemContentLink = sectionItemContent.getLink();
                    // read sectionItem.content.hasLink
                    sectionItemContentHasLink = sectionItemContent.getHasLink();
                    // read sectionItem.content.title
                    sectionItemContentTitle = sectionItemContent.getTitle();
                }


                if (sectionItemContentNote != null) {
                    // read sectionItem.content.note.empty
                    sectionItemContentNoteIsEmpty = sectionItemContentNote.isEmpty();
                }

                if (sectionItemContentLink != null) {
                    // read sectionItem.content.link.label
                    sectionItemContentLinkLabel = sectionItemContentLink.getLabel();
                }

                // Only a non-null empty note hides titleView. For example, "" hides it, while a
                // null note leaves the empty flag false, so the view stays visible with no text.
                sectionItemContentNoteIsNotEmpty = !sectionItemContentNoteIsEmpty;
            }
        }
        // The more button is shown only when getHasLink() is true, and its label comes from the
        // link, which may be null.
        if ((dirtyFlags & 0x18L) != 0) {
            headerBinding.setLabel(sectionItemContentTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(moreButton, sectionItemContentLinkLabel);
            ViewExtensionsKt.setVisibleOrGone(moreButton, sectionItemContentHasLink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(titleView, sectionItemContentNote);
            ViewExtensionsKt.setVisibleOrGone(titleView, sectionItemContentNoteIsNotEmpty);
        }
        // One-time setup on a full rebind: item spacing, ripple background and the click listener
        // depend on no bound value.
        if ((dirtyFlags & 0x10L) != 0) {
            RecyclerViewUtils.setItemSpacing(recyclerView,
                    recyclerView.getResources().getDimension(DimenRes.section_item_spacing));
            ViewExtensionsKt.setRippleBackground(moreButton,
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(moreButton.getContext(), DrawableResources.bg_more_button),
                    moreButton.getResources().getDimension(DimenRes.more_button_corner_radius), null, null);
            ViewExtensionsKt.setClickListener(moreButton, clickListener, null);
        }
        // Re-submits the entry list with the item layout and listener; a missing model or field
        // passes a null list through.
        if ((dirtyFlags & 0x1dL) != 0) {
            ServiceMainBindingAdapterKt.setGridItems(recyclerView, sectionItemModelItems,
                    app.di2.R.layout.item_service_main_products_item, postCurationListener);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            ImpressionTrackingKt.trackImpressionsAndRefresh(recyclerView, sectionItemIsLoading, postCurationListener);
        }
        // Runs last so the header label set above is applied in this same pass.
        ViewDataBinding.executeBindingsOn(headerBinding);
    }
}
