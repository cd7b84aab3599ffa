/*
 * Binds a recommendations section model and a PostCurationListener into a card with tab and item
 * lists, a note, a link button and two icons. Six observables taken from the model are registered
 * as local fields 0 to 5, and each change sets one dirty bit. setItem, setHandler and
 * invalidateAll set 0x40, 0x80 and 0x100. executeBindings re-reads and re-registers only the
 * observables covered by pending bits and pushes the results into the matching views; the 0x100
 * pass also does one-time list and button setup. Clicks on three views go through onItemClick to
 * the handler, with the currently selected content.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.impression.ImpressionTrackingKt;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import res.Layouts;
import resources.ThemeResources;
import app.servicemain.SectionEntryUiModel;
import app.servicemain.SectionTabUiModel;
import app.servicemain.SectionUiModel2;
import app.servicemain.ServiceMainBindingAdapterKt;

import com.telretec.triple.api.model.response.Section;
import com.telretec.triple.api.model.response.SectionContent;
import com.telretec.triple.api.model.response.SectionLink;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

import java.util.List;

public class SectionBinding2 extends BaseCardBinding3 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits 0x1 to 0x20 follow local fields 0 to 5, 0x40 the item, 0x80 the handler and 0x100 a
     * full rebind; every access holds the lock on this.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final OrientationAwareRecyclerView linkRecycler;
    @NonNull
    private final OrientationAwareRecyclerView contentRecycler;
    @NonNull
    private final TextView titleView;

    private final View.OnClickListener actionClickListener;
    private final View.OnClickListener secondaryClickListener;
    private final View.OnClickListener primaryClickListener;

    public SectionBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills eight slots. Four views go to the base constructor and are kept in its
        // fields; the other four are kept here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
                , (Button) bindings[6]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.linkRecycler = (OrientationAwareRecyclerView) bindings[4];
        this.linkRecycler.setTag(null);
        this.contentRecycler = (OrientationAwareRecyclerView) bindings[5];
        this.contentRecycler.setTag(null);
        this.titleView = (TextView) bindings[7];
        this.titleView.setTag(null);
        this.mActionButton.setTag(null);
        this.mIconView.setTag(null);
        this.mArrowView.setTag(null);
        this.mLabel.setTag(null);
        setRootTag(root);
        // Each ClickListener carries a source number that onItemClick switches on. As wired in the
        // 0x100 setup pass, 1 belongs to mArrowView, 2 to mIconView and 3 to mActionButton.
        this.actionClickListener = new ClickListener(this, 1);
        this.secondaryClickListener = new ClickListener(this, 2);
        this.primaryClickListener = new ClickListener(this, 3);
        // Leaves only 0x100 pending, which is in every mask, so the first pass binds every view
        // and registers every observable.
        invalidateAll();
    }

    /**
     * Local field 0 holds the model's tab-loading flag. Only a whole-value change (fieldId 0)
     * marks 0x1, and returning true tells the base to schedule a rebind; other field ids are
     * ignored.
     */
    private boolean onLabelChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, the selected content; a change rebinds the note, link and title texts.
     */
    private boolean onContentChanged(ObservableField<SectionContent> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 4, the section entry list that feeds setSectionItems.
     */
    private boolean onLinksChanged(ObservableField<List<SectionEntryUiModel>> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 1, the model's progress state, which drives impression tracking.
     */
    private boolean onSectionTitleChanged(ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2, filled from getItemWidth and passed as the count to setSectionItems.
     */
    private boolean onCountChanged(ObservableField<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 5, filled from getColumnCount and passed as the position to setSectionItems.
     */
    private boolean onPositionChanged(ObservableField<Integer> object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x100;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration calls in executeBindings. An unknown id returns
        // false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onSectionTitleChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onCountChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onContentChanged((ObservableField<SectionContent>) object, fieldId);
            case 4 :
                return onLinksChanged((ObservableField<List<SectionEntryUiModel>>) object, fieldId);
            case 5 :
                return onPositionChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Reads mHandler and mSection at click time, so a click while either is null does nothing.
     * Sources 1 and 2 report a content click and 3 reports onSectionContentMore. The content
     * passed is whatever the field holds then, which may be null.
     */
    @Override
    public final void onItemClick(int sourceIndicator, View view) {
        switch (sourceIndicator) {
            case 1: {
                PostCurationListener Handler = mHandler;
                SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel Section = mSection;
                if (Handler != null && Section != null) {
                    ObservableField<SectionContent> sectionContent = Section.getSelectedContent();
                    if (sectionContent != null) {
                        Handler.onSectionContentClick(sectionContent.get());
                    }
                }
                break;
            }
            case 2: {
                PostCurationListener Handler = mHandler;
                SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel Section = mSection;
                if (Handler != null && Section != null) {
                    ObservableField<SectionContent> sectionContent = Section.getSelectedContent();
                    if (sectionContent != null) {
                        Handler.onSectionContentClick(sectionContent.get());
                    }
                }
                break;
            }
            case 3: {
                PostCurationListener Handler = mHandler;
                SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel Section = mSection;
                if (Handler != null && Section != null) {
                    ObservableField<SectionContent> sectionContent = Section.getSelectedContent();
                    if (sectionContent != null) {
                        Handler.onSectionContentMore(sectionContent.get());
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 49 sets the item and 31 the handler; any other id returns false.
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel) variable);
        }
        else if (31 == variableId) {
            setHandler((PostCurationListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(PostCurationListener Handler) {
        // Marks 0x80, which reruns the item list and impression tracking because both receive the
        // handler; texts and tabs stay as they are.
        this.mHandler = Handler;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel Item) {
        // Marks 0x40, which is in every model mask. Every observable is therefore re-read from the
        // new item and re-registered, which moves the listeners off the old one.
        this.mSection = Item;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear under the lock; changes that arrive during this pass set new bits for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SectionUiModel2.RecommendationsUiModel.RecommendationsSuccessUiModel Section = this.mSection;
        PostCurationListener Handler = this.mHandler;
        ObservableBoolean impressionReset;
        List<SectionEntryUiModel> sectionItems;
        int sectionCount;
        boolean selfPackageLinkVisible;
        boolean noteVisible;
        ObservableBoolean impressionTracking;
        String titleText;
        int sectionPosition;
        Section section;
        List<SectionTabUiModel> tabs;
        String noteText;
        boolean postHasLink;
        String linkText;

        // 0x1ff is the union of all bits. With nothing pending, every value takes its default in
        // the else branch and no view-updating block below runs.
        if ((dirtyFlags & 0x1ffL) != 0L) {
            if ((dirtyFlags & 0x141L) != 0L) {
                if (Section != null) {
                    // Re-read when the tab-loading flag, the item or a full rebind is pending
                    // (0x141).
                    impressionReset = Section.getTabLoading();
                } else {
                    impressionReset = null;
                }
                // updateRegistration points local field 0 at this observable in place of the
                // previous one. Passing null drops the old listener, so a null item leaves nothing
                // registered.
                updateRegistration(0, impressionReset);
                if (impressionReset != null) {
                    impressionReset.get();
                }
            } else {
                impressionReset = null;
            }
            if ((dirtyFlags & 0x1c2L) != 0L) {
                if (Section != null) {
                    impressionTracking = Section.getProgressState();
                } else {
                    impressionTracking = null;
                }
                updateRegistration(1, impressionTracking);
                // The progress state is also re-registered on a handler-only change (0x80 is in
                // 0x1c2), because the tracking call below takes both.
                if ((dirtyFlags & 0x142L) != 0L && impressionTracking != null) {
                    impressionTracking.get();
                }
            } else {
                impressionTracking = null;
            }
            // 0x1f4 covers the width, list and column observables, the item, the handler and a
            // full rebind; all of them feed setSectionItems.
            if ((dirtyFlags & 0x1f4L) != 0L) {
                ObservableField<Integer> countField;
                ObservableField<List<SectionEntryUiModel>> itemsField;
                ObservableField<Integer> positionField;
                if (Section != null) {
                    countField = Section.getItemWidth();
                    itemsField = Section.getSections();
                    positionField = Section.getColumnCount();
                    section = Section.getSection();
                } else {
                    itemsField = null;
                    countField = null;
                    positionField = null;
                    section = null;
                }
                updateRegistration(2, countField);
                updateRegistration(4, itemsField);
                updateRegistration(5, positionField);
                Integer count = countField != null ? countField.get() : null;
                sectionItems = itemsField != null ? itemsField.get() : null;
                Integer position = positionField != null ? positionField.get() : null;
                // safeUnbox maps a null Integer to 0, so a missing item or empty field binds both
                // count and position as 0.
                sectionCount = safeUnbox(count);
                sectionPosition = safeUnbox(position);
            } else {
                sectionCount = 0;
                sectionPosition = 0;
                sectionItems = null;
                section = null;
            }
            if ((dirtyFlags & 0x148L) != 0L) {
                ObservableField<SectionContent> sectionContent;
                if (Section != null) {
                    sectionContent = Section.getSelectedContent();
                } else {
                    sectionContent = null;
                }
                updateRegistration(3, sectionContent);
                SectionContent content;
                if (sectionContent != null) {
                    content = sectionContent.get();
                } else {
                    content = null;
                }
                SectionLink contentLink;
                if (content != null) {
                    contentLink = content.getLink();
                    noteText = content.getNote();
                    postHasLink = content.getHasLink();
                    selfPackageLinkVisible = content.getHasSelfPackageLink();
                    titleText = content.getTitle();
                } else {
                    // Without content every flag is false and every text null, which hides the
                    // link button and both icons below.
                    postHasLink = false;
                    selfPackageLinkVisible = false;
                    titleText = null;
                    contentLink = null;
                    noteText = null;
                }
                if (contentLink != null) {
                    linkText = contentLink.getLabel();
                } else {
                    linkText = null;
                }
                // A null note counts as not empty, so the note view stays visible with no text;
                // only an empty string hides it. For example, "" gives false and null gives true.
                noteVisible = !(noteText != null ? noteText.isEmpty() : false);
            } else {
                noteVisible = false;
                postHasLink = false;
                selfPackageLinkVisible = false;
                titleText = null;
                linkText = null;
                noteText = null;
            }
            // Tabs come from a plain getter, not an observable, so they refresh only with a new
            // item or a full rebind (0x140).
            if ((dirtyFlags & 0x140L) != 0L && Section != null) {
                tabs = Section.getTabs();
            } else {
                tabs = null;
            }
        } else {
            sectionCount = 0;
            sectionPosition = 0;
            noteVisible = false;
            selfPackageLinkVisible = false;
            impressionReset = null;
            linkText = null;
            sectionItems = null;
            section = null;
            impressionTracking = null;
            titleText = null;
            noteText = null;
            tabs = null;
            postHasLink = false;
        }
        // one-time view setup on the first bind
        if ((dirtyFlags & 0x100L) != 0L) {
            OrientationAwareRecyclerView view = this.linkRecycler;
            RecyclerViewUtils.setItemSpacing(view, view.getResources().getDimension(DimenRes.itemSpacing));
            // The content list gets a null item animator.
            RecyclerViewUtils.setItemAnimator(this.contentRecycler, null);
            OrientationAwareRecyclerView view1 = this.contentRecycler;
            RecyclerViewUtils.setSpacingDecoration(view1, view1.getResources().getDimension(DimenRes.spacingStart),
                    this.contentRecycler.getResources().getDimension(DimenRes.spacingEnd), false, false);
            Button view2 = this.mActionButton;
            ViewExtensionsKt.setRippleBackground(view2,
                    ThemeResources.getDrawable(view2.getContext(), DrawableResources.rippleBackground),
                    this.mActionButton.getResources().getDimension(DimenRes.cornerRadius), null, null);
            // The click listeners are attached once here and never replaced. Because they look up
            // the handler and item on each click, later setItem or setHandler calls need no
            // rewiring.
            ViewExtensionsKt.setClickListener(this.mActionButton, this.primaryClickListener
                    , null);
            ViewExtensionsKt.setClickListener(this.mIconView, this.secondaryClickListener
                    , null);
            ViewExtensionsKt.setClickListener(this.mArrowView, this.actionClickListener
                    , null);
        }
        if ((dirtyFlags & 0x140L) != 0L) {
            // setTabs receives the whole item along with its tabs.
            ServiceMainBindingAdapterKt.setTabs(this.linkRecycler, tabs, Section);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            // Receives the tab-loading observable itself rather than its current value.
            ImpressionTrackingKt.resetImpressions(this.contentRecycler, impressionReset);
        }
        if ((dirtyFlags & 0x1f4L) != 0L) {
            // The item layout is fixed to item_service_main_recommendations_item; the list,
            // section, position, count and handler all come from the 0x1f4 block above.
            ServiceMainBindingAdapterKt.setSectionItems(this.contentRecycler, sectionItems
                    , app.di2.R.layout.item_service_main_recommendations_item, section, sectionPosition, sectionCount
                    , Handler);
        }
        if ((dirtyFlags & 0x1c2L) != 0L) {
            // Receives the progress-state observable and the current handler.
            ImpressionTrackingKt.trackImpressionsAndRefresh(this.contentRecycler, impressionTracking, Handler);
        }
        if ((dirtyFlags & 0x148L) != 0L) {
            // The note goes to titleView and the content title to mLabel. The link label goes on
            // mActionButton, which shows only when the content has a link, and both icons follow
            // the self-package link flag.
            TextViewBindingAdapter.setText(this.titleView, noteText);
            ViewExtensionsKt.setVisibleOrGone(this.titleView, noteVisible);
            TextViewBindingAdapter.setText(this.mActionButton, linkText);
            ViewExtensionsKt.setVisibleOrGone(this.mActionButton, postHasLink);
            ViewExtensionsKt.setVisibleOrGone(this.mIconView, selfPackageLinkVisible);
            ViewExtensionsKt.setVisibleOrGone(this.mArrowView, selfPackageLinkVisible);
            TextViewBindingAdapter.setText(this.mLabel, titleText);
        }
    }
}
