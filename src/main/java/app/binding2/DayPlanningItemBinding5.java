/*
 * Binds one day-plan list item from three variables (a PlanTnaItem, a PlanEventHandler and a
 * PlanningUiModel) to the root layout, its text and image views and four included child bindings.
 * Each setter or observed field change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and recomputes only the values
 * whose mask they hit. In the same pass it adds derived bits (expanded or collapsed, review shown
 * or hidden, badge present or absent) that gate later steps. A click on the root reaches
 * onItemClick, which asks the handler to delete the bound item.
 */
package app.binding2;

import android.content.res.Resources;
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
import androidx.lifecycle.LifecycleOwner;

import com.telretec.triple.api.model.response.Product;

import adapters.BackgroundBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewActivatedAdapter;
import app.click.ClickListener;
import app.binding.ViewExtensionsKt;
import app.config.Destination;
import app.di2.ColorResources;
import app.di2.DimenRes;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import app.feature.selection.ItineraryPlans;
import app.feature.selection.PlanningUiModel;
import app.feature.selection.PlanTnaItem;
import app.feature.title.PlanEventHandler;
import geo.GeoPoint;

/**
 * Two layers of state are tracked: the three bound variables, held in inherited fields, and the
 * observables read from them, each registered under a local field id from 0 to 12.
 */
public class DayPlanningItemBinding5 extends DetailPanelBinding implements ClickListener.ClickCallback {

    /**
     * Records which positions in the bindings array are included layouts; its row indexes (0, 6,
     * 7) are the parent views of those includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings can still find them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Bit flags of the observables and variables whose bindings must be re-evaluated
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;
    private final AbstractActionsBinding distanceBinding;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final RelativeLayout mboundView7;
    private final BaseBannerBinding memoBinding;
    @NonNull
    private final ImageView mboundView9;
    /**
     * Created once and attached to the root only on a full refresh; its source id 1 reaches
     * onItemClick.
     */
    private final View.OnClickListener mCallback10;

    static {
        // The size 19 must equal the count passed to mapBindings, because slots 14 to 18 hold the
        // included bindings and contentLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"layout_day_planning_item_edit_buttons", "layout_day_planning_item_distance"}, new int[]{14, 17}, new int[]{ResourceIdTable.layout_day_planning_item_edit_buttons, ResourceIdTable.layout_day_planning_item_distance});
        sIncludes.setIncludes(6, new String[]{"layout_day_planning_item_review_buttons"}, new int[]{15}, new int[]{ResourceIdTable.layout_day_planning_item_review_buttons});
        sIncludes.setIncludes(7, new String[]{"layout_day_planning_item_bottom_memo"}, new int[]{16}, new int[]{ResourceIdTable.layout_day_planning_item_bottom_memo});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.contentLayout, 18);
    }

    public DayPlanningItemBinding5(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns an array of 19 views and included
        // bindings, indexed by the slots declared in the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DayPlanningItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed on is the number of local field ids that onFieldChange can receive. The
        // casts fix which array slot backs each inherited view or child binding, so the layout and
        // these indexes must change together.
        super(bindingComponent, root, 13, (RelativeLayout) bindings[6], (TextView) bindings[13], (ConstraintLayout) bindings[18], (TextView) bindings[12], (PanelBinding) bindings[14], (FrameLayout) bindings[8], (ListItemBindingBase2) bindings[15], (FrameLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[11]);
        // Clearing the tags removes the binding markers mapBindings used to locate the views, so
        // they are not treated as unbound views again.
        this.root.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // Registers the child binding so the parent can track it and run it.
        setContainedBinding(this.mapView);
        this.primaryContainer.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.distanceBinding = (AbstractActionsBinding) bindings[17];
        setContainedBinding(this.distanceBinding);
        this.mboundView1 = (TextView) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.memoBinding = (BaseBannerBinding) bindings[16];
        setContainedBinding(this.memoBinding);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        setContainedBinding(this.actionView);
        this.secondaryContainer.setTag(null);
        this.label.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // invalidateAll must run last, after every field is assigned, because it touches the child
        // bindings and schedules the first executeBindings.
        this.mCallback10 = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Each on...Changed handler below only reacts to fieldId 0, the whole-object change signal;
     * any other id returns false so no rebind is requested. Otherwise it sets the bit matching its
     * local field id and returns true.
     */
    private boolean onEditButtonsChanged(PanelBinding object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onBadgeColorChanged(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        return true;
    }

    private boolean onLoadingChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onPriceColorChanged(ObservableField<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onTitleChanged(androidx.databinding.ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onSubtitleChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onArrowVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onPlaceNameChanged(ObservableField<String> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    private boolean onDistanceVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    private boolean onSelectedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    private boolean onBadgeChanged(ObservableField<GeoPoint> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onReviewVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onReviewChanged(ListItemBindingBase2 object, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Reports pending work if this binding has dirty bits or any of the four child bindings still
     * needs to rebind.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mapView.hasPendingBindings()) {
            return true;
        }
        if (this.actionView.hasPendingBindings()) {
            return true;
        }
        if (this.memoBinding.hasPendingBindings()) {
            return true;
        }
        if (this.distanceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only the full-refresh bit 0x10000. Every mask tested in executeBindings contains that
     * bit, so the next pass recomputes and applies every value, including the one-time click
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 65536L;
        }
        this.mapView.invalidateAll();
        this.actionView.invalidateAll();
        this.memoBinding.invalidateAll();
        this.distanceBinding.invalidateAll();
        requestRebind();
    }

    /**
     * The localFieldId is the id given to updateRegistration in executeBindings, for example 9 for
     * the distance text. A true return makes the framework schedule a rebind; unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onEditButtonsChanged((PanelBinding) object, fieldId);
            case 3:
                return onReviewVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onSubtitleChanged((ObservableField) object, fieldId);
            case 5:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onPriceColorChanged((ObservableField) object, fieldId);
            case 7:
                return onArrowVisibleChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onReviewChanged((ListItemBindingBase2) object, fieldId);
            case 9:
                return onPlaceNameChanged((ObservableField) object, fieldId);
            case 10:
                return onDistanceVisibleChanged((ObservableBoolean) object, fieldId);
            case 11:
                return onBadgeChanged((ObservableField) object, fieldId);
            case 12:
                return onBadgeColorChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mapView.setLifecycleOwner(lifecycleOwner);
        this.actionView.setLifecycleOwner(lifecycleOwner);
        this.memoBinding.setLifecycleOwner(lifecycleOwner);
        this.distanceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        PlanEventHandler viewModel = this.contentModel;
        PlanTnaItem tnaItem = this.headerModel;
        if (viewModel != null) {
            viewModel.onPlanDelete(tnaItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each branch casts to its variable's type, so a value of the wrong type throws
        // ClassCastException; ids other than 49, 31 and 63 are rejected with false.
        if (49 == variableId) {
            setItem((PlanTnaItem) variable);
            return true;
        } else if (31 == variableId) {
            setActions((PlanEventHandler) variable);
            return true;
        } else if (63 != variableId) {
            return false;
        } else {
            setViewModel((PlanningUiModel) variable);
            return true;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change that lands during this pass
        // sets fresh bits and triggers another pass, instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlanTnaItem tnaItem = this.headerModel;
        PlanEventHandler eventHandler = this.contentModel;
        PlanningUiModel uiModel = this.footerModel;
        boolean highlighted;
        androidx.databinding.ObservableInt stateObservable;
        String subtitle;
        int iconSize;
        boolean multipleLocations;
        ObservableField<String> distanceTextObservable;
        String displayTitle;
        boolean hasBadgeColor;
        boolean hasSingleLocation;
        String distanceText;
        ObservableBoolean showWarning;
        // 0x1b2d3 combines full refresh, the three variables and the item-derived observables.
        // When it misses, every item-derived local keeps its default in the final else.
        if ((dirtyFlags & 0x1b2d3L) != 0L) {
            // 0x12001 is full refresh, item or local 0. So replacing the item re-reads and
            // re-registers the observable, and a change to the observable alone re-reads its
            // value.
            if ((dirtyFlags & 0x12001L) != 0L) {
                ObservableBoolean highlightedObservable;
                if (tnaItem != null) {
                    highlightedObservable = tnaItem.getPointBackground();
                } else {
                    highlightedObservable = null;
                }
                // Registering a null observable drops any earlier listener on id 0, so a replaced
                // item stops driving this view.
                updateRegistration(0, highlightedObservable);
                if (highlightedObservable != null) {
                    highlighted = highlightedObservable.get();
                } else {
                    highlighted = false;
                }
            } else {
                highlighted = false;
            }
            if ((dirtyFlags & 0x12002L) != 0L) {
                if (tnaItem != null) {
                    stateObservable = tnaItem.getRating();
                } else {
                    stateObservable = null;
                }
                updateRegistration(1, stateObservable);
                if (stateObservable != null) {
                    stateObservable.get();
                }
            } else {
                stateObservable = null;
            }
            if ((dirtyFlags & 0x12010L) != 0L) {
                ObservableField<String> subtitleObservable;
                if (tnaItem != null) {
                    subtitleObservable = tnaItem.getSubtitle();
                } else {
                    subtitleObservable = null;
                }
                updateRegistration(4, subtitleObservable);
                if (subtitleObservable != null) {
                    subtitle = subtitleObservable.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0x12040L) != 0L) {
                ObservableField<Integer> iconSizeObservable;
                if (tnaItem != null) {
                    iconSizeObservable = tnaItem.getIconSize();
                } else {
                    iconSizeObservable = null;
                }
                updateRegistration(6, iconSizeObservable);
                // safeUnbox turns a missing observable or a null Integer into 0, and 0 is then
                // passed to setHeightPx.
                iconSize = ViewDataBinding.safeUnbox(iconSizeObservable != null ? iconSizeObservable.get() : null);
            } else {
                iconSize = 0;
            }
            if ((dirtyFlags & 0x12080L) != 0L) {
                if (tnaItem != null) {
                    showWarning = tnaItem.getShowWarning();
                } else {
                    showWarning = null;
                }
                updateRegistration(7, showWarning);
                if (showWarning != null) {
                    showWarning.get();
                }
            } else {
                showWarning = null;
            }
            // 0x12000 has no observable bit, because the product is read directly from the item
            // and only changes when the item is replaced or all bindings are refreshed.
            if ((dirtyFlags & 0x12000L) != 0L) {
                Product product;
                if (tnaItem != null) {
                    product = tnaItem.getTnaProduct();
                } else {
                    product = null;
                }
                if (product != null) {
                    displayTitle = product.getDisplayTitle();
                    hasSingleLocation = product.getHasSingleLocation();
                } else {
                    hasSingleLocation = false;
                    displayTitle = null;
                }
                // With no product, hasSingleLocation is false, so multipleLocations becomes true
                // and the multi-location icons are shown.
                multipleLocations = !hasSingleLocation;
            } else {
                hasSingleLocation = false;
                displayTitle = null;
                multipleLocations = false;
            }
            // Local id 9 registers the same getSubtitle observable as id 4, so one change to it
            // sets both 0x10 and 0x200.
            if ((dirtyFlags & 0x12200L) != 0L) {
                if (tnaItem != null) {
                    distanceTextObservable = tnaItem.getSubtitle();
                } else {
                    distanceTextObservable = null;
                }
                updateRegistration(9, distanceTextObservable);
                if (distanceTextObservable != null) {
                    distanceText = distanceTextObservable.get();
                } else {
                    distanceText = null;
                }
            } else {
                distanceTextObservable = null;
                distanceText = null;
            }
            if ((dirtyFlags & 0x13000L) != 0L) {
                ObservableField<Integer> badgeColorObservable;
                if (tnaItem != null) {
                    badgeColorObservable = tnaItem.getIconResId();
                } else {
                    badgeColorObservable = null;
                }
                updateRegistration(12, badgeColorObservable);
                // Only whether the value is non-null matters. For example, a null Integer hides
                // mboundView4 and any resource id shows it.
                if ((badgeColorObservable != null ? badgeColorObservable.get() : null) != null) {
                    hasBadgeColor = true;
                } else {
                    hasBadgeColor = false;
                }
            } else {
                hasBadgeColor = false;
            }
        } else {
            subtitle = null;
            iconSize = 0;
            highlighted = false;
            hasBadgeColor = false;
            stateObservable = null;
            displayTitle = null;
            showWarning = null;
            hasSingleLocation = false;
            distanceTextObservable = null;
            distanceText = null;
            multipleLocations = false;
        }
        float itemDimension = 0.0F;
        boolean expanded;
        boolean collapsed;
        boolean hasBadge;
        String planTitle;
        boolean reviewVisible;
        boolean activated;
        // This section reads the view-model observables; 0x1ae28 covers full refresh, the item and
        // view-model variables, and locals 3, 5, 9, 10 and 11.
        if ((dirtyFlags & 0x1ae28L) != 0L) {
            long reviewVisibleDirty = dirtyFlags & 0x1a008L;
            if (reviewVisibleDirty != 0L) {
                ObservableBoolean reviewVisibleObservable;
                if (uiModel != null) {
                    reviewVisibleObservable = uiModel.getDestinationInside();
                } else {
                    reviewVisibleObservable = null;
                }
                updateRegistration(3, reviewVisibleObservable);
                if (reviewVisibleObservable != null) {
                    reviewVisible = reviewVisibleObservable.get();
                } else {
                    reviewVisible = false;
                }
                if (reviewVisibleDirty != 0L) {
                    if (reviewVisible) {
                        // These derived bits record the outcome so later steps can test it without
                        // the local; for example, 0x100000 (shown) is what enables the isExpanded
                        // check for the subtitle.
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                reviewVisible = false;
            }
            if ((dirtyFlags & 0x1a000L) != 0L) {
                Destination destination;
                if (uiModel != null) {
                    destination = uiModel.getDestination();
                } else {
                    destination = null;
                }
                // The title depends on both the item and the view model's destination, which is
                // why mask 0x1a000 joins the two variable bits with full refresh.
                planTitle = ItineraryPlans.getPlanTitle(getRoot().getContext(), tnaItem, destination);
            } else {
                planTitle = null;
            }
            if ((dirtyFlags & 0x1a220L) != 0L) {
                ObservableBoolean expandedObservable;
                if (uiModel != null) {
                    expandedObservable = uiModel.getExpanded();
                } else {
                    expandedObservable = null;
                }
                updateRegistration(5, expandedObservable);
                if (expandedObservable != null) {
                    expanded = expandedObservable.get();
                } else {
                    expanded = false;
                }
                if ((dirtyFlags & 0x18020L) != 0L) {
                    // Expanded picks the expanded dimension resource for the corner radius,
                    // collapsed picks the collapsed one; 0x40000 marks collapsed for the
                    // distance-text check below.
                    dirtyFlags |= expanded ? 0x1000000L : 0x800000L;
                }
                collapsed = !expanded;
                if ((dirtyFlags & 0x1a220L) != 0L) {
                    if (!expanded) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x18020L) != 0L) {
                    Resources resources;
                    int dimenId;
                    if (expanded) {
                        resources = this.mboundView0.getResources();
                        dimenId = DimenRes.dayPlanningItemExpanded;
                    } else {
                        resources = this.mboundView0.getResources();
                        dimenId = DimenRes.dayPlanningItemCollapsed;
                    }
                    itemDimension = resources.getDimension(dimenId);
                }
            } else {
                expanded = false;
                collapsed = false;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                ObservableBoolean activatedObservable;
                if (uiModel != null) {
                    activatedObservable = uiModel.getActivated();
                } else {
                    activatedObservable = null;
                }
                updateRegistration(10, activatedObservable);
                if (activatedObservable != null) {
                    activated = activatedObservable.get();
                } else {
                    activated = false;
                }
            } else {
                activated = false;
            }
            long badgeDirty = dirtyFlags & 0x1a800L;
            if (badgeDirty != 0L) {
                ObservableField<GeoPoint> badgeObservable;
                if (uiModel != null) {
                    badgeObservable = uiModel.getGeoPoint();
                } else {
                    badgeObservable = null;
                }
                updateRegistration(11, badgeObservable);
                // A non-null GeoPoint counts as a badge, and sets 0x400000 so getDistanceText is
                // called below; a null value sets 0x200000 and leaves the subtitle text null.
                if ((badgeObservable != null ? badgeObservable.get() : null) != null) {
                    hasBadge = true;
                } else {
                    hasBadge = false;
                }
                if (badgeDirty != 0L) {
                    if (hasBadge) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                hasBadge = false;
            }
        } else {
            itemDimension = 0.0F;
            planTitle = null;
            activated = false;
            hasBadge = false;
            reviewVisible = false;
            expanded = false;
            collapsed = false;
        }
        boolean itemHeaderVisible;
        boolean hasDistanceText;
        String headerText;
        // 0x540000 holds only the derived bits for review shown, collapsed and badge present, so
        // this block runs only when at least one of those outcomes was just computed.
        if ((dirtyFlags & 0x540000L) != 0L) {
            itemHeaderVisible = (dirtyFlags & 0x100000L) != 0L && tnaItem != null ? tnaItem.isExpanded() : false;
            if ((dirtyFlags & 0x40000L) != 0L) {
                // Only the reference is re-fetched; if the item is null, the observable found
                // earlier in this pass, or null, is registered again.
                if (tnaItem != null) {
                    distanceTextObservable = tnaItem.getSubtitle();
                }
                updateRegistration(9, distanceTextObservable);
                if (distanceTextObservable != null) {
                    distanceText = distanceTextObservable.get();
                }
                if (distanceText != null) {
                    hasDistanceText = true;
                } else {
                    hasDistanceText = false;
                }
            } else {
                hasDistanceText = false;
            }
            headerText = (dirtyFlags & 0x400000L) != 0L && uiModel != null ? uiModel.getDistanceText(tnaItem) : null;
        } else {
            headerText = null;
            hasDistanceText = false;
            itemHeaderVisible = false;
        }
        long distanceDirty = dirtyFlags & 0x1a220L;
        // The label is shown only when the distance mask was hit, the item is collapsed and the
        // subtitle is non-null. For example, an expanded item always hides the label, whatever the
        // text.
        if (distanceDirty == 0L || !collapsed) {
            hasDistanceText = false;
        }
        long reviewDirty = dirtyFlags & 0x1a008L;
        // The subtitle view is shown only when the destination-inside flag is true and
        // tnaItem.isExpanded() is true; a null item hides it.
        boolean headerVisible = reviewDirty != 0L && reviewVisible ? itemHeaderVisible : false;
        long headerTextDirty = dirtyFlags & 0x1a800L;
        if (headerTextDirty == 0L || !hasBadge) {
            headerText = null;
        }
        // Set only on a full refresh, because the listener object never changes after
        // construction.
        if ((dirtyFlags & 0x10000L) != 0L) {
            ViewExtensionsKt.setClickListener(this.root, this.mCallback10, null);
        }
        if ((dirtyFlags & 0x1a000L) != 0L) {
            TextViewBindingAdapter.setText(this.title, planTitle);
        }
        if (headerTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitle, headerText);
        }
        if (reviewDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.subtitle, headerVisible);
        }
        // The event handler goes to all four child bindings, each under its own variable setter.
        if ((dirtyFlags & 0x14000L) != 0L) {
            this.mapView.setDetailModel(eventHandler);
            this.distanceBinding.setActionViewModel(eventHandler);
            this.memoBinding.setCardModel(eventHandler);
            this.actionView.setSummary(eventHandler);
        }
        if ((dirtyFlags & 0x12000L) != 0L) {
            this.mapView.setHeaderModel(tnaItem);
            this.distanceBinding.setStateViewModel(tnaItem);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView1, hasSingleLocation);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView2, multipleLocations);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView3, hasSingleLocation);
            this.memoBinding.setLocationModel(tnaItem);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView9, multipleLocations);
            this.actionView.setDetail(tnaItem);
            TextViewBindingAdapter.setText(this.caption, displayTitle);
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            this.mapView.setFooterModel(uiModel);
            this.distanceBinding.setItemViewModel(uiModel);
            this.memoBinding.setInfoModel(uiModel);
            this.actionView.setPricing(uiModel);
        }
        // Expanded shows primaryContainer, passes true to setInvisible on secondaryContainer and
        // uses the expanded corner radius. Collapsed does the opposite, with the collapsed radius.
        if ((dirtyFlags & 0x18020L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.primaryContainer, expanded);
            BackgroundBindingAdapter.setCornerRadius(this.mboundView0, itemDimension);
            ViewExtensionsKt.setInvisible(this.secondaryContainer, expanded);
        }
        if ((dirtyFlags & 0x12040L) != 0L) {
            ViewExtensionsKt.setHeightPx(this.mboundView0, iconSize);
        }
        if ((dirtyFlags & 0x12001L) != 0L) {
            RelativeLayout layout = this.mboundView0;
            // Fades the root background between the highlight color and transparent as the
            // point-background flag changes.
            ViewExtensionsKt.fadeBackgroundColor(layout, highlighted, ViewDataBinding.getColorFromResource(layout, ColorResources.highlightedBackground), ViewDataBinding.getColorFromResource(this.mboundView0, android.R.color.transparent));
        }
        if ((dirtyFlags & 0x12010L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, subtitle);
            TextViewBindingAdapter.setText(this.mboundView3, subtitle);
        }
        if ((dirtyFlags & 0x13000L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView4, hasBadgeColor);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            ViewActivatedAdapter.setActivated(this.mboundView7, activated);
        }
        if ((dirtyFlags & 0x12002L) != 0L) {
            this.actionView.setCallbacks(stateObservable);
        }
        if ((dirtyFlags & 0x12080L) != 0L) {
            this.actionView.setLoading(showWarning);
        }
        if ((dirtyFlags & 0x12200L) != 0L) {
            TextViewBindingAdapter.setText(this.label, distanceText);
        }
        if (distanceDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.label, hasDistanceText);
        }
        // Child bindings run after the parent so they see the variables just passed to them in
        // this pass.
        executeBindingsOn(this.mapView);
        executeBindingsOn(this.actionView);
        executeBindingsOn(this.memoBinding);
        executeBindingsOn(this.distanceBinding);
    }

    /**
     * Bit 0x4000 is tested only by the 0x14000 mask, so a new handler reaches the child bindings
     * but recomputes no text.
     */
    public void setActions(@Nullable PlanEventHandler actions) {
        this.contentModel = actions;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is in nearly every item-related mask, so replacing the item re-reads all its
     * observables on the next pass.
     */
    public void setItem(@Nullable PlanTnaItem item) {
        this.headerModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Bit 0x8000 re-reads every view-model observable and the title, which also depends on the
     * item.
     */
    public void setViewModel(@Nullable PlanningUiModel viewModel) {
        this.footerModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
}
