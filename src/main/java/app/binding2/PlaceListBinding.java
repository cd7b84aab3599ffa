/*
 * Binds a ToolboxViewModel to a screen with an app bar, back button, title view, two recycler
 * views, an image view, a container and an inner ConstraintLayout. Changes arrive through
 * setViewModel or three observed values (hasMultipleItems, menuBadge, progressVisible). Each one
 * sets a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears the bits,
 * reads only the values whose bits are set, and updates only the views that depend on them. Bits
 * 0x1, 0x2 and 0x4 mark the observed values, 0x8 the view model and 0x10 a full pass; higher bits
 * record which branch a value took.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.feature.image.Edge;
import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.di2.ViewIds;
import app.toolbox.weather.ToolboxViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public class PlaceListBinding extends ScrollableBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Views found by id rather than by binding tag, mapped to their slot in the bindings array: 8
   * app bar, 9 toolbar, 10 toolbar title.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(ViewIds.app_bar, 8);
    sViewsWithIds.put(ViewIds.toolbar, 9);
    sViewsWithIds.put(ViewIds.toolbar_title, 10);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Pending-change bits, read and written only inside synchronized(this).
   */
  private long dirtyFlags = -1L;

  public PlaceListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // Collects 11 views from the layout: the tagged views plus the three listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PlaceListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observable slots, matching registration ids 0 to 2 in executeBindings.
    // Slot 4 is the inner ConstraintLayout, which only this class holds.
    super(bindingComponent, root, 3,
        (AppBarLayout) bindings[8],
        (CoordinatorLayout) bindings[0],
        (ImageButton) bindings[3],
        (TextView) bindings[7],
        (ScrollToCenterWhenClickRecyclerView) bindings[5],
        (ImageView) bindings[2],
        (FrameLayout) bindings[1],
        (OrientationAwareRecyclerView) bindings[6],
        (TextView) bindings[10],
        (Toolbar) bindings[9]);
    // Clears the binding tags now that each view is held in a field.
    this.coordinatorLayout.setTag(null);
    this.backButton.setTag(null);
    this.titleView.setTag(null);
    this.tabRecyclerView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[4];
    this.rootLayout.setTag(null);
    this.imageView.setTag(null);
    this.container.setTag(null);
    this.recyclerView.setTag(null);
    setRootTag(root);
    // Forces a first full pass so every view gets its initial state.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs. 0x10 alone matches every section mask in executeBindings
        // (0x1f, 0x1e, 0x1d, 0x1c), so a full pass recomputes everything.
        dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow the registration calls in executeBindings: 0 hasMultipleItems, 1
    // menuBadge, 2 progressVisible.
    switch (localFieldId) {
      case 0 :
        return onChangeFlag((LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeLiveDataFlag((LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeSelectedItem((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFlag(LiveData<java.lang.Boolean> Flag, int fieldId) {
    // fieldId 0 means the whole observable changed. Returning true asks the base class for a
    // rebind.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLiveDataFlag(LiveData<java.lang.Boolean> LiveDataFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSelectedItem(ObservableBoolean SelectedItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 101 is the id this binding uses for viewModel; any other id returns false and changes
    // nothing.
    if (101 == variableId) {
      setViewModel((ToolboxViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(ToolboxViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x8 is in every section mask, so a new view model rereads and re-registers all three
      // observed values.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the pending bits under the lock, so changes flagged during this pass wait
    // for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean recyclerViewEmptyVisible = false;
    ObservableBoolean viewModelProgressVisible = null;
    boolean viewModelProgressVisibleGet = false;
    boolean recyclerViewRecyclerViewVisible = false;
    LiveData<java.lang.Boolean> viewModelMenuBadge = null;
    java.lang.Boolean viewModelMenuBadgeGetValue = null;
    LiveData<java.lang.Boolean> viewModelHasMultipleItems = null;
    float recyclerViewRoundedCardDimen = 0f;
    ToolboxViewModel viewModel = this.viewModel;
    boolean viewModelMenuBadgeGetValue1 = false;
    boolean viewModelProgressVisibleNot = false;
    boolean viewModelHasMultipleItemsGetValue1 = false;
    java.lang.Boolean viewModelHasMultipleItemsGetValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {




      // Mask 0x1e covers menuBadge, progressVisible, the view model and a full pass.
      // progressVisible is included because the empty view also depends on it.
      if ((dirtyFlags & 0x1eL) != 0) {

        if (viewModel != null) {
          // read viewModel.menuBadge
          viewModelMenuBadge = viewModel.getMenuBadge();
        }
        // Points slot 1 at the current LiveData, or drops the observation when the view model or
        // its menuBadge is null.
        updateLiveDataRegistration(1, viewModelMenuBadge);


        if (viewModelMenuBadge != null) {
          // read viewModel.menuBadge.getValue()
          viewModelMenuBadgeGetValue = viewModelMenuBadge.getValue();
        }

        // read ViewModel.safeUnbox(viewModel.menuBadge.getValue())
        viewModelMenuBadgeGetValue1 = ViewDataBinding.safeUnbox(viewModelMenuBadgeGetValue);
        // Records the branch: 0x400 for true, 0x200 for false. safeUnbox turns a null value into
        // false.
        if((dirtyFlags & 0x1eL) != 0) {
          if(viewModelMenuBadgeGetValue1) {
              dirtyFlags |= 0x400L;
          }
          else {
              dirtyFlags |= 0x200L;
          }
        }
      }
      // Mask 0x1d covers hasMultipleItems, progressVisible, the view model and a full pass.
      if ((dirtyFlags & 0x1dL) != 0) {

        if (viewModel != null) {
          // read viewModel.progressVisible
          viewModelProgressVisible = viewModel.getProgressVisible();
        }
        updateRegistration(2, viewModelProgressVisible);


        if (viewModelProgressVisible != null) {
          // read viewModel.progressVisible.get()
          viewModelProgressVisibleGet = viewModelProgressVisible.get();
        }
        // 0x100 and 0x80 record progressVisible true and false.
        if((dirtyFlags & 0x1cL) != 0) {
          if(viewModelProgressVisibleGet) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }
        // read !ViewModel.progressVisible.get()
        viewModelProgressVisibleNot = !viewModelProgressVisibleGet;
        // 0x40 marks progress as hidden, which later triggers reading hasMultipleItems.
        if((dirtyFlags & 0x1dL) != 0) {
          if(viewModelProgressVisibleNot) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }
        // Corner radius for the list: list_corner_radius_loading while progress shows,
        // list_corner_radius otherwise.
        if ((dirtyFlags & 0x1cL) != 0) {
          if(viewModelProgressVisibleGet) {
                  // read recyclerView.getResources().getDimension(DimenRes.list_corner_radius_loading)
              recyclerViewRoundedCardDimen = recyclerView.getResources().getDimension(DimenRes.list_corner_radius_loading);
          } else {
                  // read recyclerView.getResources().getDimension(DimenRes.list_corner_radius)
              recyclerViewRoundedCardDimen = recyclerView.getResources().getDimension(DimenRes.list_corner_radius);
          }
        }
      }
    }
    // When menuBadge is true, progressVisible is read again so viewModelProgressVisibleNot is
    // valid when only menuBadge changed. With dirty bits 0x2 alone, the 0x1d section above is
    // skipped. Without this block, the empty view would use the default false.
    if ((dirtyFlags & 0x400L) != 0) {

      if (viewModel != null) {
        // read viewModel.progressVisible
        viewModelProgressVisible = viewModel.getProgressVisible();
      }
      updateRegistration(2, viewModelProgressVisible);


      if (viewModelProgressVisible != null) {
        // read viewModel.progressVisible.get()
        viewModelProgressVisibleGet = viewModelProgressVisible.get();
      }
      if((dirtyFlags & 0x1cL) != 0) {
        if(viewModelProgressVisibleGet) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
      // read !ViewModel.progressVisible.get()
      viewModelProgressVisibleNot = !viewModelProgressVisibleGet;
      if((dirtyFlags & 0x1dL) != 0) {
        if(viewModelProgressVisibleNot) {
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x20L;
        }
      }
    }
    // imageView shows only when menuBadge is true and progress is hidden. For example, menuBadge
    // true with progressVisible false gives true; every other pair gives false.
    if ((dirtyFlags & 0x1eL) != 0) {
      if(viewModelMenuBadgeGetValue1) {
          recyclerViewEmptyVisible = viewModelProgressVisibleNot;
      } else {
          recyclerViewEmptyVisible = false;
      }
    }
    // hasMultipleItems is read and observed only while progress is hidden. While progress shows,
    // slot 0 keeps its earlier registration and rootLayout is hidden regardless.
    if ((dirtyFlags & 0x40L) != 0) {

      if (viewModel != null) {
        // read viewModel.hasMultipleItems
        viewModelHasMultipleItems = viewModel.getHasMultipleItems();
      }
      updateLiveDataRegistration(0, viewModelHasMultipleItems);


      if (viewModelHasMultipleItems != null) {
        // read viewModel.hasMultipleItems.getValue()
        viewModelHasMultipleItemsGetValue = viewModelHasMultipleItems.getValue();
      }

      // read ViewModel.safeUnbox(viewModel.hasMultipleItems.getValue())
      viewModelHasMultipleItemsGetValue1 = ViewDataBinding.safeUnbox(viewModelHasMultipleItemsGetValue);
    }
    // rootLayout is visible only when progress is hidden and hasMultipleItems is true.
    if ((dirtyFlags & 0x1dL) != 0) {
      if(viewModelProgressVisibleNot) {
          recyclerViewRecyclerViewVisible = viewModelHasMultipleItemsGetValue1;
      } else {
          recyclerViewRecyclerViewVisible = false;
      }
    }
    // Mask 0x1c skips these when only menuBadge or hasMultipleItems changed, since none of these
    // views use them.
    if ((dirtyFlags & 0x1cL) != 0) {
      ViewExtensionsKt.setVisibleOrGone(this.backButton, viewModelProgressVisibleNot);
      ViewExtensionsKt.setVisibleOrGone(this.titleView, viewModelProgressVisibleGet);
      ViewExtensionsKt.setEnabledState(this.container, viewModelProgressVisibleNot);
      ViewExtensionsKt.setCornerOutline(this.recyclerView, Edge.ALL, recyclerViewRoundedCardDimen);
    }
    // 0x10 is set only by invalidateAll, so item spacing is applied on full passes and not on
    // ordinary value changes.
    if ((dirtyFlags & 0x10L) != 0) {
      // read tabRecyclerView.getResources().getDimension(DimenRes.tab_item_spacing)
      RecyclerViewUtils.setItemSpacing(tabRecyclerView, tabRecyclerView.getResources().getDimension(DimenRes.tab_item_spacing));
    }
    if ((dirtyFlags & 0x1dL) != 0) {
      ViewExtensionsKt.setVisibleOrGone(this.rootLayout, recyclerViewRecyclerViewVisible);
    }
    if ((dirtyFlags & 0x1eL) != 0) {
      ViewExtensionsKt.setVisibleOrGone(this.imageView, recyclerViewEmptyVisible);
    }
  }
}
