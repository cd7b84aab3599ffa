/*
 * Binds one day-planning card. A FlightItem supplies the title, subtitle, time label, highlight,
 * valid-date flag and height. A PlanningUiModel supplies the expanded and bottom-memo state, and a
 * PlanEventHandler receives the card's click. Setters and observable callbacks only OR bits into
 * mDirtyFlags and request a rebind; executeBindings later snapshots and clears those bits,
 * re-registers the observables it reads and updates only the views whose masks overlap the
 * snapshot. The three included bindings receive the same variables and lifecycle owner, and are
 * invalidated, checked and executed together with this binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import adapters.BackgroundBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import adapters.ViewActivatedAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ColorResources;
import app.di2.DimenRes;
import app.di2.ResourceIdTable;
import app.di2.ViewIds;
import app.feature.selection.FlightItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;

public class DayPlanningItemBinding6 extends CardListBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen binding slots: the root's two includes land in slots 9 and 11, and the memo include
    // inside the view at slot 4 lands in slot 10; the constructor casts exactly these slots to
    // their binding types.
    sIncludes = new IncludedLayouts(13);
    sIncludes.setIncludes(0
        , new String[] {"layout_day_planning_item_edit_buttons", "layout_day_planning_item_distance"}
        , new int[] {9, 11}
        , new int[] {ResourceIdTable.layout_day_planning_item_edit_buttons, ResourceIdTable.layout_day_planning_item_distance});
    sIncludes.setIncludes(4
        , new String[] {"layout_day_planning_item_bottom_memo"}
        , new int[] {10}
        , new int[] {ResourceIdTable.layout_day_planning_item_bottom_memo});
    sViewsWithIds = new SparseIntArray();
    // contentContainer has no expressions but is looked up by id into slot 12, which the
    // superclass receives as the LinearLayout.
    sViewsWithIds.put(ViewIds.contentContainer, 12);
  }

  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x400. Bits
   * 0x1 to 0x40 mark observable fields 0 to 6, 0x80 the item, 0x100 the handler, 0x200 the view
   * model and 0x400 a full rebind; 0x800 to 0x4000 are only set inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout rootLayout;
  private final AbstractActionsBinding distanceBinding;
  @NonNull
  private final RelativeLayout bottomMemoContainer;
  private final BaseBannerBinding bottomMemoBinding;
  @NonNull
  private final TextView primaryText;
  @NonNull
  private final TextView secondaryText;
  private final View.OnClickListener clickListener;

  public DayPlanningItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DayPlanningItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 7 is the number of local observable field ids, matching cases 0 to 6 in onFieldChange.
    super(bindingComponent, root, 7
        , (CardView) bindings[3]
        , (LinearLayout) bindings[12]
        , (PanelBinding) bindings[9]
        , (ImageView) bindings[5]
        , (FrameLayout) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        );
    this.cardView.setTag(null);
    // Included bindings are attached as children of this binding so they are driven by its rebind
    // passes.
    setContainedBinding(this.footer);
    this.image.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.distanceBinding = (AbstractActionsBinding) bindings[11];
    setContainedBinding(this.distanceBinding);
    this.bottomMemoContainer = (RelativeLayout) bindings[4];
    this.bottomMemoContainer.setTag(null);
    this.bottomMemoBinding = (BaseBannerBinding) bindings[10];
    setContainedBinding(this.bottomMemoBinding);
    this.primaryText = (TextView) bindings[7];
    this.primaryText.setTag(null);
    this.secondaryText = (TextView) bindings[8];
    this.secondaryText.setTag(null);
    this.overlay.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    // Tags the root view with this binding so the binding can be found from the view.
    setRootTag(root);
    // listeners
    clickListener = new ClickListener(this, 1);
    // Runs after the listener exists, because the first pass with bit 0x400 is what attaches it to
    // the card.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment rather than OR: 0x400 by itself satisfies every top-level mask in
        // executeBindings, so the whole card is rebound.
        mDirtyFlags = 0x400L;
    }
    // Child bindings are invalidated as well, so their views refresh on the same pass.
    footer.invalidateAll();
    bottomMemoBinding.invalidateAll();
    distanceBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reports pending work if this binding or any of its three included bindings still has
        // dirty bits.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (footer.hasPendingBindings()) {
        return true;
    }
    if (bottomMemoBinding.hasPendingBindings()) {
        return true;
    }
    if (distanceBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the id given to updateRegistration in executeBindings; each handler sets one
    // dirty bit and returns true so a rebind is scheduled.
    switch (localFieldId) {
        case 0 :
            return onFirstFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        case 1 :
            return onStringChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        case 2 :
            return onSecondFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        case 3 :
            return onEditButtonsChanged((PanelBinding) object, fieldId);
        case 4 :
            return onThirdFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        case 5 :
            return onFourthFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        case 6 :
            return onIntChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onFirstFlagChanged(androidx.databinding.ObservableBoolean FirstFlag, int fieldId) {
    // Only fieldId 0, a change of the whole observable, marks bit 0x1 for the item's
    // point-background flag; any other property id returns false. The handlers below follow the
    // same pattern.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onStringChanged(androidx.databinding.ObservableField<java.lang.String> String, int fieldId) {
    // Time label field, bit 0x2.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onSecondFlagChanged(androidx.databinding.ObservableBoolean SecondFlag, int fieldId) {
    // View model's bottom-memo flag, bit 0x4.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onEditButtonsChanged(PanelBinding EditButtons, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onThirdFlagChanged(androidx.databinding.ObservableBoolean ThirdFlag, int fieldId) {
    // View model's expanded flag, bit 0x10.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onFourthFlagChanged(androidx.databinding.ObservableBoolean FourthFlag, int fieldId) {
    // Item's valid-date flag, bit 0x20.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onIntChanged(androidx.databinding.ObservableField<java.lang.Integer> Int, int fieldId) {
    // Item's icon size, bit 0x40.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
              mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // Passes the owner down so the included layouts observe under the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    footer.setLifecycleOwner(lifecycleOwner);
    bottomMemoBinding.setLifecycleOwner(lifecycleOwner);
    distanceBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Accepts ids 49 (item), 31 (event handler) and 63 (view model); any other id returns false,
    // so the caller learns that this layout has no such variable.
    if (49 == variableId) {
      setItem((FlightItem) variable);
    }
    else if (31 == variableId) {
      setEventHandler((PlanEventHandler) variable);
    }
    else if (63 == variableId) {
      setViewModel((PlanningUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setEventHandler(@Nullable PlanEventHandler EventHandler) {
    // Stored in the inherited sheet field, which executeBindings and onItemClick both read. Bit
    // 0x100 hands the handler to the included bindings on the next pass.
    this.sheet = EventHandler;
    synchronized(this) {
      mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setItem(@Nullable FlightItem Item) {
    // Bit 0x80 re-reads every item-backed value and re-registers each item observable. Swapping
    // items therefore moves the listeners from the old item to the new one.
    this.itemHandler = Item;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  public void setViewModel(@Nullable PlanningUiModel ViewModel) {
    // Bit 0x200 refreshes the expanded and bottom-memo state and passes the model to the included
    // bindings.
    this.sectionModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void executeBindings() {
    // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits and
    // schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FlightItem item = itemHandler;
    PlanEventHandler handler = sheet;
    PlanningUiModel viewModel = sectionModel;
    boolean itemEnabled;
    ObservableField<String> itemLabelField;
    int itemIconSize;
    String itemSubtitle;
    String itemTitle;
    String itemLabel;
    boolean itemValidDate;

    // 0x4e3 covers a full rebind, a new item and the item's observable fields 0, 1, 5 and 6;
    // outside it every item-derived local keeps its default.
    if ((dirtyFlags & 0x4e3L) != 0) {
        if ((dirtyFlags & 0x481L) != 0) {
            ObservableBoolean itemGetEnabled;
            if (item != null) {
                itemGetEnabled = item.getPointBackground();
            }
            else {
                itemGetEnabled = null;
            }
            // Registering under id 0 routes later changes of this flag to onFirstFlagChanged. A
            // null item unregisters it, and the highlight then reads false.
            updateRegistration(0, itemGetEnabled);
            if (itemGetEnabled != null) {
                itemEnabled = itemGetEnabled.get();
            }
            else {
                itemEnabled = false;
            }
        }
        else {
            itemEnabled = false;
        }
        if ((dirtyFlags & 0x482L) != 0) {
            if (item != null) {
                itemLabelField = item.getTimeLabel();
            }
            else {
                itemLabelField = null;
            }
            updateRegistration(1, itemLabelField);
            if (itemLabelField != null) {
                itemLabel = itemLabelField.get();
            }
            else {
                itemLabel = null;
            }
        }
        else {
            itemLabelField = null;
            itemLabel = null;
        }
        // Title and subtitle are read once with get() and never registered, so they update only
        // when the item is set again or everything is invalidated.
        if ((dirtyFlags & 0x480L) != 0 && item != null) {
            itemSubtitle = item.getSubtitle().get();
            itemTitle = item.getTitle().get();
        }
        else {
            itemSubtitle = null;
            itemTitle = null;
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            ObservableBoolean itemGetValidDate;
            if (item != null) {
                itemGetValidDate = item.getValidDate();
            }
            else {
                itemGetValidDate = null;
            }
            updateRegistration(5, itemGetValidDate);
            if (itemGetValidDate != null) {
                itemValidDate = itemGetValidDate.get();
            }
            else {
                itemValidDate = false;
            }
        }
        else {
            itemValidDate = false;
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            ObservableField<Integer> itemGetIconSize;
            if (item != null) {
                itemGetIconSize = item.getIconSize();
            }
            else {
                itemGetIconSize = null;
            }
            updateRegistration(6, itemGetIconSize);
            // safeUnbox turns a missing or null size into 0, and that 0 is then applied as the
            // root height.
            itemIconSize = safeUnbox(itemGetIconSize != null ? itemGetIconSize.get() : null);
        }
        else {
            itemIconSize = 0;
        }
    }
    else {
        itemValidDate = false;
        itemEnabled = false;
        itemLabelField = null;
        itemIconSize = 0;
        itemSubtitle = null;
        itemTitle = null;
        itemLabel = null;
    }

    boolean viewModelBottomMemoActive;
    boolean viewModelExpanded;
    boolean viewModelCollapsed;
    float rootDimension;
    // 0x696 covers a full rebind, the view model, the item, expanded, bottom memo and the time
    // label. The item and label bits are included because the label's visibility depends on both.
    if ((dirtyFlags & 0x696L) != 0) {
        if ((dirtyFlags & 0x604L) != 0) {
            ObservableBoolean viewModelGetBottomMemoActive;
            if (viewModel != null) {
                viewModelGetBottomMemoActive = viewModel.getBottomMemoActive();
            }
            else {
                viewModelGetBottomMemoActive = null;
            }
            updateRegistration(2, viewModelGetBottomMemoActive);
            if (viewModelGetBottomMemoActive != null) {
                viewModelBottomMemoActive = viewModelGetBottomMemoActive.get();
            }
            else {
                viewModelBottomMemoActive = false;
            }
        }
        else {
            viewModelBottomMemoActive = false;
        }
        if ((dirtyFlags & 0x692L) != 0) {
            ObservableBoolean viewModelGetExpanded;
            if (viewModel != null) {
                viewModelGetExpanded = viewModel.getExpanded();
            }
            else {
                viewModelGetExpanded = null;
            }
            updateRegistration(4, viewModelGetExpanded);
            if (viewModelGetExpanded != null) {
                viewModelExpanded = viewModelGetExpanded.get();
            }
            else {
                viewModelExpanded = false;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                dirtyFlags |= viewModelExpanded ? 0x4000L : 0x2000L;
            }
            viewModelCollapsed = !viewModelExpanded;
            // Collapsed sets the derived bit 0x1000, which the label block below tests; expanded
            // sets 0x800.
            if ((dirtyFlags & 0x692L) != 0) {
                if (!viewModelExpanded) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            // A null view model reads as collapsed and gets collapsedDimension as the corner
            // radius.
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModelExpanded) {
                    rootDimension = this.rootLayout.getResources().getDimension(DimenRes.expandedDimension);
                }
                else {
                    rootDimension = this.rootLayout.getResources().getDimension(DimenRes.collapsedDimension);
                }
            }
            else {
                rootDimension = 0.0F;
            }
        }
        else {
            rootDimension = 0.0F;
            viewModelExpanded = false;
            viewModelCollapsed = false;
        }
    }
    else {
        rootDimension = 0.0F;
        viewModelExpanded = false;
        viewModelBottomMemoActive = false;
        viewModelCollapsed = false;
    }

    // the label is only shown while collapsed and when it has text
    boolean itemLabelVisible;
    // Only reached while collapsed: the label is fetched and registered again, and counts as
    // present unless it is null. An empty string therefore still counts as visible, while a null
    // label gives hidden.
    if ((dirtyFlags & 0x1000L) != 0) {
        if (item != null) {
            itemLabelField = item.getTimeLabel();
        }
        itemLabelVisible = true;
        updateRegistration(1, itemLabelField);
        if (itemLabelField != null) {
            itemLabel = itemLabelField.get();
        }
        if (itemLabel == null) {
            itemLabelVisible = false;
        }
    }
    else {
        itemLabelVisible = false;
    }
    // If no bit in 0x692 changed, the visibility is left untouched; while expanded it is forced to
    // false. For example, expanded = true hides titleText even when the label has text.
    long expandedDirtyFlags = dirtyFlags & 0x692L;
    if (expandedDirtyFlags == 0 || !viewModelCollapsed) {
        itemLabelVisible = false;
    }

    if ((dirtyFlags & 0x400L) != 0) {
        // Only a full rebind attaches the listener, so it is wired once; clicks reach onItemClick.
        ViewExtensionsKt.setClickListener(this.cardView, clickListener, null);
    }
    if ((dirtyFlags & 0x500L) != 0) {
        // A new handler or a full rebind passes the handler to all three included bindings.
        footer.setDetailModel(handler);
        distanceBinding.setActionViewModel(handler);
        bottomMemoBinding.setCardModel(handler);
    }
    if ((dirtyFlags & 0x480L) != 0) {
        // A new item goes to the included bindings, and its title and subtitle fill primaryText
        // and subtitleText.
        footer.setHeaderModel(item);
        distanceBinding.setStateViewModel(item);
        bottomMemoBinding.setLocationModel(item);
        TextViewBindingAdapter.setText(this.primaryText, itemTitle);
        TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
    }
    if ((dirtyFlags & 0x600L) != 0) {
        footer.setFooterModel(viewModel);
        distanceBinding.setItemViewModel(viewModel);
        bottomMemoBinding.setInfoModel(viewModel);
    }
    if ((dirtyFlags & 0x610L) != 0) {
        // Expanded shows image and hides overlay; collapsed does the reverse. The corner radius
        // chosen above is applied in the same step.
        ViewExtensionsKt.setVisibleOrGone(this.image, viewModelExpanded);
        BackgroundBindingAdapter.setCornerRadius(this.rootLayout, rootDimension);
        ViewExtensionsKt.setInvisible(this.overlay, viewModelExpanded);
    }
    if ((dirtyFlags & 0x4c0L) != 0) {
        ViewExtensionsKt.setHeightPx(this.rootLayout, itemIconSize);
    }
    if ((dirtyFlags & 0x481L) != 0) {
        RelativeLayout layout = this.rootLayout;
        // Fades the root to the highlight color while the point-background flag is true, and to
        // transparent when it is false or absent.
        ViewExtensionsKt.fadeBackgroundColor(layout, itemEnabled, getColorFromResource(layout, ColorResources.highlight), getColorFromResource(this.rootLayout, android.R.color.transparent));
    }
    if ((dirtyFlags & 0x604L) != 0) {
        // The memo container's activated state mirrors the view model's bottom-memo flag.
        ViewActivatedAdapter.setActivated(this.bottomMemoContainer, viewModelBottomMemoActive);
    }
    if ((dirtyFlags & 0x4a0L) != 0) {
        // secondaryText is visible only while the item's valid-date flag is true.
        ViewExtensionsKt.setVisibleOrGone(this.secondaryText, itemValidDate);
    }
    if ((dirtyFlags & 0x482L) != 0) {
        // titleText receives the time label whenever the label or the item changes, regardless of
        // whether it is visible.
        TextViewBindingAdapter.setText(this.titleText, itemLabel);
    }
    if (expandedDirtyFlags != 0) {
        ViewExtensionsKt.setVisibleOrGone(this.titleText, itemLabelVisible);
    }
    // The children run their pending updates after receiving the new variables above, so the whole
    // card settles in one pass.
    executeBindingsOn(footer);
    executeBindingsOn(bottomMemoBinding);
    executeBindingsOn(distanceBinding);
  }

  // callback impls
  @Override
  public final void onItemClick(int flag, android.view.View view) {
        // localize variables for thread safety
        // handler
        app.feature.title.PlanEventHandler sheet = this.sheet;
        // item
        app.feature.selection.FlightItem itemHandler = this.itemHandler;

        // sheet != null
        boolean sheetJavaLangObjectNull = (sheet) != (null);
        // Fields are copied to locals first. The delete callback fires only when a handler is set,
        // and it passes the item even when the item is null.
        if (sheetJavaLangObjectNull) {
            sheet.onPlanDelete(itemHandler);
        }
  }
}
