/*
 * Binds one day-planning row: a card whose root RelativeLayout shows a plan item's title,
 * subtitle, attachment icon and plan icon, and whose two included layouts receive the same item,
 * edit handler and distance view model. Setters and observable callbacks set bits in dirtyFlags
 * and request a rebind. executeBindings then takes and clears those bits under the object lock,
 * reads only the values whose bits are set, re-registers observers, writes to the views and
 * finally runs the included bindings. The distance view model's collapsed state decides the corner
 * radius, the container flag, the attachment icon and the subtitle label, and a tap on the card
 * calls the edit handler's onPlanDelete with the current item.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BackgroundBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewActivatedAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.selection.MemoItem;
import app.feature.selection.ItineraryPlans;
import app.feature.selection.PlanItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;
import app.di2.ColorResources;
import app.di2.DimenRes;
import app.di2.ResourceIdTable;

public class DayPlanningItemBinding extends CardBinding3
        implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots. The root (index 0) hosts two included layouts, which land in slots 7
        // and 8 of the mapped array; the constructor casts these to PanelBinding and
        // AbstractActionsBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"layout_day_planning_item_edit_buttons", "layout_day_planning_item_distance"},
                new int[] {7, 8},
                new int[] {ResourceIdTable.layout_day_planning_item_edit_buttons, ResourceIdTable.layout_day_planning_item_distance});
        sViewsWithIds = null;
    }
    @NonNull
    private final RelativeLayout relativeLayout;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final ImageView iconView;
    private final AbstractActionsBinding distanceBinding;
    /**
     * Shared by the card for every rebind. It carries callback id 1, the only id this class
     * creates.
     */
    private final View.OnClickListener clickListener;
    @NonNull
    private final View divider;
    /**
     * Dirty bit map: 0x1 to 0x100 are observable slots 0 to 8, set by onFieldChange; 0x200 is the
     * item, 0x400 the edit handler, 0x800 the distance view model and 0x1000 full invalidation.
     * Bits 0x2000 and above are branch bits added only inside executeBindings.
     */
    private long dirtyFlags;

    public DayPlanningItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a nine-element array; the private
        // constructor depends on the fixed indices it produces.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DayPlanningItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 7, 1 and 3 become the superclass's cardView, includedContent, container and
        // labelView, which the rest of the class uses as inherited fields.
        super(bindingComponent, root, 9
            , (CardView) bindings[4]
            , (PanelBinding) bindings[7]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // Starts fully dirty. invalidateAll below narrows this to 0x1000, which every mask in
        // executeBindings contains, so the first pass writes every view.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        // Marks the included binding as owned by this one, so its rebinds are coordinated with
        // this binding's.
        setContainedBinding(this.includedContent);
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        this.distanceBinding = (AbstractActionsBinding) bindings[8];
        setContainedBinding(this.distanceBinding);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.iconView = (ImageView) bindings[6];
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // onItemClick does not look at the callback id, so the 1 here only identifies the source.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1000 alone selects every branch in executeBindings because each mask there
                // includes it.
                this.dirtyFlags = 4096;
        }
        // The children are invalidated too, so a full rebind also refreshes both included layouts.
        includedContent.invalidateAll();
        distanceBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock and the children outside it. Any pending child
            // makes the whole binding pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        if (distanceBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each
        // handler sets bit 1 << slot. An unknown slot returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEditButtons((PanelBinding) object, fieldId);
            case 4 :
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelHighlight((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelFlag((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelDistance((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
        // Only fieldId 0, a whole-value change of the observable, marks the slot dirty; any other
        // property id returns false. Slot 0 holds item.getPointBackground(), and bit 0x1 reruns
        // the background fade.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 1 holds distanceViewModel.getActivated(); bit 0x2 reruns setActivated on
                // the root layout.
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 2 holds item.getSubtitle(); bit 0x4 refreshes the label text and is part of
                // the collapsed mask 0x1a44.
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditButtons(PanelBinding EditButtons, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 4 holds distanceViewModel.getCollapsed() as read for the attachment icon;
                // bit 0x10 belongs to the attachment mask 0x1a90.
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 5 holds item.getTitle(), which is shown in timeText.
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHighlight(ObservableBoolean ViewModelHighlight, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 6 holds distanceViewModel.getCollapsed() as read for corner radius,
                // container and label; bit 0x40 belongs to masks 0x1a44 and 0x1840.
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlag(ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 7 holds item.getHasAttachments(); bit 0x80 belongs to the attachment mask
                // 0x1a90.
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistance(ObservableField<Integer> ViewModelDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Slot 8 holds item.getIconSize(), which is applied as the root layout's height.
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so that both included layouts observe with the same lifecycle owner as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedContent.setLifecycleOwner(lifecycleOwner);
        this.distanceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, telling the caller that this layout does not
        // declare that variable.
        if (49 == variableId) {
            setPlanningItem((PlanItem) variable);
        }
        else if (31 == variableId) {
            setEditButtonsViewModel((PlanEventHandler) variable);
        }
        else if (63 == variableId) {
            setDistanceViewModel((PlanningUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setEditButtonsViewModel(PlanEventHandler EditButtonsViewModel) {
        // Bit 0x400 makes executeBindings pass the handler to both included bindings. The click
        // callback reads this field at tap time, so the card itself needs no rebind for it.
        this.contentHandler = EditButtonsViewModel;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setPlanningItem(PlanItem PlanningItem) {
        // The cast needs a MemoItem or null; any other PlanItem throws ClassCastException here.
        // Bit 0x200 selects every branch that reads from the item, so a new item re-reads and
        // re-registers all its observables.
        this.headerHandler = (MemoItem) PlanningItem;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setDistanceViewModel(PlanningUiModel DistanceViewModel) {
        // Bit 0x800 selects the activated and collapsed reads and the attachment mask, and it
        // hands the model to both included bindings.
        this.footerHandler = DistanceViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works on one snapshot even if
        // a setter runs meanwhile.
        MemoItem item = headerHandler;
        PlanEventHandler editButtonsViewModel = this.contentHandler;
        PlanningUiModel distanceViewModel = this.footerHandler;
        boolean itemPointBackgroundGet;
        ObservableField<String> itemSubtitle;
        Drawable bindingGetIconResBackgroundDrawable;
        String itemTitleGet;
        boolean itemHasAttachmentsGet;
        int itemDistanceGet;
        String itemSubtitleGet;
        // Each bit of dirtyFlags marks a changed variable or observable; higher bits are derived branches
        if ((dirtyFlags & 0x1bb5L) != 0L) {
            if ((dirtyFlags & 0x1201L) != 0L) {
                ObservableBoolean itemPointBackground;
                if (item != null) {
                    itemPointBackground = item.getPointBackground();
                } else {
                    itemPointBackground = null;
                }
                // Moves the observer in slot 0 to the current observable, or clears it for null,
                // so later changes come back through onFieldChange case 0.
                updateRegistration(0, itemPointBackground);
                if (itemPointBackground != null) {
                    itemPointBackgroundGet = itemPointBackground.get();
                } else {
                    // A null item or null observable reads as false, which selects the transparent
                    // side of the fade.
                    itemPointBackgroundGet = false;
                }
            } else {
                itemPointBackgroundGet = false;
            }
            if ((dirtyFlags & 0x1204L) != 0L) {
                if (item != null) {
                    itemSubtitle = item.getSubtitle();
                } else {
                    itemSubtitle = null;
                }
                updateRegistration(2, itemSubtitle);
                if (itemSubtitle != null) {
                    itemSubtitleGet = itemSubtitle.get();
                } else {
                    itemSubtitleGet = null;
                }
            } else {
                itemSubtitle = null;
                itemSubtitleGet = null;
            }
            // The plan icon is fetched only on an item change or full invalidation; it later
            // becomes the divider's background.
            bindingGetIconResBackgroundDrawable = (dirtyFlags & 0x1200L) != 0L
                    ? ItineraryPlans.getPlanIcon(getRoot().getContext(), item) : null;
            if ((dirtyFlags & 0x1220L) != 0L) {
                ObservableField<String> itemTitle;
                if (item != null) {
                    itemTitle = item.getTitle();
                } else {
                    itemTitle = null;
                }
                updateRegistration(5, itemTitle);
                if (itemTitle != null) {
                    itemTitleGet = itemTitle.get();
                } else {
                    itemTitleGet = null;
                }
            } else {
                itemTitleGet = null;
            }
            // Mask 0x1a90 covers full invalidation, distance view model, item, hasAttachments and
            // slot 4. The icon rule therefore reruns even when only the collapsed state changes,
            // because visibility depends on both.
            long attachmentsDirty = dirtyFlags & 0x1a90L;
            if (attachmentsDirty != 0L) {
                ObservableBoolean itemHasAttachments;
                if (item != null) {
                    itemHasAttachments = item.getHasAttachments();
                } else {
                    itemHasAttachments = null;
                }
                updateRegistration(7, itemHasAttachments);
                if (itemHasAttachments != null) {
                    itemHasAttachmentsGet = itemHasAttachments.get();
                } else {
                    itemHasAttachmentsGet = false;
                }
                if (attachmentsDirty != 0L) {
                    // Branch bit 0x4000 asks the later icon block to read the collapsed state;
                    // when the item has no attachments that read is skipped.
                    if (itemHasAttachmentsGet) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                itemHasAttachmentsGet = false;
            }
            if ((dirtyFlags & 0x1300L) != 0L) {
                ObservableField<Integer> itemDistance;
                if (item != null) {
                    itemDistance = item.getIconSize();
                } else {
                    itemDistance = null;
                }
                updateRegistration(8, itemDistance);
                // safeUnbox turns a null Integer into 0, so a missing item or size gives a height
                // value of 0.
                itemDistanceGet = safeUnbox(itemDistance != null ? itemDistance.get() : null);
            } else {
                itemDistanceGet = 0;
            }
        } else {
            itemPointBackgroundGet = false;
            bindingGetIconResBackgroundDrawable = null;
            itemSubtitle = null;
            itemTitleGet = null;
            itemDistanceGet = 0;
            itemHasAttachmentsGet = false;
            itemSubtitleGet = null;
        }
        boolean distanceViewModelEnabledGet;
        boolean distanceViewModelNotCollapsed;
        float relativeLayoutDimension;
        boolean distanceViewModelCollapsedGet;
        // 0x1a46 is the union of the activated mask 0x1802 and the collapsed mask 0x1a44.
        if ((dirtyFlags & 0x1a46L) != 0L) {
            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableBoolean distanceViewModelEnabled;
                if (distanceViewModel != null) {
                    distanceViewModelEnabled = distanceViewModel.getActivated();
                } else {
                    distanceViewModelEnabled = null;
                }
                updateRegistration(1, distanceViewModelEnabled);
                if (distanceViewModelEnabled != null) {
                    distanceViewModelEnabledGet = distanceViewModelEnabled.get();
                } else {
                    distanceViewModelEnabledGet = false;
                }
            } else {
                distanceViewModelEnabledGet = false;
            }
            if ((dirtyFlags & 0x1a44L) != 0L) {
                ObservableBoolean distanceViewModelCollapsed;
                if (distanceViewModel != null) {
                    distanceViewModelCollapsed = distanceViewModel.getCollapsed();
                } else {
                    distanceViewModelCollapsed = null;
                }
                updateRegistration(6, distanceViewModelCollapsed);
                if (distanceViewModelCollapsed != null) {
                    distanceViewModelCollapsedGet = distanceViewModelCollapsed.get();
                } else {
                    distanceViewModelCollapsedGet = false;
                }
                // 0x1840 (full, distance view model, slot 6) is the subset that drives the corner
                // radius and the container flag.
                if ((dirtyFlags & 0x1840L) != 0L) {
                    dirtyFlags |= distanceViewModelCollapsedGet ? 0x40000L : 0x20000L;
                }
                distanceViewModelNotCollapsed = !distanceViewModelCollapsedGet;
                // Branch bit 0x10000 (not collapsed) lets the later subtitle block decide label
                // visibility; 0x8000 marks the collapsed case.
                if ((dirtyFlags & 0x1a44L) != 0L) {
                    if (!distanceViewModelCollapsedGet) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1840L) != 0L) {
                    // Example: collapsed true selects DimenRes.cornerRadius and false selects
                    // cornerRadiusExpanded. Both are read in pixels from the root layout's
                    // resources.
                    if (distanceViewModelCollapsedGet) {
                        relativeLayoutDimension = relativeLayout.getResources().getDimension(DimenRes.cornerRadius);
                    } else {
                        relativeLayoutDimension = relativeLayout.getResources().getDimension(DimenRes.cornerRadiusExpanded);
                    }
                } else {
                    relativeLayoutDimension = 0.0F;
                }
            } else {
                relativeLayoutDimension = 0.0F;
                distanceViewModelCollapsedGet = false;
                distanceViewModelNotCollapsed = false;
            }
        } else {
            relativeLayoutDimension = 0.0F;
            distanceViewModelCollapsedGet = false;
            distanceViewModelEnabledGet = false;
            distanceViewModelNotCollapsed = false;
        }
        boolean itemSubtitleVisible;
        // Runs only when not collapsed. The subtitle is read and registered again here because the
        // first block skips it when 0x1204 is clear. The label shows only for a non-null subtitle.
        if ((dirtyFlags & 0x10000L) != 0L) {
            if (item != null) {
                itemSubtitle = item.getSubtitle();
            }
            updateRegistration(2, itemSubtitle);
            if (itemSubtitle != null) {
                itemSubtitleGet = itemSubtitle.get();
            }
            if (itemSubtitleGet != null) {
                itemSubtitleVisible = true;
            } else {
                itemSubtitleVisible = false;
            }
        } else {
            itemSubtitleVisible = false;
        }
        boolean iconVisible;
        // Runs only when the item has attachments. The icon shows when the view model is not
        // collapsed, and a null view model counts as not collapsed.
        if ((dirtyFlags & 0x4000L) != 0L) {
            ObservableBoolean distanceViewModelSelected;
            if (distanceViewModel != null) {
                distanceViewModelSelected = distanceViewModel.getCollapsed();
            } else {
                distanceViewModelSelected = null;
            }
            updateRegistration(4, distanceViewModelSelected);
            iconVisible = !(distanceViewModelSelected != null ? distanceViewModelSelected.get() : false);
        } else {
            iconVisible = false;
        }
        long attachmentsDirty = dirtyFlags & 0x1a90L;
        // Final rule: icon visible = hasAttachments && !collapsed. For example, attachments true
        // with collapsed false gives visible, while attachments true with collapsed true gives
        // gone.
        if (attachmentsDirty == 0L || !itemHasAttachmentsGet) {
            iconVisible = false;
        }
        long collapsedDirty = dirtyFlags & 0x1a44L;
        // Likewise, label visible = !collapsed && subtitle != null. When collapsedDirty is zero
        // the value does not matter, because the visibility write below is skipped.
        if (collapsedDirty == 0L || !distanceViewModelNotCollapsed) {
            itemSubtitleVisible = false;
        }
        // The card listener is attached only on full invalidation, since the listener object is
        // final and never changes.
        if ((dirtyFlags & 0x1000L) != 0L) {
            ViewExtensionsKt.setClickListener(this.cardView, this.clickListener, null);
        }
        // The edit handler goes to both included layouts; their own bindings run at the end of
        // this pass.
        if ((dirtyFlags & 0x1400L) != 0L) {
            this.includedContent.setDetailModel(editButtonsViewModel);
            this.distanceBinding.setActionViewModel(editButtonsViewModel);
        }
        if ((dirtyFlags & 0x1200L) != 0L) {
            this.includedContent.setHeaderModel(item);
            this.distanceBinding.setStateViewModel(item);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, bindingGetIconResBackgroundDrawable);
        }
        if ((dirtyFlags & 0x1800L) != 0L) {
            this.includedContent.setFooterModel(distanceViewModel);
            this.distanceBinding.setItemViewModel(distanceViewModel);
        }
        if ((dirtyFlags & 0x1300L) != 0L) {
            // The height comes from item.getIconSize() and is 0 when that is missing.
            ViewExtensionsKt.setHeightPx(this.relativeLayout, itemDistanceGet);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            BackgroundBindingAdapter.setCornerRadius(this.relativeLayout, relativeLayoutDimension);
            // The container gets !collapsed as its invisible flag, together with the corner radius
            // chosen above.
            ViewExtensionsKt.setInvisible(this.container, !distanceViewModelCollapsedGet);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            ViewActivatedAdapter.setActivated(this.relativeLayout, distanceViewModelEnabledGet);
        }
        if ((dirtyFlags & 0x1201L) != 0L) {
            RelativeLayout layout = this.relativeLayout;
            // Passes pointBackground, the highlight colour and transparent to fadeBackgroundColor,
            // which picks the target colour from the flag.
            ViewExtensionsKt.fadeBackgroundColor(layout, itemPointBackgroundGet,
                    getColorFromResource(layout, ColorResources.highlightBackground),
                    getColorFromResource(this.relativeLayout, android.R.color.transparent));
        }
        if ((dirtyFlags & 0x1220L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, itemTitleGet);
        }
        if (attachmentsDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.iconView, iconVisible);
        }
        if ((dirtyFlags & 0x1204L) != 0L) {
            TextViewBindingAdapter.setText(this.labelView, itemSubtitleGet);
        }
        if (collapsedDirty != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.labelView, itemSubtitleVisible);
        }
        // The included bindings run last, after they have received this pass's variables, so they
        // bind the new values in the same pass.
        executeBindingsOn(this.includedContent);
        executeBindingsOn(this.distanceBinding);
    }


    // Listener Stub Implementations
    @Override
    public final void onItemClick(int _internalCallbackNumber, View callbackArg_0) {
        // The handler and item are read at tap time, and headerHandler is passed as the plan to
        // delete. With no handler set, the tap does nothing.
        PlanEventHandler editButtonsViewModel = this.contentHandler;
        PlanItem itemObj = this.headerHandler;
        if (editButtonsViewModel != null) {
            editButtonsViewModel.onPlanDelete(itemObj);
        }
    }
}
