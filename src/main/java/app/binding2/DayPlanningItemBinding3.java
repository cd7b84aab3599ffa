/*
 * Binds one day-planning card. An item model, an event handler and a detail model drive the card's
 * text views, container padding, height, background colour and visibility, and three included
 * sub-bindings. Setters and observable callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later copies and clears those bits under the lock, rereads only the
 * values whose bits are set, and writes only the views that depend on them. A click on the card is
 * passed to the event handler together with the current item.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.telretec.triple.api.model.response.Document;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewGroupBindingAdapter;
import app.click.ClickListener;
import app.config.Destination;
import app.feature.selection.ItineraryPlans;
import app.feature.selection.MyPlaceItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;
import app.di2.ColorResources;
import app.di2.DimenRes;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import geo.GeoPoint;

/**
 * Local fields 0 to 8 map their observables to dirty bits 0x1 to 0x100. Bits 0x200, 0x400 and
 * 0x800 mark the item, handler and detail setters, and 0x1000 marks a full invalidation; higher
 * bits are added only to the local copy inside executeBindings.
 */
public class DayPlanningItemBinding3 extends CardBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // The 14 slots match the count handed to mapBindings. The root in slot 0 hosts two
        // included layouts in slots 10 and 12, and slot 5 hosts one in slot 11.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(0, new String[]{"layout_day_planning_item_edit_buttons", "layout_day_planning_item_distance"}, new int[]{10, 12}, new int[]{ResourceIdTable.layout_day_planning_item_edit_buttons, ResourceIdTable.layout_day_planning_item_distance});
        INCLUDES.setIncludes(5, new String[]{"layout_day_planning_item_bottom_memo"}, new int[]{11}, new int[]{ResourceIdTable.layout_day_planning_item_bottom_memo});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The view found by id rather than through a binding expression lands in slot 13 and
        // reaches the base class as its LinearLayout.
        VIEWS_WITH_IDS.put(ViewIds.initBelowLayout, 13);
    }

    // bit set of bindings that still have to be executed
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout containerLayout;
    /**
     * Included binding from slot 12; its pending work is checked in hasPendingBindings and run at
     * the end of executeBindings.
     */
    private final AbstractActionsBinding distance;
    @NonNull
    private final TextView titleText4;
    @NonNull
    private final RelativeLayout bottomLayout;
    /**
     * Included binding from slot 11; it receives the handler, item and detail models through its
     * own setters.
     */
    private final BaseBannerBinding bottomMemo;
    @NonNull
    private final TextView planTitleText;
    // listeners
    private final View.OnClickListener clickListener;

    /**
     * mapBindings walks the inflated tree once and fills a 14-slot array, which the private
     * constructor casts into fields.
     */
    public DayPlanningItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }
    private DayPlanningItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the number of local observable fields, matching cases 0 to 8 in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (CardView) bindings[4], (LinearLayout) bindings[13]
            , (TextView) bindings[8], (PanelBinding) bindings[10]
            , (TextView) bindings[6], (FrameLayout) bindings[1]
            , (TextView) bindings[3], (TextView) bindings[7]
            );
        // The bound views are now held in fields, so the tags used to find them are cleared.
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        // Registering an included binding makes this binding its container, so its rebind requests
        // are routed through here.
        this.setContainedBinding(this.thumbnail);
        this.subtitleText.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.distance = (AbstractActionsBinding) bindings[12];
        this.setContainedBinding(this.distance);
        this.titleText4 = (TextView) bindings[2];
        this.titleText4.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[5];
        this.bottomLayout.setTag(null);
        this.bottomMemo = (BaseBannerBinding) bindings[11];
        this.setContainedBinding(this.bottomMemo);
        this.planTitleText = (TextView) bindings[9];
        this.planTitleText.setTag(null);
        this.badgeLayout.setTag(null);
        this.countText.setTag(null);
        this.label.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // Replaces the -1 from the field initializer with the single bit 0x1000 and schedules the
        // first pass.
        invalidateAll();
    }

    /**
     * Pending work exists when any own bit is set or when any of the three included bindings
     * reports pending work. The lock covers only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (thumbnail.hasPendingBindings()) {
            return true;
        }
        if (bottomMemo.hasPendingBindings()) {
            return true;
        }
        if (distance.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Setting only 0x1000 is enough, because that bit lies in the masks of the item, detail and
     * per-view steps. The derived bits set during that pass then open the combined step. The
     * included bindings are invalidated before the rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        thumbnail.invalidateAll();
        bottomMemo.invalidateAll();
        distance.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the slot that was passed to updateRegistration, and it picks which handler
     * sets its bit. A true result tells the framework to rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEditButtons((PanelBinding) object, fieldId);
            case 2 :
                return onChangeHeaderVisibleFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeEditingFlag((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeOrderField((ObservableField<Integer>) object, fieldId);
            case 6 :
                return onChangeMemoField((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeAnimateFlag((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangePlaceField((ObservableField<GeoPoint>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change id, and ORs in its own bit;
     * other field ids return false.
     */
    private boolean onChangeSelectedFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditButtons(PanelBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderVisibleFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditingFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOrderField(ObservableField<Integer> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMemoField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAnimateFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaceField(ObservableField<GeoPoint> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The owner is passed on to the three included bindings so they observe under the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.thumbnail.setLifecycleOwner(lifecycleOwner);
        this.bottomMemo.setLifecycleOwner(lifecycleOwner);
        this.distance.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 49 goes to setItemModel, 31 to setPlanViewModel and 63 to setDetailModel. Any
     * other id returns false so the caller can tell the variable was not taken; a value of the
     * wrong type fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (49 == variableId) {
                setItemModel((MyPlaceItem) variable);
            }
            else if (31 == variableId) {
                setPlanViewModel((PlanEventHandler) variable);
            }
            else if (63 == variableId) {
                setDetailModel((PlanningUiModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Each setter stores into a base-class field, ORs its own bit, notifies observers of that
     * variable id and schedules a rebind. No view changes until executeBindings runs.
     */
    public void setPlanViewModel(PlanEventHandler planViewModel) {
        this.cardData = planViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x200 feeds every item-derived value and also the plan title, the place step and the
     * editing step, because those read the item too.
     */
    public void setItemModel(MyPlaceItem itemModel) {
        this.viewModel = itemModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Bit 0x800 reaches every detail-derived value and the three included bindings.
     */
    public void setDetailModel(PlanningUiModel detailModel) {
        this.cardActions = detailModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means that a change arriving during this pass sets
        // fresh bits and causes another rebind instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The models are read into locals once, so every step below sees the same instances even
        // if a setter runs in the meantime.
        MyPlaceItem viewModel = this.viewModel;
        PlanEventHandler planViewModel = this.cardData;
        PlanningUiModel detailModel = this.cardActions;
        boolean selected;
        String title;
        Drawable icon;
        String documentTitle;
        int order;
        ObservableField<String> memoField;
        String memo;

        // values read from the item model
        if ((dirtyFlags & 0x1a69L) != 0) {
            // Selection is reread on a full rebind, a new item or a change of the selected flag
            // (0x1); a null model or a null flag gives false.
            if ((dirtyFlags & 0x1201L) != 0) {
                ObservableBoolean selectedFlag;
                if (viewModel != null) {
                    selectedFlag = viewModel.getPointBackground();
                } else {
                    selectedFlag = null;
                }
                // updateRegistration ties the current observable to local field 0 so its later
                // changes reach onFieldChange, and passing null drops the earlier registration.
                updateRegistration(0, selectedFlag);
                if (selectedFlag != null) {
                    selected = selectedFlag.get();
                } else {
                    selected = false;
                }
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x1208L) != 0) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // The document title and the plan icon depend only on the item itself, so only 0x200
            // or 0x1000 recomputes them. getPlanIcon is called even when the item is null.
            if ((dirtyFlags & 0x1200L) != 0) {
                Document document;
                if (viewModel != null) {
                    document = viewModel.getContent();
                } else {
                    document = null;
                }
                icon = ItineraryPlans.getPlanIcon(getRoot().getContext(), viewModel);
                documentTitle = document != null ? document.getTitle() : null;
            } else {
                documentTitle = null;
                icon = null;
            }
            if ((dirtyFlags & 0x1220L) != 0) {
                ObservableField<Integer> orderField;
                if (viewModel != null) {
                    orderField = viewModel.getIconSize();
                } else {
                    orderField = null;
                }
                updateRegistration(5, orderField);
                // safeUnbox turns a missing Integer into 0, so a null item or an empty field gives
                // a container height of 0 pixels below.
                order = safeUnbox(orderField != null ? orderField.get() : null);
            } else {
                order = 0;
            }
            // The memo field is kept in a local as well as its text, because the combined step may
            // read it again.
            if ((dirtyFlags & 0x1240L) != 0) {
                if (viewModel != null) {
                    memoField = viewModel.getMemo();
                } else {
                    memoField = null;
                }
                updateRegistration(6, memoField);
                if (memoField != null) {
                    memo = memoField.get();
                } else {
                    memo = null;
                }
            } else {
                memoField = null;
                memo = null;
            }
        } else {
            title = null;
            selected = false;
            documentTitle = null;
            icon = null;
            order = 0;
            memoField = null;
            memo = null;
        }

        // values read from the detail model
        boolean memoVisible = true;
        float padding = 0.0F;
        boolean hasPlace;
        boolean headerVisible;
        String detailText;
        boolean animateChanges;
        boolean notEditing;
        boolean editing;
        if ((dirtyFlags & 0x1bd4L) != 0) {
            // Header visibility comes from getDestinationInside; a null detail model or flag hides
            // the title view.
            if ((dirtyFlags & 0x1804L) != 0) {
                ObservableBoolean headerVisibleFlag;
                if (detailModel != null) {
                    headerVisibleFlag = detailModel.getDestinationInside();
                } else {
                    headerVisibleFlag = null;
                }
                updateRegistration(2, headerVisibleFlag);
                if (headerVisibleFlag != null) {
                    headerVisible = headerVisibleFlag.get();
                } else {
                    headerVisible = false;
                }
            } else {
                headerVisible = false;
            }
            // The plan title needs both the item and the destination from the detail model, so it
            // reruns on 0x200, 0x800 or 0x1000. A null detail model passes a null destination.
            if ((dirtyFlags & 0x1a00L) != 0) {
                Destination destination = detailModel != null ? detailModel.getDestination() : null;
                detailText = ItineraryPlans.getPlanTitle(getRoot().getContext(), viewModel, destination);
            } else {
                detailText = null;
            }
            // Editing state is also read when the memo or the item changes, because the memo
            // visibility further down depends on it, not just the padding.
            if ((dirtyFlags & 0x1a50L) != 0) {
                ObservableBoolean editingFlag;
                if (detailModel != null) {
                    editingFlag = detailModel.isDragging();
                } else {
                    editingFlag = null;
                }
                updateRegistration(4, editingFlag);
                if (editingFlag != null) {
                    editing = editingFlag.get();
                } else {
                    editing = false;
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                    dirtyFlags |= editing ? 0x40000L : 0x20000L;
                }
                notEditing = !editing;
                // 0x4000 (not editing) or 0x2000 (editing) is added only to this local copy, and
                // 0x4000 is what lets the combined step read the memo again.
                if ((dirtyFlags & 0x1a50L) != 0) {
                    if (!editing) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                    // The padding is resolved from resources only when the editing flag, the
                    // detail model or a full rebind applies, which are the same bits that lead to
                    // setPadding.
                    padding = containerLayout.getResources().getDimension(editing ? DimenRes.paddingEditing : DimenRes.paddingDefault);
                }
            } else {
                editing = false;
                notEditing = false;
            }
            // Layout-change animation follows getAnimateLayoutChanges; a missing model or flag
            // turns it off.
            if ((dirtyFlags & 0x1880L) != 0) {
                ObservableBoolean animateFlag;
                if (detailModel != null) {
                    animateFlag = detailModel.getAnimateLayoutChanges();
                } else {
                    animateFlag = null;
                }
                updateRegistration(7, animateFlag);
                if (animateFlag != null) {
                    animateChanges = animateFlag.get();
                } else {
                    animateChanges = false;
                }
            } else {
                animateChanges = false;
            }
            // A null detail model, a null field or a null GeoPoint all count as having no place.
            long placeFlags = dirtyFlags & 0x1b00L;
            if (placeFlags != 0) {
                ObservableField<GeoPoint> placeField;
                if (detailModel != null) {
                    placeField = detailModel.getGeoPoint();
                } else {
                    placeField = null;
                }
                updateRegistration(8, placeField);
                hasPlace = (placeField != null ? placeField.get() : null) != null;
                if (placeFlags != 0) {
                    // Only 0x10000, meaning a place is present, lets the combined step fetch the
                    // distance text.
                    if (hasPlace) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
            } else {
                hasPlace = false;
            }
        } else {
            padding = 0.0F;
            hasPlace = false;
            animateChanges = false;
            detailText = null;
            editing = false;
            headerVisible = false;
            notEditing = false;
        }

        // values that depend on both models
        String headerText;
        // This step runs only when this pass found the card not editing (0x4000) or a place
        // present (0x10000); both bits exist only in the local copy.
        if ((dirtyFlags & 0x14000L) != 0) {
            // For example, not editing with the memo "Lunch" keeps memoVisible true. A null memo
            // clears it, and so does editing, which skips this branch.
            if ((dirtyFlags & 0x4000L) != 0) {
                if (viewModel != null) {
                    memoField = viewModel.getMemo();
                }
                updateRegistration(6, memoField);
                if (memoField != null) {
                    memo = memoField.get();
                }
                if (memo == null) {
                    memoVisible = false;
                }
            } else {
                memoVisible = false;
            }
            // The distance text needs a detail model, and without one the header text stays null.
            if ((dirtyFlags & 0x10000L) != 0 && detailModel != null) {
                headerText = detailModel.getDistanceText(viewModel);
            } else {
                headerText = null;
            }
        } else {
            headerText = null;
            memoVisible = false;
        }
        long editingFlags = dirtyFlags & 0x1a50L;
        // The count view is shown only if the editing step ran, the card is not editing and a memo
        // exists. With editing true, notEditing is false and showMemo is false.
        boolean showMemo = editingFlags != 0 && notEditing ? memoVisible : false;
        long placeFlags = dirtyFlags & 0x1b00L;
        // The header text is kept only when the place step ran and found a place, so losing the
        // place clears the title text.
        if (placeFlags == 0 || !hasPlace) {
            headerText = null;
        }

        // The click listener is attached only on a full rebind. It reads the models at click time,
        // so later model changes need no rebinding here.
        if ((dirtyFlags & 0x1000L) != 0) {
            ViewExtensionsKt.setClickListener(this.cardView, this.clickListener, null);
        }
        if (placeFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, headerText);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.titleText, headerVisible);
        }
        // Each included binding gets the models it needs, and each model is pushed on its own
        // setter bit.
        if ((dirtyFlags & 0x1400L) != 0) {
            this.thumbnail.setDetailModel(planViewModel);
            this.distance.setActionViewModel(planViewModel);
            this.bottomMemo.setCardModel(planViewModel);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.thumbnail.setHeaderModel(viewModel);
            this.distance.setStateViewModel(viewModel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.titleText4, icon);
            this.bottomMemo.setLocationModel(viewModel);
            TextViewBindingAdapter.setText(this.label, documentTitle);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.thumbnail.setFooterModel(detailModel);
            this.distance.setItemViewModel(detailModel);
            this.bottomMemo.setInfoModel(detailModel);
        }
        if ((dirtyFlags & 0x1208L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, title);
            TextViewBindingAdapter.setText(this.titleText4, title);
        }
        // The editing flag drives three views together: the subtitle's visibility, the container
        // padding and the badge layout.
        if ((dirtyFlags & 0x1810L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText, editing);
            androidx.databinding.adapters.ViewBindingAdapter.setPadding(this.containerLayout, padding);
            ViewExtensionsKt.setInvisible(this.badgeLayout, editing);
        }
        if ((dirtyFlags & 0x1220L) != 0) {
            // The integer from getIconSize sets the container height in pixels.
            ViewExtensionsKt.setHeightPx(this.containerLayout, order);
        }
        if ((dirtyFlags & 0x1201L) != 0) {
            RelativeLayout layout = this.containerLayout;
            // Fades the container background between the selected colour resource and transparent,
            // following the selection flag.
            ViewExtensionsKt.fadeBackgroundColor(layout, selected, getColorFromResource(layout, ColorResources.selectedBackground),
                    getColorFromResource(this.containerLayout, android.R.color.transparent));
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            ViewGroupBindingAdapter.setAnimateLayoutChanges(this.bottomLayout, animateChanges);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            TextViewBindingAdapter.setText(this.planTitleText, detailText);
        }
        if ((dirtyFlags & 0x1240L) != 0) {
            TextViewBindingAdapter.setText(this.countText, memo);
        }
        // Visibility is written whenever the editing step ran, even when the memo text itself was
        // not rewritten.
        if (editingFlags != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.countText, showMemo);
        }
        // The included bindings run after this binding's own views are set, using the models
        // passed to them above.
        executeBindingsOn(this.thumbnail);
        executeBindingsOn(this.bottomMemo);
        executeBindingsOn(this.distance);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        PlanEventHandler planViewModel = this.cardData;
        MyPlaceItem viewModel = this.viewModel;
        // With only one listener, id 1, sourceId is not checked. The handler gets the current
        // item, which may be null, and the click is dropped when no handler is set.
        if (planViewModel != null) {
            planViewModel.onItemClick(viewModel);
        }
    }
}
