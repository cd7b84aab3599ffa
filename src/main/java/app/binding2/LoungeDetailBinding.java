/*
 * Binds a lounge feed item to a card: title, description, a swipeable media pager with a page
 * counter, a tag flow, an included user profile layout and an included bottom layout. Setters
 * store a variable, mark a dirty bit and request a rebind. Observable fields registered during
 * binding mark their own bits when their values change. executeBindings snapshots the bits,
 * recomputes only the values whose masks match, then runs the two included bindings. Taps on the
 * root or the description both pass the current item to the action handler.
 */
package app.binding2;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FlowLayoutBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.binding.ViewPagerExtKt;
import app.click.ClickListener;
import app.feature.title.FlowItemAdapter;
import listener.ContentCallbacks;
import com.telretec.triple.R;
import app.feature.item.ContentFeedItem;
import app.feature.item.ItineraryFeedItem;
import app.feature.item.UserProfile;
import app.adapter.BaseBindingAdapter;

import java.util.List;

public class LoungeDetailBinding extends BaseFlowBinding implements ClickListener.ClickCallback {

    /**
     * Layout slots: 0 is the root, 1 to 8 are bound views, 9 and 10 are the two layouts included
     * under the root, and 11 is the barrier found by its id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"layout_lounge_list_item_user_profile", "layout_lounge_list_item_bottom"},
            new int[] {9, 10},
            new int[] {com.telretec.triple.R.layout.layout_lounge_list_item_user_profile, com.telretec.triple.R.layout.layout_lounge_list_item_bottom});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.telretec.triple.R.id.tags_guideline, 11);
    }
    /**
     * Bits: 0x1 page-indicator field, 0x2 count-text field, 0x4 item, 0x8 action handler, 0x10
     * expanded, 0x20 full rebind; during a pass 0x40 and 0x100 mean not blinded, 0x80 and 0x200
     * blinded, 0x400 and 0x800 not expanded or expanded. Starts with every bit set until the
     * constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    private final app.binding2.UserProfileBaseBinding userProfileLayout;
    private final app.binding2.ListItemBaseBinding bottomLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final androidx.viewpager2.widget.ViewPager2 mediaPager;
    @NonNull
    private final android.widget.TextView countText;
    // listeners
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;

    public LoungeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the twelve view slots of the inflated hierarchy, including the two included
        // bindings, and hands them to the private constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private LoungeDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, matching
        // registration ids 0 and 1 in executeBindings.
        super(bindingComponent, root, 2
            , (com.telretec.triple.view.widget.EllipsizingTextView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.telretec.triple.view.widget.flow.FlowLayout) bindings[7]
            );
        this.descriptionText.setTag(null);
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.userProfileLayout = (app.binding2.UserProfileBaseBinding) bindings[9];
        // Marks the included binding as owned by this one; the methods below invalidate, check and
        // execute it together with this binding.
        setContainedBinding(userProfileLayout);
        this.bottomLayout = (app.binding2.ListItemBaseBinding) bindings[10];
        setContainedBinding(bottomLayout);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[3];
        this.cardView.setTag(null);
        this.mediaPager = (androidx.viewpager2.widget.ViewPager2) bindings[5];
        this.mediaPager.setTag(null);
        this.countText = (android.widget.TextView) bindings[6];
        this.countText.setTag(null);
        this.moreText.setTag(null);
        this.tagsLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new app.click.ClickListener(this, 1);
        // Source ids 1 (root) and 2 (description) tell onItemClick which view was tapped.
        clickListener2 = new app.click.ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs: 0x20 is in every mask in executeBindings, so every value is
        // recomputed and every view set.
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        // The included layouts keep their own dirty state, so they are invalidated separately.
        userProfileLayout.invalidateAll();
        bottomLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or either included layout still has dirty bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (userProfileLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Both included layouts get the same lifecycle owner as this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userProfileLayout.setLifecycleOwner(lifecycleOwner);
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called for fields registered in executeBindings: id 0 is the item's page-indicator text, id
     * 1 its count text. Returning true after a bit is set makes the framework request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is what an ObservableField reports when its value is set; marking 0x1 rewrites
     * only the page counter text on the next pass.
     */
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marking 0x2 rereads the count text into moreText on the next pass and leaves the other views
     * alone.
     */
    private boolean onChangeSubtitle(androidx.databinding.ObservableField<java.lang.String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being set marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the three variables once so every later step of this pass uses the same values.
        ItineraryFeedItem presenter = this.tagsBinding;
        ContentCallbacks actionHandler = this.mediaBinding;
        java.lang.Boolean expandedValue = this.expanded;
        boolean presenterIsBlinded = false;
        java.lang.String presenterPageTextGet;
        ContentFeedItem presenterBottom;
        boolean presenterDescriptionVisible;
        int descriptionTextColor;
        boolean countTextVisible;
        boolean containerVisible;
        java.lang.String presenterMoreTextGet;
        UserProfile presenterUserProfile;
        java.lang.String presenterTitle;
        FlowItemAdapter<java.lang.String> presenterTagItems;
        BaseBindingAdapter presenterPagerAdapter;
        List presenterMediaList;
        ViewPager2.OnPageChangeCallback presenterPageListener;
        boolean cardVisible;
        // 0x27 covers every bit the item-derived values depend on: both observable fields, the
        // item and a full rebind.
        if ((dirtyFlags & 0x27L) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                ObservableField<java.lang.String> presenterPageText;
                // Registering on each pass moves the listener from the previous item's field to
                // the current one; with a null item, registration id 0 is cleared.
                if (presenter != null) {
                    presenterPageText = presenter.getPageIndicatorText();
                } else {
                    presenterPageText = null;
                }
                updateRegistration(0, presenterPageText);
                if (presenterPageText != null) {
                    presenterPageTextGet = presenterPageText.get();
                } else {
                    presenterPageTextGet = null;
                }
            } else {
                presenterPageTextGet = null;
            }
            // Item values are recomputed only when the item changed or a full rebind is due, not
            // when only an observable field fired.
            long presenterDirtyFlags = dirtyFlags & 0x24L;
            if (presenterDirtyFlags != 0) {
                boolean blinded;
                boolean blindedForCard;
                if (presenter != null) {
                    presenterBottom = presenter.getViewModel();
                    blinded = presenter.isBlinded();
                    presenterUserProfile = presenter.getAuthor();
                    presenterTitle = presenter.getTitle();
                    presenterTagItems = presenter.getKeywordAdapter();
                    presenterPagerAdapter = presenter.getImageAdapter();
                    presenterMediaList = presenter.getImages();
                    presenterPageListener = presenter.getPageChangeListener();
                    presenterDescriptionVisible = presenter.getHasDescription();
                    blindedForCard = presenter.isBlinded();
                } else {
                    blinded = false;
                    presenterDescriptionVisible = false;
                    blindedForCard = false;
                    presenterBottom = null;
                    presenterUserProfile = null;
                    presenterTitle = null;
                    presenterTagItems = null;
                    presenterPagerAdapter = null;
                    presenterMediaList = null;
                    presenterPageListener = null;
                }
                if (presenterDirtyFlags != 0) {
                    // Records the blinded state in the local bits: blinded adds 0x80 and 0x200,
                    // otherwise 0x40 and 0x100; the description step below tests 0x40.
                    dirtyFlags |= blinded ? 0x280L : 0x140L;
                }
                descriptionTextColor = getColorFromResource(descriptionText,
                        blinded ? R.color.lounge_blinded_text : R.color.lounge_description_text);
                cardVisible = !blindedForCard;
                int mediaCount;
                // Example: a null list or 0 items hides the container; 1 item shows it without the
                // counter; 3 items show both.
                if (presenterMediaList != null) {
                    mediaCount = presenterMediaList.size();
                } else {
                    mediaCount = 0;
                }
                countTextVisible = mediaCount > 1;
                containerVisible = mediaCount > 0;
                presenterIsBlinded = blinded;
            } else {
                // Defaults for when only an observable field changed; they are never written,
                // because the view writes share the same 0x24 mask.
                descriptionTextColor = 0;
                cardVisible = false;
                containerVisible = false;
                presenterDescriptionVisible = false;
                countTextVisible = false;
                presenterBottom = null;
                presenterUserProfile = null;
                presenterTitle = null;
                presenterTagItems = null;
                presenterPagerAdapter = null;
                presenterMediaList = null;
                presenterPageListener = null;
            }
            // Same re-registration pattern as the page indicator, under id 1, for the text shown
            // in moreText.
            if ((dirtyFlags & 0x26L) != 0) {
                ObservableField<java.lang.String> presenterMoreText;
                if (presenter != null) {
                    presenterMoreText = presenter.getPoiCountText();
                } else {
                    presenterMoreText = null;
                }
                updateRegistration(1, presenterMoreText);
                if (presenterMoreText != null) {
                    presenterMoreTextGet = presenterMoreText.get();
                } else {
                    presenterMoreTextGet = null;
                }
            } else {
                presenterMoreTextGet = null;
            }
        } else {
            // Only the handler or the expanded flag changed, so none of these placeholders reach a
            // view.
            descriptionTextColor = 0;
            cardVisible = false;
            containerVisible = false;
            presenterDescriptionVisible = false;
            countTextVisible = false;
            presenterPagerAdapter = null;
            presenterMediaList = null;
            presenterPageListener = null;
            presenterTagItems = null;
            presenterPageTextGet = null;
            presenterMoreTextGet = null;
            presenterBottom = null;
            presenterUserProfile = null;
            presenterTitle = null;
        }
        // A null Boolean unboxes to false and selects the normal padding; getDimension returns the
        // size in pixels as a float.
        long expandedDirtyFlags = dirtyFlags & 0x30L;
        float rootLayoutDimension;
        if (expandedDirtyFlags != 0) {
            boolean expandedUnboxed = safeUnbox(expandedValue);
            if (expandedDirtyFlags != 0) {
                dirtyFlags |= expandedUnboxed ? 0x800L : 0x400L;
            }
            Resources rootLayoutResources = rootLayout.getResources();
            int dimensionResId = expandedUnboxed ? R.dimen.lounge_detail_padding_expanded : R.dimen.lounge_detail_padding;
            rootLayoutDimension = rootLayoutResources.getDimension(dimensionResId);
        } else {
            rootLayoutDimension = 0.0F;
        }
        // the description is only read from the presenter when the content is not blinded
        java.lang.String descriptionValue = (dirtyFlags & 0x40L) != 0 && presenter != null ? presenter.getDescriptionSummary() : null;
        // Example: a blinded item with only 0x4 set gives 0x4 plus 0x280, so 0x40 is clear, the
        // summary is not read, and the description shows the deleted_content_text string in the
        // blinded color.
        long presenterDirtyFlags = dirtyFlags & 0x24L;
        if (presenterDirtyFlags != 0) {
            if (presenterIsBlinded) {
                descriptionValue = descriptionText.getResources().getString(R.string.deleted_content_text);
            }
        } else {
            descriptionValue = null;
        }
        if (presenterDirtyFlags != 0) {
            // Every item-derived view write is grouped under 0x24, the same mask that computed the
            // values.
            TextViewBindingAdapter.setText(descriptionText, descriptionValue);
            descriptionText.setTextColor(descriptionTextColor);
            ViewExtensionsKt.setVisibleOrGone(descriptionText, presenterDescriptionVisible);
            ViewExtensionsKt.setVisibleOrGone(container, containerVisible);
            userProfileLayout.bindUserInfo(presenterUserProfile);
            bottomLayout.setItemModel(presenterBottom);
            TextViewBindingAdapter.setText(titleText, presenterTitle);
            ViewExtensionsKt.setVisibleOrGone(cardView, cardVisible);
            ViewPagerExtKt.addPageChangeCallback(mediaPager, presenterPageListener);
            ViewPagerExtKt.setPagedAdapter(mediaPager, presenterPagerAdapter, presenterMediaList);
            ViewExtensionsKt.setVisibleOrGone(countText, countTextVisible);
            FlowLayoutBindingAdapter.bindAdapter(tagsLayout, presenterTagItems);
        }
        // The click listeners and the three-line tag limit depend on no variable, so they are set
        // only on a full rebind.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewExtensionsKt.setClickListener(descriptionText, clickListener2, null);
            ViewExtensionsKt.setClickListener(rootLayout, clickListener1, null);
            this.tagsLayout.setMaxLines(3);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(rootLayout, rootLayoutDimension);
        }
        // A handler change reaches only the two included layouts; clicks on this card read the
        // handler at tap time instead.
        if ((dirtyFlags & 0x28L) != 0) {
            userProfileLayout.bindProfile(actionHandler);
            bottomLayout.setPresenter(actionHandler);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(countText, presenterPageTextGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(moreText, presenterMoreTextGet);
        }
        // The included layouts are executed last so they bind what was just passed to them in this
        // pass.
        executeBindingsOn(userProfileLayout);
        executeBindingsOn(bottomLayout);
    }
    /**
     * Both sources do the same thing: they pass the item held at tap time to the action handler
     * and do nothing when no handler is set; the item itself may be null.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        switch(sourceId) {
            case 1: {
                ItineraryFeedItem presenter = tagsBinding;
                ContentCallbacks actionHandler = mediaBinding;
                if (actionHandler != null) {
                    actionHandler.showContent(presenter);
                }
                break;
            }
            case 2: {
                ItineraryFeedItem presenter = tagsBinding;
                ContentCallbacks actionHandler = mediaBinding;
                if (actionHandler != null) {
                    actionHandler.showContent(presenter);
                }
                break;
            }
        }
    }
    /**
     * Maps the generated variable ids to setters; an unknown id returns false so the caller knows
     * the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 49 :
                setViewModel((ItineraryFeedItem) variable);
                return true;
            case 31 :
                setActionHandler((ContentCallbacks) variable);
                return true;
            case 46 :
                setExpanded((java.lang.Boolean) variable);
                return true;
        }
        return false;
    }

    /**
     * Each setter stores the value, marks its bit, notifies property observers and schedules a
     * rebind; bits accumulate until executeBindings clears them.
     */
    public void setViewModel(ItineraryFeedItem ViewModel) {
        this.tagsBinding = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Marking 0x8 only rebinds the handler of the two included layouts.
     */
    public void setActionHandler(ContentCallbacks ActionHandler) {
        this.mediaBinding = ActionHandler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Marking 0x10 only recomputes the root's top padding.
     */
    public void setExpanded(java.lang.Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
}
