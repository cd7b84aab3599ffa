/*
 * Binds a planning list item to three variables (a plan item, an event handler and a planning UI
 * model) and pushes their values into a card inside a relative layout and into an included
 * edit-buttons layout. Each setter sets a bit in mDirtyFlags and requests a rebind. Observables
 * registered in executeBindings report changes through onFieldChange, which sets further bits.
 * executeBindings copies and clears the flags under the lock, updates only the views whose bits
 * are set, forwards the same variables to the included binding and runs that binding's pending
 * work last. Clicking the card calls onPlanDelete on the handler with the current item.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import adapters.BackgroundBindingAdapter;
import adapters.ViewActivatedAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.selection.PlanItem;
import app.feature.selection.UnknownPlanItem;
import app.feature.selection.PlanningUiModel;
import app.feature.title.PlanEventHandler;
import res.Colors;
import res.Dimens;
import res.Ids;
import res.Layouts;

public class DayPlanningItemBinding7 extends CardFooterBinding implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // The included edit-buttons layout sits inside root view 0 and fills slot 2 of the four-entry
    // array, which the private constructor reads as the PanelBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
      new String[] {"layout_day_planning_item_edit_buttons"},
      new int[] {2},
      new int[] {Layouts.layout_day_planning_item_edit_buttons});
    sViewsWithIds = new SparseIntArray();
    // The item container has no binding expression, so it is found by id and put in slot 3.
    sViewsWithIds.put(Ids.item_container, 3);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;
  private final View.OnClickListener clickListener;

  public DayPlanningItemBinding7(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a four-entry array, which the private
    // constructor unpacks by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DayPlanningItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count of 5 is the number of observable local fields, matching slots 0 to 4 handled in
    // onFieldChange.
    super(bindingComponent, root, 5
      , (CardView) bindings[1]
      , (PanelBinding) bindings[2]
      , (FrameLayout) bindings[3]
      );
    this.cardView.setTag(null);
    // Marks the included binding as contained by this one, so its rebind requests are routed
    // through this binding.
    setContainedBinding(this.placeholderView);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    // Schedules the first full bind before the binding is used.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x100 is set, but every mask tested in executeBindings contains 0x100, so a
        // full invalidate refreshes every view and re-registers every observable.
        mDirtyFlags = 0x100L;
    }
    // The included binding keeps its own dirty state, so it is invalidated separately.
    placeholderView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding also counts, so a caller flushing bindings waits for
    // both.
    if (placeholderView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (49 == variableId) {
      setDayViewModel((PlanItem) variable);
    }
    else if (31 == variableId) {
      setPlanner((PlanEventHandler) variable);
    }
    else if (63 == variableId) {
      setTimeViewModel((PlanningUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPlanner(PlanEventHandler planner) {
    this.sheet = planner;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setDayViewModel(PlanItem dayViewModel) {
    // The cast means a PlanItem that is not an UnknownPlanItem throws ClassCastException here.
    this.placeholderItem = (UnknownPlanItem) dayViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }
  public void setTimeViewModel(PlanningUiModel timeViewModel) {
    this.sectionModel = timeViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeEditButtons((PanelBinding) object, fieldId);
      case 3 :
        return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeViewModelCount((ObservableField<Integer>) object, fieldId);
    }
    return false;
  }
  /**
   * Bit 0x1 lies only in masks 0x131 and 0x121, so a point-background change recomputes just the
   * background fade.
   */
  private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x2 lies in masks 0x18a and 0x182, so only the activated state of the root is reapplied.
   */
  private boolean onChangeViewModelTitle(ObservableBoolean ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEditButtons(PanelBinding EditButtons, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x8 lies in masks 0x18a and 0x188, so only the root elevation is recomputed.
   */
  private boolean onChangeViewModelVisible(ObservableBoolean ViewModelVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x10 lies in masks 0x131 and 0x130, so only the root height is recomputed.
   */
  private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the owner down so the included binding observes with the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    placeholderView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets changes that arrive during this pass set fresh bits
    // and schedule another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PlanItem dayViewModel = placeholderItem;
    PlanEventHandler planner = sheet;
    PlanningUiModel timeViewModel = sectionModel;
    boolean activated = false;
    boolean pointBackgroundGet;
    int iconSizeGet;
    // Mask 0x131 joins the item bit 0x20, point background 0x1, icon size 0x10 and full invalidate
    // 0x100; every value computed in this block comes from the item.
    if ((dirtyFlags & 0x131L) != 0) {
      if ((dirtyFlags & 0x121L) != 0) {
        ObservableBoolean pointBackground;
        if (dayViewModel != null) {
          pointBackground = dayViewModel.getPointBackground();
        } else {
          pointBackground = null;
        }
        // Re-registering slot 0 moves the listener to the current item's observable, or drops it
        // when the item is null, so an old item no longer triggers rebinds.
        updateRegistration(0, pointBackground);
        if (pointBackground != null) {
          pointBackgroundGet = pointBackground.get();
        } else {
          pointBackgroundGet = false;
        }
      } else {
        pointBackgroundGet = false;
      }
      if ((dirtyFlags & 0x130L) != 0) {
        ObservableField<Integer> iconSize;
        if (dayViewModel != null) {
          iconSize = dayViewModel.getIconSize();
        } else {
          iconSize = null;
        }
        updateRegistration(4, iconSize);
        // safeUnbox turns a null Integer into 0, so a missing item or unset size yields 0.
        iconSizeGet = ViewDataBinding.safeUnbox(iconSize != null ? iconSize.get() : null);
      } else {
        iconSizeGet = 0;
      }
    } else {
      iconSizeGet = 0;
      pointBackgroundGet = false;
    }
    float elevation = 0.0F;
    // Mask 0x18a joins the UI model bit 0x80, activated 0x2, elevated 0x8 and 0x100; every value
    // computed in this block comes from the UI model.
    if ((dirtyFlags & 0x18aL) != 0) {
      boolean activatedGet;
      if ((dirtyFlags & 0x182L) != 0) {
        ObservableBoolean activatedState;
        if (timeViewModel != null) {
          activatedState = timeViewModel.getActivated();
        } else {
          activatedState = null;
        }
        updateRegistration(1, activatedState);
        if (activatedState != null) {
          activatedGet = activatedState.get();
        } else {
          activatedGet = false;
        }
      } else {
        activatedGet = false;
      }
      long elevationFlags = dirtyFlags & 0x188L;
      if (elevationFlags != 0) {
        boolean elevatedGet = false;
        ObservableBoolean elevated;
        if (timeViewModel != null) {
          elevated = timeViewModel.getElevated();
        } else {
          elevated = null;
        }
        updateRegistration(3, elevated);
        if (elevated != null) {
          elevatedGet = elevated.get();
        }
        if (elevationFlags != 0) {
          dirtyFlags |= elevatedGet ? 0x400L : 0x200L;
        }
        // Example: elevated true picks the raised dimension, while false or a null model picks the
        // default; getDimension returns the value in pixels.
        elevation = rootLayout.getResources().getDimension(elevatedGet ? Dimens.elevation_raised : Dimens.elevation_default);
      }
      activated = activatedGet;
    }
    if ((dirtyFlags & 0x100L) != 0) {
      // The click listener never changes, so it is attached only on a full invalidate.
      ViewExtensionsKt.setClickListener(this.cardView, this.clickListener, null);
    }
    if ((dirtyFlags & 0x140L) != 0) {
      // The handler, item and UI model are forwarded to the included binding, each under its own
      // bit: 0x40, 0x20 and 0x80.
      this.placeholderView.setDetailModel(planner);
    }
    if ((dirtyFlags & 0x120L) != 0) {
      this.placeholderView.setHeaderModel(dayViewModel);
    }
    if ((dirtyFlags & 0x180L) != 0) {
      this.placeholderView.setFooterModel(timeViewModel);
    }
    if ((dirtyFlags & 0x130L) != 0) {
      // The icon size value becomes the root layout's height; a null item passes 0.
      ViewExtensionsKt.setHeightPx(rootLayout, iconSizeGet);
    }
    if ((dirtyFlags & 0x188L) != 0) {
      rootLayout.setElevation(elevation);
    }
    if ((dirtyFlags & 0x182L) != 0) {
      ViewActivatedAdapter.setActivated(rootLayout, activated);
    }
    if ((dirtyFlags & 0x121L) != 0) {
      // Both colors are resolved on every pass that reaches this call, and the flag chooses
      // between the point color and transparent inside fadeBackgroundColor.
      ViewExtensionsKt.fadeBackgroundColor(rootLayout, pointBackgroundGet, getColorFromResource(rootLayout, Colors.point_background), getColorFromResource(rootLayout, android.R.color.transparent));
    }
    // The included binding runs after this layout's updates, so it sees the variables just
    // forwarded.
    executeBindingsOn(placeholderView);
  }

  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    PlanEventHandler planner = sheet;
    PlanItem dayViewModel = placeholderItem;
    if (planner != null) {
      planner.onPlanDelete(dayViewModel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.getPointBackground()
        flag 1 (0x2L): presenter.getActivated()
        flag 2 (0x4L): footer
        flag 3 (0x8L): presenter.getElevated()
        flag 4 (0x10L): viewModel.getIconSize()
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): config
        flag 7 (0x80L): presenter
        flag 8 (0x100L): invalidateAll
        flag 9 (0x200L): presenter.getElevated() is false
        flag 10 (0x400L): presenter.getElevated() is true
    flag mapping end*/
}
