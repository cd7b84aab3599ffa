/*
 * Binds the home screen layout: it finds all 32 views of the layout, hands 31 of them (and three
 * bound list items) to the base class and keeps the remaining FrameLayout itself, then keeps the
 * card button in step with one observable boolean, the view model. setViewModel registers that
 * observable as local field 0, so both a new observable and later changes of its value set dirty
 * bit 0x1 and request a rebind; invalidateAll sets bit 0x4 instead. executeBindings takes and
 * clears the bits under the lock and redraws only what they call for.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.di2.AppResources;
import poisearch.SearchPoiUiModel;

public class HomeScreenBinding extends ScreenBinding {

  /**
   * No included layouts are declared; the three list items are instead found by id and bound by
   * hand in the constructor.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings fills; slots 0 to 5 have no entry
    // here, so those views are located by their binding tags. Every slot must stay below the 32
    // passed to mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(AppResources.ViewIds.includedItemFirst, 6);
    sViewsWithIds.put(AppResources.ViewIds.includedItemThird, 7);
    sViewsWithIds.put(AppResources.ViewIds.includedItemSecond, 8);
    sViewsWithIds.put(AppResources.ViewIds.fragmentContainer, 9);
    sViewsWithIds.put(AppResources.ViewIds.contentLayout, 10);
    sViewsWithIds.put(AppResources.ViewIds.pagedList, 11);
    sViewsWithIds.put(AppResources.ViewIds.horizontalList, 12);
    sViewsWithIds.put(AppResources.ViewIds.secondPagedList, 13);
    sViewsWithIds.put(AppResources.ViewIds.topDivider, 14);
    sViewsWithIds.put(AppResources.ViewIds.bottomDivider, 15);
    sViewsWithIds.put(AppResources.ViewIds.emptyImage, 16);
    sViewsWithIds.put(AppResources.ViewIds.emptyText, 17);
    sViewsWithIds.put(AppResources.ViewIds.headerText, 18);
    sViewsWithIds.put(AppResources.ViewIds.appBar, 19);
    sViewsWithIds.put(AppResources.ViewIds.searchCard, 20);
    sViewsWithIds.put(AppResources.ViewIds.backIcon, 21);
    sViewsWithIds.put(AppResources.ViewIds.searchBackground, 22);
    sViewsWithIds.put(AppResources.ViewIds.searchInput, 23);
    sViewsWithIds.put(AppResources.ViewIds.searchIcon, 24);
    sViewsWithIds.put(AppResources.ViewIds.filterIcon, 25);
    sViewsWithIds.put(AppResources.ViewIds.filterList, 26);
    sViewsWithIds.put(AppResources.ViewIds.sheetHandle, 27);
    sViewsWithIds.put(AppResources.ViewIds.sheetLayout, 28);
    sViewsWithIds.put(AppResources.ViewIds.sheetList, 29);
    sViewsWithIds.put(AppResources.ViewIds.bottomLayout, 30);
    sViewsWithIds.put(AppResources.ViewIds.bottomText, 31);
  }

  // dirty flags: 0x1 viewModel, 0x4 all
  private long mDirtyFlags = -1L;

  /**
   * Kept here rather than in the base class; after its tag is cleared it is never bound again.
   */
  @NonNull
  private final FrameLayout rootFrame;

  public HomeScreenBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree once and returns 32 slots; a view it does not find leaves
    // its slot null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private HomeScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves the single observable registration slot that setViewModel uses. Each included
    // list item is bound only when its view exists, so the base receives null for an absent one.
    super(bindingComponent, root, 1
        , (com.google.android.material.appbar.AppBarLayout) bindings[19]
        , (android.widget.ImageView) bindings[21]
        , (android.view.View) bindings[14]
        , (android.widget.TextView) bindings[18]
        , (android.widget.ImageView) bindings[24]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (com.telretec.triple.view.widget.ClearableEditText) bindings[23]
        , (android.view.View) bindings[22]
          , bindings[6] != null ? ListItemBinding2.bind((android.view.View) bindings[6]) : null
          , bindings[8] != null ? ListItemBinding2.bind((android.view.View) bindings[8]) : null
          , bindings[7] != null ? ListItemBinding2.bind((android.view.View) bindings[7]) : null
        , (android.widget.Button) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (androidx.fragment.app.FragmentContainerView) bindings[9]
        , (android.widget.ImageButton) bindings[2]
        , (com.telretec.triple.view.widget.recyclerview.PaginatedLoadRecyclerView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (android.widget.ImageView) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.telretec.triple.view.widget.recyclerview.PaginatedLoadRecyclerView) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
        , (androidx.recyclerview.widget.RecyclerView) bindings[29]
        , (android.view.View) bindings[27]
        , (android.widget.ImageButton) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (android.widget.TextView) bindings[31]
        , (android.view.View) bindings[15]
        );
    // Tags that located views during mapBindings are cleared now that the views are held in
    // fields.
    this.coordinatorLayout.setTag(null);
    this.actionButton.setTag(null);
    this.headerLayout.setTag(null);
    this.rootFrame = (android.widget.FrameLayout) bindings[4];
    this.rootFrame.setTag(null);
    this.backButton.setTag(null);
    this.cardButton.setTag(null);
    // Records this binding on the root view.
    setRootTag(root);
    // Schedules the first full bind; until executeBindings runs, mDirtyFlags is nonzero and
    // hasPendingBindings reports true.
    invalidateAll();
  }
  /**
   * Called through onFieldChange for local field 0; an ObservableBoolean reports its value change
   * with field id 0, which marks only the view model bit.
   */
  private boolean onChangeScreenState(ObservableBoolean ScreenState, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // mDirtyFlags starts at -1, so this is true from construction until the first
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the bits rather than adding to them: 0x4 alone makes every branch of
      // executeBindings run, since each mask there includes it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Local field 0 is the only registration slot, the one setViewModel fills.
    switch (localFieldId) {
      case 0 :
        return onChangeScreenState((ObservableBoolean) variable, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // An id other than 79 or 73 leaves variableSet false, telling the caller the variable was not
    // taken.
    if (79 == variableId) {
      setViewModel((ObservableBoolean) variable);
    }
    else if (73 == variableId) {
      setPresenter((SearchPoiUiModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setPresenter(SearchPoiUiModel Presenter) {
    // Only stores the listener: no dirty bit is set and no rebind is requested, and
    // executeBindings here does not read it.
    this.listener = Presenter;
  }
  public void setViewModel(ObservableBoolean ViewModel) {
    // Registering in slot 0 routes later value changes of this observable to onFieldChange;
    // passing null clears the registration.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Announces property 79, the same id setVariable accepts for this setter.
    notifyPropertyChanged(79);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Bits are copied and cleared in one locked step, so a change made while the bind runs sets
      // fresh bits and is picked up by the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean viewModel = this.viewModel;
    // viewModel.get()
    boolean viewModelGet = false;
    int cardButtonTint = 0;

    // 0x5 is the view model bit or the all bit. For example, after setViewModel with an observable
    // holding true the flags are 0x1: the button becomes selected with the selected tint, while
    // the ripple branch (0x4) is skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      if (viewModel != null) {
        // A null view model leaves viewModelGet false, giving the unselected state and default
        // tint.
        viewModelGet = viewModel.get();
      }

      if ((dirtyFlags & 0x5L) != 0) {
        if(viewModelGet) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }

        // The colour resource is chosen by the flag: selected when true, cardButtonDefault when
        // false.
        cardButtonTint = ViewDataBinding.getColorFromResource(this.cardButton, viewModelGet ? AppResources.ColorResources.selected : AppResources.ColorResources.cardButtonDefault);
    }
    // Ripple backgrounds depend on no variable, so they are drawn only on a full bind: panel
    // corners for the action button and header, icon corners for the back and card buttons.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewExtensionsKt.setRippleBackground(this.actionButton, null, this.actionButton.getResources().getDimension(AppResources.DimenRes.panelCorner), null, Boolean.TRUE);
      ViewExtensionsKt.setRippleBackground(this.headerLayout, null, this.headerLayout.getResources().getDimension(AppResources.DimenRes.panelCorner), null, Boolean.TRUE);
      ViewExtensionsKt.setRippleBackground(this.backButton, null, this.backButton.getResources().getDimension(AppResources.DimenRes.iconCorner), null, Boolean.TRUE);
      ViewExtensionsKt.setRippleBackground(this.cardButton, null, this.cardButton.getResources().getDimension(AppResources.DimenRes.iconCorner), null, Boolean.TRUE);
    }
    // Selected state and tint are applied together from the same flag, so the two never disagree.
    if ((dirtyFlags & 0x5L) != 0) {
      this.cardButton.setSelected(viewModelGet);
      ImageViewBindingAdapterKt.setImageTint(this.cardButton, cardButtonTint);
    }
  }
}
