/*
 * Binds a community section: an included header layout showing the section title, a link button,
 * and a RecyclerView of post cards with impression tracking. setHeaderItem and setSectionItem
 * store into inherited fields. Two observables taken from the section item, a loading flag and a
 * post list, are registered in slots 0 and 1, so their changes mark bits too. executeBindings
 * snapshots the bits, reads only what each bit group needs, updates the views and then runs the
 * included header's own pending bindings. Invalidation, pending checks and the lifecycle owner are
 * forwarded to that included binding.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import app.actions.PostCurationListener;
import app.binding.TextViewUtilsKt;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.impression.ImpressionTrackingKt;
import res.R;
import resources.ThemeResources;
import app.servicemain.SectionCommunityPostUiModel;
import app.servicemain.SectionUiModel2;
import app.servicemain.ServiceMainBindingAdapterKt;

import com.telretec.triple.api.model.response.SectionContent;
import com.telretec.triple.api.model.response.SectionLink;

import java.util.List;

public class SectionListBinding3 extends ActionButtonBinding3 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
    static {
        // Layout index 0, the root, includes layout_service_main_section_header, whose binding
        // lands at index 3 of the four slots.
        sIncludes.setIncludes(0, 
            new String[] {"layout_service_main_section_header"},
            new int[] {3},
            new int[] { R.layout.layout_service_main_section_header});
    }
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView mRecyclerView;
    // included layouts
    private final TextVariableBinding mSectionHeader;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public SectionListBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SectionListBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the loading flag and 1 for the post list, matching the cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[2]
            );
        this.mSectionHeader = (TextVariableBinding) bindings[3];
        // Registering the included binding as contained ties it into this binding's rebind cycle.
        setContainedBinding(this.mSectionHeader);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRecyclerView = (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[1];
        this.mRecyclerView.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    private boolean onFieldChangeSectionItemContent(ObservableField<List<SectionCommunityPostUiModel>> SectionItemContent, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks only the content bit 0x2, so a list update refreshes the cards without
                    // touching the header or the button.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFieldChangeSectionItemLoading(ObservableBoolean SectionItemLoading, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Marks bit 0x1, which re-runs impression tracking but not the card list.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to just the invalidate bit and also invalidates the included header,
                // which keeps its own dirty state.
                mDirtyFlags = 0x10L;
        }
        mSectionHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also pending when only the included header has unbound changes.
        if (mSectionHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFieldChangeSectionItemLoading((ObservableBoolean) object, fieldId);
            case 1 :
                return onFieldChangeSectionItemContent((ObservableField<List<SectionCommunityPostUiModel>>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mSectionHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setHeaderItem((PostCurationListener) variable);
        }
        else if (49 == variableId) {
            // Variable id 49 must hold the success model subtype; any other type throws
            // ClassCastException.
            setSectionItem((SectionUiModel2.CommunityUiModel.CommunitySuccessUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeaderItem(PostCurationListener HeaderItem) {
        this.item = HeaderItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setSectionItem(SectionUiModel2.CommunityUiModel.CommunitySuccessUiModel SectionItem) {
        this.actionState = SectionItem;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PostCurationListener headerItem = item;
        SectionUiModel2.CommunityUiModel.CommunitySuccessUiModel sectionItem = actionState;
        boolean sectionItemHasLinkInt0 = false;
        ObservableBoolean sectionItemLoading = null;
        ObservableField<List<SectionCommunityPostUiModel>> sectionItemContentField = null;
        List<SectionCommunityPostUiModel> sectionItemContent = null;
        SectionContent sectionItemUiState = null;
        SectionLink sectionItemUiStateLink = null;
        java.lang.String sectionItemUiStateTitle = null;
        java.lang.String sectionItemUiStateLinkLabel = null;

        if ((dirtyFlags & 0x1fL) != 0) {
                // 0x1d covers loading, headerItem, sectionItem and invalidate; 0x1e covers content
                // plus the same three; 0x18 covers sectionItem and invalidate. Example: a post
                // list change sets 0x2, which passes only 0x1e, so setCardItems runs but
                // impression tracking and the title do not.
                if ((dirtyFlags & 0x1dL) != 0) {

                        if (sectionItem != null) {
                            // read sectionItem.loading
                            sectionItemLoading = sectionItem.getProgressState();
                        }
                    updateRegistration(0, sectionItemLoading);

                        if ((dirtyFlags & 0x19L) != 0) {
                                // read sectionItem.loading.get()
                                if (sectionItemLoading != null) {
                                    sectionItemLoading.get();
                                }
                        }
                }
                if ((dirtyFlags & 0x1eL) != 0) {

                        if (sectionItem != null) {
                            // read sectionItem.content
                            sectionItemContentField = sectionItem.getUiState();
                        }
                    updateRegistration(1, sectionItemContentField);

                        if (sectionItemContentField != null) {
                            // read sectionItem.content.get()
                            sectionItemContent = sectionItemContentField.get();
                        }
                }
                if ((dirtyFlags & 0x18L) != 0) {

                        if (sectionItem != null) {
                            // read sectionItem.uiState
                            sectionItemUiState = sectionItem.getContent();
                        }

                        if (sectionItemUiState != null) {
                            // read sectionItem.uiState.link
                            sectionItemUiStateLink = sectionItemUiState.getLink();
                            // read sectionItem.uiState.hasLink
                            sectionItemHasLinkInt0 = sectionItemUiState.getHasLink();
                            // read sectionItem.uiState.title
                            sectionItemUiStateTitle = sectionItemUiState.getTitle();
                        }

                        if (sectionItemUiStateLink != null) {
                            // read sectionItem.uiState.link.label
                            sectionItemUiStateLinkLabel = sectionItemUiStateLink.getLabel();
                        }
                }
        }
        // The button's text comes from the link label and its visibility from hasLink, applied
        // after the text.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mSectionHeader.setLabel(sectionItemUiStateTitle);
            TextViewUtilsKt.setTextOrHide(this.actionButton, sectionItemUiStateLinkLabel);
            ViewExtensionsKt.setVisibleOrGone(this.actionButton, sectionItemHasLinkInt0);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Spacing, ripple background, corner radius and click listener are set only in the
            // invalidate pass, since they depend on no variable.
            RecyclerViewUtils.setItemSpacing(this.mRecyclerView, this.mRecyclerView.getResources().getDimension(R.dimen.sectionSpacing));
            android.view.View actionButtonView = this.actionButton;
            app.binding.ViewExtensionsKt.setRippleBackground(actionButtonView, ThemeResources.getThemeDrawable(actionButtonView.getContext(), R.drawable.bg_section_link_button), this.actionButton.getResources().getDimension(R.dimen.cornerRadius), null, null);
            app.binding.ViewExtensionsKt.setClickListener(this.actionButton, mCallback1, null);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // headerItem is passed along with the cards, and 0x4 sits in both masks, so
            // setHeaderItem alone also rebuilds the cards and re-runs impression tracking.
            ServiceMainBindingAdapterKt.setCardItems(this.mRecyclerView, sectionItemContent, headerItem);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            ImpressionTrackingKt.trackImpressionsAndRefresh(this.mRecyclerView, sectionItemLoading, headerItem);
        }
        // Runs last, so the label set on the included header in this pass is bound in the same
        // pass.
        executeBindingsOn(mSectionHeader);
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View viewSource) {
        // localize variables for thread safety
        // item != null && section != null
        boolean itemJavaLangObjectNull = false;
        // section
        SectionUiModel2.CommunityUiModel.CommunitySuccessUiModel section = actionState;
        // item
        PostCurationListener item2 = item;

        itemJavaLangObjectNull = ((item2) != (null)) && ((section) != (null));
        // Both the listener and the section must be set; the button click then passes the
        // section's getContent value to onSectionContentHide. sourceId is ignored since only
        // callback id 1 exists.
        if (itemJavaLangObjectNull) {
            // read section.uiState
            item2.onSectionContentHide(section.getContent());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sectionItem.loading
        flag 1 (0x2L): sectionItem.content
        flag 2 (0x4L): headerItem
        flag 3 (0x8L): sectionItem
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
