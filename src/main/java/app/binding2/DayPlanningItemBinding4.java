/*
 * Binds one day-planning list row from three models and four child bindings from included layouts:
 * a PoiItem (id 49), a PlanEventHandler (id 31) and a PlanningUiModel (id 63). Setters and
 * onFieldChange record pending work as bits in mDirtyFlags: 0x1 to 0x4000 for the fifteen local
 * field slots, 0x8000, 0x10000 and 0x20000 for the three variables, and 0x40000 for a full rebind.
 * executeBindings takes and clears these bits and reads only the values whose masks match. It
 * re-registers observables by slot, writes the views, passes the models to the children and then
 * runs the children's bindings. A click on the root goes through ClickListener to onItemClick,
 * which asks the handler to delete the current item.
 */
package app.binding2;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LifecycleOwner;

import com.telretec.triple.api.model.response.Document;

import app.R;
import app.di2.ColorResources;
import app.click.ClickListener;
import app.config.Destination;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.feature.selection.ItineraryPlans;
import app.feature.selection.PlanningUiModel;
import app.feature.selection.PoiItem;
import app.feature.title.PlanEventHandler;
import adapters.BackgroundBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewActivatedAdapter;
import geo.GeoPoint;

/**
 * Implements ClickCallback so that the ClickListener built in the constructor can route root
 * clicks back to onItemClick.
 */
public class DayPlanningItemBinding4 extends BasePlaceDetailBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    @NonNull
    private final RelativeLayout mContainer;
    @NonNull
    private final ImageView mIconView;
    @NonNull
    private final TextView mLabelView;
    @NonNull
    private final RelativeLayout mMemoContainer;
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x40000, so
     * the first pass binds everything.
     */
    private long mDirtyFlags = -1L;
    /**
     * Included child bindings from slots 14 and 15; unlike the other two children, these are held
     * in this class.
     */
    private final BaseBannerBinding mBottomMemoLayout;
    private final AbstractActionsBinding mDistanceLayout;
    /**
     * A single click listener created with id 1; it is attached to the root layout only on a full
     * rebind.
     */
    private final android.view.View.OnClickListener mClickCallback;

    static {
        // There are seventeen binding slots. Index 0 includes the edit-buttons and distance
        // layouts into slots 12 and 15, index 5 includes the review buttons into slot 13, and
        // index 6 includes the bottom memo into slot 14. Slot 16 is the view found by its id
        // rather than by tag.
        INCLUDES = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES.setIncludes(
                0, 
                new String[] {"layout_day_planning_item_edit_buttons", "layout_day_planning_item_distance"},
                new int[] {12, 15},
                new int[] {R.layout.layout_day_planning_item_edit_buttons, R.layout.layout_day_planning_item_distance}
        );
        INCLUDES.setIncludes(5, new String[]{"layout_day_planning_item_review_buttons"}, new int[]{13}, new int[]{R.layout.layout_day_planning_item_review_buttons});
        INCLUDES.setIncludes(6, new String[]{"layout_day_planning_item_bottom_memo"}, new int[]{14}, new int[]{R.layout.layout_day_planning_item_bottom_memo});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.constraint_layout, 16);
    }

    public DayPlanningItemBinding4(final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, INCLUDES, VIEW_ID_MAP));
    }
    
    private DayPlanningItemBinding4(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Slots 5, 10, 11, 16, 9, 12, 7, 13, 1, 4 and 8 go to the base class's views and child
        // bindings. The 15 is the local field count, which matches the cases in onFieldChange.
        super(
                bindingComponent, 
                root, 
                15, 
                (RelativeLayout) bindings[5], 
                (TextView) bindings[10], 
                (TextView) bindings[11], 
                (ConstraintLayout) bindings[16],
                (TextView) bindings[9], 
                (PanelBinding) bindings[12], 
                (TextView) bindings[7], 
                (ListItemBindingBase2) bindings[13], 
                (FrameLayout) bindings[1], 
                (TextView) bindings[4], 
                (TextView) bindings[8]
        );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.attractionText.setTag(null);
        this.ratingText.setTag(null);
        // Child bindings are registered as contained, so their rebind requests go through this
        // binding.
        setContainedBinding(this.headerView);
        this.hotelText.setTag(null);
        this.mContainer = (RelativeLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mDistanceLayout = (AbstractActionsBinding) bindings[15];
        setContainedBinding(this.mDistanceLayout);
        this.mLabelView = (TextView) bindings[2];
        this.mLabelView.setTag(null);
        this.mIconView = (ImageView) bindings[3];
        this.mIconView.setTag(null);
        this.mMemoContainer = (RelativeLayout) bindings[6];
        this.mMemoContainer.setTag(null);
        this.mBottomMemoLayout = (BaseBannerBinding) bindings[14];
        setContainedBinding(this.mBottomMemoLayout);
        setContainedBinding(this.footerView);
        this.frameContainer.setTag(null);
        this.priceText.setTag(null);
        this.counterText.setTag(null);
        setRootTag(root);
        this.mClickCallback = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this){
            // Only the full-rebind bit is set. The four children are invalidated too, because
            // their pending state is kept apart from these flags.
            this.mDirtyFlags = 262144L;
        }
        this.headerView.invalidateAll();
        this.footerView.invalidateAll();
        this.mBottomMemoLayout.invalidateAll();
        this.mDistanceLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or if any of the four children has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this){
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if(this.headerView.hasPendingBindings()) {
            return true;
        }
        if(this.footerView.hasPendingBindings()) {
            return true;
        }
        if(this.mBottomMemoLayout.hasPendingBindings()) {
            return true;
        }
        if(this.mDistanceLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for ids other than 49, 31 and 63, so the caller learns that the variable does
     * not belong to this layout. A non-null value of the wrong type makes the cast throw.
     */
    @Override
    public boolean setVariable(final int variableId, final Object variable){
        boolean variableSet = true;
        if(49 == variableId) {
            setItemViewModel((PoiItem)variable);
        } else if(31 == variableId) {
            setEditHandler((PlanEventHandler)variable);
        } else if(63 == variableId) {
            setReviewViewModel((PlanningUiModel)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemViewModel(@Nullable final PoiItem ItemViewModel) {
        // Stored in the inherited mapState field. Bit 0x8000 is part of every item mask in
        // executeBindings, so a new item re-reads and re-registers every item observable.
        this.mapState = ItemViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x8000L;
        }
        // notifyPropertyChanged lets observers of this binding see the new variable; requestRebind
        // schedules the pass that updates the views.
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setEditHandler(@Nullable final PlanEventHandler EditHandler) {
        // The handler goes into the inherited detailSection field. Bit 0x10000 only triggers
        // passing it to the four children, and onItemClick reads the field on each click.
        this.detailSection = EditHandler;
        synchronized(this) {
            this.mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setReviewViewModel(@Nullable final PlanningUiModel ReviewViewModel) {
        // Bit 0x20000 is part of every mask that begins with 0x6, so a new review model recomputes
        // all the review-driven values.
        this.planningModel = ReviewViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            flags = this.mDirtyFlags;
            // Taken and cleared under the lock, so bits set by setters or observable callbacks
            // during this pass survive for the next one. The extra bits ORed into flags below stay
            // in this local copy.
            this.mDirtyFlags = 0L;
        }
        PoiItem itemViewModel = this.mapState;
        PlanEventHandler editHandler = this.detailSection;
        PlanningUiModel reviewViewModel = this.planningModel;
        // Each local default (false, 0 or null) is what the views receive when its mask matches
        // but the model or the observable is missing.
        boolean checkedState = false;
        ObservableInt selectionOsl = null;
        String subtitle = null;
        Drawable detailDrawable = null;
        String suffixTitle = null;
        int itemViewModelIconSize = 0;
        int itemViewModelTitleResR = 0;
        ObservableBoolean selectableOb = null;
        ObservableField<String> itemViewModelDescD = null;
        String itemViewModelDesc = null;
        Drawable titleIconDrawable = null;
        boolean hasPhotos = false;
        int photoResId = 0;
        // 0x6e5d3 contains every item mask below plus 0x20000. When none of them matches, every
        // item-derived local keeps its default.
        if((0x6e5d3L & flags) != 0L) {
            // Example: a change to the observable in slot 0 sets 0x1, so this is the only item
            // read that runs, and later only the background fade is redone.
            if((flags & 0x48001L) != 0L) {
                ObservableBoolean checkedStateOB = null;
                if (itemViewModel != null) {
                    checkedStateOB = itemViewModel.getPointBackground();
                }
                // updateRegistration attaches slot 0 to the current observable and drops the old
                // listener when the item has changed; its callbacks arrive in onFieldChange case
                // 0.
                super.updateRegistration(0, checkedStateOB);
                if(checkedStateOB != null) {
                    checkedState = checkedStateOB.get();
                }
            }
            if((flags & 0x48002L) != 0L) {
                if (itemViewModel != null) {
                    selectionOsl = itemViewModel.getRating();
                }
                // The rating observable is registered so that its changes trigger a rebind; the
                // observable object itself is what the footer receives.
                super.updateRegistration(1, selectionOsl);
                if(selectionOsl != null) {
                    selectionOsl.get();
                }
            }
            if((flags & 0x48010L) != 0L) {
                ObservableField<String> itemViewModelSubtitleS = null;
                if (itemViewModel != null) {
                    itemViewModelSubtitleS = itemViewModel.getSubtitle();
                }
                super.updateRegistration(4, itemViewModelSubtitleS);
                if(itemViewModelSubtitleS != null) {
                    subtitle = itemViewModelSubtitleS.get();
                }
            }
            if((flags & 0x48000L) != 0L) {
                // The plan icon and the document title are plain item reads with no observable, so
                // they refresh only on a new item or a full rebind.
                Document document = null;
                if (itemViewModel != null) {
                    document = itemViewModel.getContent();
                }
                // Computed even for a null item, because getPlanIcon receives the item as it is.
                detailDrawable = ItineraryPlans.getPlanIcon(getRoot().getContext(), itemViewModel);
                if (document != null) {
                    suffixTitle = document.getTitle();
                }
            }
            if((flags & 0x48040L) != 0L) {
                ObservableField<Integer> itemViewModelIconSizeField = null;
                if (itemViewModel != null) {
                    itemViewModelIconSizeField = itemViewModel.getIconSize();
                }
                super.updateRegistration(6, itemViewModelIconSizeField);
                // safeUnbox turns a missing observable or a null value into 0.
                itemViewModelIconSize = ViewDataBinding.safeUnbox(itemViewModelIconSizeField != null ? itemViewModelIconSizeField.get() : null);
            }
            if ((flags & 0x48080L) != 0L) {
                ObservableField<Integer> itemViewModelIconResIs = null;
                if (itemViewModel != null) {
                    itemViewModelIconResIs = itemViewModel.getTitleRes();
                }
                super.updateRegistration(7, itemViewModelIconResIs);
                itemViewModelTitleResR = ViewDataBinding.safeUnbox(itemViewModelIconResIs != null ? itemViewModelIconResIs.get() : null);
            }
            if((flags & 0x48100L) != 0L) {
                if (itemViewModel != null) {
                    selectableOb = itemViewModel.getSelectable();
                }
                super.updateRegistration(8, selectableOb);
                if (selectableOb != null) {
                    selectableOb.get();
                }
            }
            if((flags & 0x48400L) != 0L) {
                if (itemViewModel != null) {
                    itemViewModelDescD = itemViewModel.getMemo();
                }
                // Slot 10 is registered here and again below when the item is expanded;
                // registering the same observable again keeps a single listener.
                super.updateRegistration(10, itemViewModelDescD);
                if (itemViewModelDescD != null) {
                    itemViewModelDesc = itemViewModelDescD.get();
                }
            }
            if((flags & 0x4a000L) != 0L) {
                ObservableField<Integer> titleIconResField = null;
                if (itemViewModel != null) {
                    titleIconResField = itemViewModel.getIconRes();
                }
                super.updateRegistration(13, titleIconResField);
                int titleIconRes = ViewDataBinding.safeUnbox(titleIconResField != null ? titleIconResField.get() : null);
                titleIconDrawable = resources.ThemeResources.getDrawable(getRoot().getContext(), titleIconRes);
            }
            if((flags & 0x4c000L) != 0L) {
                ObservableField<Integer> photoCountField = null;
                if (itemViewModel != null) {
                    photoCountField = itemViewModel.getIconResId();
                }
                super.updateRegistration(14, photoCountField);
                Integer photoCount = null;
                if (photoCountField != null) {
                    photoCount = photoCountField.get();
                }
                // A null value hides the icon. A present value is also used as the image resource
                // id, and 0 is used when the value is absent.
                hasPhotos = photoCount != null;
                photoResId = ViewDataBinding.safeUnbox(photoCount);
            }
        }
        Resources resources;
        String string = null;
        // The string is resolved only when the title resource is non-zero; otherwise
        // attractionText is set to null.
        if((flags & 0x48080L) != 0L && (resources = getRoot().getContext().getResources()) != null && itemViewModelTitleResR != 0) {
            string = resources.getString(itemViewModelTitleResR);
        }
        float compactElevation = 0.0F;
        boolean actionVisibility = false;
        boolean isCompacted = false;
        boolean notCompacted = false;
        String destinationText = null;
        boolean hasGeoPoint = false;
        boolean highlightObservable = false;
        // 0x69c28 is exactly the union of the review masks below. Some of them include 0x8000
        // because they also read the item.
        if((flags & 0x69c28L) != 0L) {
            if ((flags & 0x60008L) != 0L) {
                ObservableBoolean actionVisibleOb = null;
                if (reviewViewModel != null) {
                    actionVisibleOb = reviewViewModel.getDestinationInside();
                }
                // Registered in slot 3, so a change to this flag sets 0x8, and only the visibility
                // of ratingText is redone.
                super.updateRegistration(3, actionVisibleOb);
                if (actionVisibleOb != null) {
                    actionVisibility = actionVisibleOb.get();
                }
            }
            if ((flags & 0x68000L) != 0L) {
                Destination destination = reviewViewModel != null ? reviewViewModel.getDestination() : null;
                // Uses both models, hence mask 0x68000. The destination is null when no review
                // model is set.
                destinationText = ItineraryPlans.getPlanTitle(getRoot().getContext(), itemViewModel, destination);
            }
            if ((flags & 0x68420L) != 0L) {
                ObservableBoolean compactOb = null;
                if (reviewViewModel != null) {
                    compactOb = reviewViewModel.getCollapsed();
                }
                // Slot 5 feeds mask 0x60020 for the views driven by the collapsed state and mask
                // 0x68420 for the visibility of the description.
                super.updateRegistration(5, compactOb);
                if (compactOb != null) {
                    isCompacted = compactOb.get();
                }
                if ((flags & 0x60020L) != 0L) {
                    if (isCompacted) {
                        flags |= 0x1000000L;
                    } else {
                        flags |= 0x800000L;
                    }
                }
                // Bit 0x100000 records that the item is expanded; it gates the second memo read in
                // the 0x500000 block below.
                notCompacted = !isCompacted;
                // the description visibility needs the description only when the item is not compacted
                if ((flags & 0x68420L) != 0L) {
                    if (!isCompacted) {
                        flags |= 0x100000L;
                    } else {
                        flags |= 0x80000L;
                    }
                }
                if ((flags & 0x60020L) != 0L) {
                    // Example: a collapsed item gets the large spacing as its elevation and an
                    // expanded one gets the small spacing, in pixels from dimension resources.
                    compactElevation = isCompacted ? this.mContainer.getResources().getDimension(R.dimen.dimenLargeSpacing) : this.mContainer.getResources().getDimension(R.dimen.dimenSmallSpacing);
                }
            }
            if ((flags & 0x60800L) != 0L) {
                ObservableBoolean highlightedOb = null;
                if (reviewViewModel != null) {
                    highlightedOb = reviewViewModel.getBottomMemoActive();
                }
                // Slot 11 sets 0x800, which only redoes the activated state of the memo container.
                super.updateRegistration(11, highlightedOb);
                if (highlightedOb != null) {
                    highlightObservable = highlightedOb.get();
                }
            }
            if((flags & 0x69000L) != 0L) {
                ObservableField<GeoPoint> geoPointField = null;
                if(reviewViewModel != null) {
                    geoPointField = reviewViewModel.getGeoPoint();
                }
                super.updateRegistration(12, geoPointField);
                // True only when the review model has a geo point field that holds a non-null
                // value; bit 0x400000 then allows the distance text to be computed.
                hasGeoPoint = (geoPointField != null ? geoPointField.get() : null) != null;
                // the summary is only computed when a geo point is present
                if((flags & 0x69000L) != 0L) {
                    if (hasGeoPoint) {
                        flags |= 0x400000L;
                    } else {
                        flags |= 0x200000L;
                    }
                }
            }
        }
        boolean hasDescription = false;
        String reviewSummary2 = null;
        // 0x500000 matches either branch bit set above, so this block runs only when the item is
        // expanded or a geo point exists.
        if ((flags & 0x500000L) != 0L) {
            if ((flags & 0x100000L) != 0L) {
                ObservableField<String> descriptionField = itemViewModel != null ? itemViewModel.getMemo() : itemViewModelDescD;
                super.updateRegistration(10, descriptionField);
                if (descriptionField != null) {
                    // The memo is read again here only for the expanded case; when the item is
                    // null, the observable from the earlier block is used.
                    itemViewModelDesc = descriptionField.get();
                }
                hasDescription = itemViewModelDesc != null;
            }
            if ((flags & 0x400000L) != 0L && reviewViewModel != null) {
                // getDistanceText is called only when there is a review model and a geo point;
                // otherwise reviewSummary2 stays null.
                reviewSummary2 = reviewViewModel.getDistanceText(itemViewModel);
            }
        }
        // Example: when collapsed is true, notCompacted is false, so hasDescription is forced to
        // false and priceText is hidden even when a memo exists.
        long compactFlags = flags & 0x68420L;
        if (compactFlags == 0L || !notCompacted) {
            hasDescription = false;
        }
        // Without a geo point the distance text is reset to null before ratingText is set.
        long geoPointFlags = flags & 0x69000L;
        if (geoPointFlags == 0L || !hasGeoPoint) {
            reviewSummary2 = null;
        }

        if((flags & 0x40000L) != 0L) {
            // Attached only on a full rebind, since this listener object never changes.
            ViewExtensionsKt.setClickListener(this.rootLayout, this.mClickCallback, null);
        }
        if((flags & 0x68000L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, destinationText);
        }
        if((flags & 0x48080L) != 0L) {
            TextViewBindingAdapter.setText(this.attractionText, string);
        }
        if((flags & 0x4a000L) != 0L) {
            // The title icon drawable is set as the start drawable of attractionText, separately
            // from its text.
            TextViewBindingAdapter.setDrawableStart(this.attractionText, titleIconDrawable);
        }
        if(geoPointFlags != 0L) {
            TextViewBindingAdapter.setText(this.ratingText, reviewSummary2);
        }
        if((flags & 0x60008L) != 0L) {
            // The visibility of ratingText follows the review model's inside flag, independently
            // of its text.
            ViewExtensionsKt.setVisibleOrGone(this.ratingText, actionVisibility);
        }
        if ((flags & 0x50000L) != 0L) {
            // The children receive the new models here but bind them only at the executeBindingsOn
            // calls at the end of this method.
            this.headerView.setDetailModel(editHandler);
            this.mDistanceLayout.setActionViewModel(editHandler);
            this.mBottomMemoLayout.setCardModel(editHandler);
            this.footerView.setSummary(editHandler);
        }
        if((flags & 0x48000L) != 0L) {
            this.headerView.setHeaderModel(itemViewModel);
            this.mDistanceLayout.setStateViewModel(itemViewModel);
            // The plan icon becomes the background of the label view.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mLabelView, detailDrawable);
            this.mBottomMemoLayout.setLocationModel(itemViewModel);
            this.footerView.setDetail(itemViewModel);
            TextViewBindingAdapter.setText(this.counterText, suffixTitle);
        }
        if((flags & 0x60000L) != 0L) {
            // The review model goes to all four children under the same mask.
            this.headerView.setFooterModel(reviewViewModel);
            this.mDistanceLayout.setItemViewModel(reviewViewModel);
            this.mBottomMemoLayout.setInfoModel(reviewViewModel);
            this.footerView.setPricing(reviewViewModel);
        }
        if((flags & 0x48010L) != 0L) {
            TextViewBindingAdapter.setText(this.hotelText, subtitle);
            TextViewBindingAdapter.setText(this.mLabelView, subtitle);
        }
        // One mask, 0x60020, drives three views together: the visibility of hotelText, the
        // container's elevation and frameContainer.
        if((flags & 0x60020L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.hotelText, isCompacted);
            this.mContainer.setElevation(compactElevation);
            ViewExtensionsKt.setInvisible(this.frameContainer, isCompacted);
        }
        if((flags & 0x48040L) != 0L) {
            // The icon size value from the item is passed to setHeightPx for the container.
            ViewExtensionsKt.setHeightPx(this.mContainer, itemViewModelIconSize);
        }
        if((flags & 0x48001L) != 0L) {
            RelativeLayout layout = this.mContainer;
            // Fades between the surface color and transparent, depending on checkedState.
            ViewExtensionsKt.fadeBackgroundColor(layout, checkedState, getColorFromResource(layout, R.color.colorSurface), getColorFromResource(this.mContainer, android.R.color.transparent));
        }
        if ((flags & 0x4c000L) != 0L) {
            ImageViewBindingAdapterKt.setImageResourceId(this.mIconView, photoResId);
            ViewExtensionsKt.setVisibleOrGone(this.mIconView, hasPhotos);
        }
        if((flags & 0x60800L) != 0L) {
            ViewActivatedAdapter.setActivated(this.mMemoContainer, highlightObservable);
        }
        if((flags & 0x48002L) != 0L) {
            // The observables themselves, not their values, are passed to the footer binding.
            this.footerView.setCallbacks(selectionOsl);
        }
        if((flags & 0x48100L) != 0L) {
            this.footerView.setLoading(selectableOb);
        }
        if((flags & 0x48400L) != 0L) {
            // priceText shows the memo text; its visibility is handled separately under the
            // compact mask.
            TextViewBindingAdapter.setText(this.priceText, itemViewModelDesc);
        }
        if(compactFlags != 0L) {
            // Visibility is written whenever a collapse, memo or item change occurred, using the
            // gated hasDescription.
            ViewExtensionsKt.setVisibleOrGone(this.priceText, hasDescription);
        }

        // The children run last, after they have received this pass's models, so they bind the new
        // values in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerView);
        ViewDataBinding.executeBindingsOn(this.footerView);
        ViewDataBinding.executeBindingsOn(this.mBottomMemoLayout);
        ViewDataBinding.executeBindingsOn(this.mDistanceLayout);
    }

    /**
     * Passes the owner to all four children as well as to this binding.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner){
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
        this.mBottomMemoLayout.setLifecycleOwner(lifecycleOwner);
        this.mDistanceLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps each local slot to a dirty bit: slot n sets bit 1<<n when fieldId is 0. Any other
     * fieldId or slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedState((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSelection((ObservableInt) object, fieldId);
            case 2 :
                return onChangeEditButtons((PanelBinding) object, fieldId);
            case 3 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTitleText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeReviewVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeSortOrder((ObservableField<Integer>) object, fieldId);
            case 7 :
                return onChangeBadgeCount((ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeReviewButtons((ListItemBindingBase2) object, fieldId);
            case 10 :
                return onChangeMemoText((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeMemoVisible((ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeTagList((ObservableField<GeoPoint>) object, fieldId);
            case 13 :
                return onChangeMemoCount((ObservableField<Integer>) object, fieldId);
            case 14:
                return onChangeDayCount((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCheckedState(final ObservableBoolean ObservableBoolean, final int fieldId) {
        // Only fieldId 0 counts as a change; any other id leaves the flags untouched.
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelection(final ObservableInt observableField, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditButtons(final PanelBinding listItemBindingBase, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(final ObservableBoolean ObservableBoolean, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleText(final ObservableField<String> ObservableField, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewVisible(final ObservableBoolean ObservableBoolean, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSortOrder(final ObservableField<Integer> ObservableField, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadgeCount(final ObservableField<Integer> ObservableField, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpanded(final ObservableBoolean ObservableBoolean, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewButtons(final ListItemBindingBase2 listItemBindingBase, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemoText(final ObservableField<String> ObservableField, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemoVisible(final ObservableBoolean ObservableBoolean, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagList(final ObservableField<GeoPoint> ObservableField, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemoCount(final ObservableField<Integer> ObservableField, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDayCount(final ObservableField<Integer> ObservableField, final int fieldId) {
        if(fieldId == 0) {
            synchronized(this){
                this.mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }


    /**
     * The number passed in is ignored. Every click on the root asks the handler to delete the item
     * that is currently bound, and that item may be null. When there is no handler, the click does
     * nothing.
     */
    @Override
    public final void onItemClick(int number, View view){
        PlanEventHandler handler = this.detailSection;
        PoiItem itemviewModel = this.mapState;
        if (handler != null) {
            handler.onPlanDelete(itemviewModel);
        }
    }
}
