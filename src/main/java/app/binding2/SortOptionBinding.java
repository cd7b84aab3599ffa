/*
 * Binds a SearchResultFragmentUiModel to a two-option sort row with a title view, a subtitle view
 * and a divider. Two observed values drive it: sortVisibleField shows or hides the row, and
 * sortOption selects one of the two views. Change callbacks and setItem set bits in dirtyFlags
 * (0x1 visibility, 0x2 sort option, 0x4 item, 0x8 full pass) and request a rebind. executeBindings
 * then recomputes only the affected part.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.checklist.SearchResultFragment;
import app.di2.ViewIds;
import app.spot.SearchResultFragmentUiModel;

public class SortOptionBinding extends SubtitleItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The divider is found by id at slot 3 instead of by binding tag.
    sViewsWithIds.put(ViewIds.sort_divider, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;

  public SortOptionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SortOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots: 0 for sortVisibleField, 1 for sortOption.
    super(bindingComponent, root, 2,
        (View) bindings[3],
        (TextView) bindings[1],
        (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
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
        // 0x8 matches both masks 0xd and 0xe, so a full pass recomputes visibility and selection.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingState((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeSortOption((ObservableField<SearchResultFragment.SortType>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSortOption(ObservableField<SearchResultFragment.SortType> SortOption, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 29 is the id used for item; other ids return false.
    if (29 == variableId) {
      setItem((SearchResultFragmentUiModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(SearchResultFragmentUiModel Item) {
    this.item = Item;
    synchronized(this) {
      // 0x4 is in both masks, so a new item rereads and re-registers both observed values.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the pending bits under the lock; changes flagged meanwhile wait for the
    // next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SearchResultFragmentUiModel item = this.item;
    ObservableBoolean itemSortVisibleField = null;
    boolean itemSortVisibleFieldGet = false;
    ObservableField<SearchResultFragment.SortType> itemSortOption = null;
    SearchResultFragment.SortType sortOptionGetValue2 = null;
    boolean titleViewEnabled = false;
    boolean titleViewSelected = false;
    boolean subtitleViewEnabled = false;
    boolean subtitleViewSelected = false;

    if ((dirtyFlags & 0xfL) != 0) {




      // Mask 0xd: visibility changed, new item, or full pass. A sortOption change alone skips
      // this.
      if ((dirtyFlags & 0xdL) != 0) {

        if (item != null) {
          // read item.sortVisibleField
          itemSortVisibleField = item.getSortVisibleField();
        }
        // Points slot 0 at the current item's field, or clears it when item or the field is null.
        updateRegistration(0, itemSortVisibleField);


        if (itemSortVisibleField != null) {
          // read item.sortVisibleField.get()
          itemSortVisibleFieldGet = itemSortVisibleField.get();
        }
      }
      // Mask 0xe: sort option changed, new item, or full pass.
      if ((dirtyFlags & 0xeL) != 0) {

        if (item != null) {
          // read item.sortOption
          itemSortOption = item.getSortOption();
        }
        updateRegistration(1, itemSortOption);


        // Each view is selected and disabled when its option is active: ACCURACY for titleView,
        // DISTANCE for subtitleView. For example, DISTANCE makes titleView enabled and unselected
        // and subtitleView disabled and selected. A null option leaves both views enabled and
        // unselected.
        if (itemSortOption != null) {
          // read item.sortOption.get()
          sortOptionGetValue2 = itemSortOption.get();
        }

        // read item.sortOption.get() != SearchResultFragment.SortType.ACCURACY
        titleViewEnabled = (sortOptionGetValue2) != (SearchResultFragment.SortType.ACCURACY);
        // read item.sortOption.get() == SearchResultFragment.SortType.ACCURACY
        titleViewSelected = (sortOptionGetValue2) == (SearchResultFragment.SortType.ACCURACY);
        // read item.sortOption.get() == SearchResultFragment.SortType.DISTANCE
        subtitleViewSelected = (sortOptionGetValue2) == (SearchResultFragment.SortType.DISTANCE);
        // read item.sortOption.get() != SearchResultFragment.SortType.DISTANCE
        subtitleViewEnabled = (sortOptionGetValue2) != (SearchResultFragment.SortType.DISTANCE);
      }
    }

    if ((dirtyFlags & 0xdL) != 0) {
      // The row hides when sortVisibleField is false, and also when item or the field is null,
      // since the value then stays false.
      ViewExtensionsKt.setVisibleOrGone(this.rootLayout, itemSortVisibleFieldGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      this.titleView.setEnabled(titleViewEnabled);
      this.titleView.setSelected(titleViewSelected);
      this.subtitleView.setEnabled(subtitleViewEnabled);
      this.subtitleView.setSelected(subtitleViewSelected);
    }
  }
}
