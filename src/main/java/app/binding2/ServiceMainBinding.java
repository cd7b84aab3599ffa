/*
 * Binds the service main screen: a collapsing header, recycler lists, a swipe-refresh container, a
 * banner and two included layouts. Three setters store the presenter, the actions and the detail
 * model. executeBindings reads four StateFlows from the detail model and registers each in its own
 * observed slot, so that an emission calls onFieldChange; it then turns the values into visibility
 * and data on the header frames and the included bindings. Three click callbacks share
 * onItemClick, which routes by source id to the actions object as it stands at click time. The
 * child bindings are invalidated, checked, given the lifecycle owner and executed together with
 * this one.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ServiceMainBinding extends CollapsingProfileBinding implements app.click.ClickListener.ClickCallback{

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are 27 binding slots. The view at slot 1 holds the quick-menu skeleton include, bound
    // at slot 10, and the view at slot 6 holds the retry include, bound at slot 11.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
    sIncludes.setIncludes(1, 
            new String[] {"item_service_main_quick_menu_skeleton"},
            new int[] {10},
            new int[] { app.di2.ResourceIdTable.item_service_main_quick_menu_skeleton});
    sIncludes.setIncludes(6, 
            new String[] {"layout_service_main_retry"},
            new int[] {11},
            new int[] { app.di2.ResourceIdTable.layout_service_main_retry});
    // Views that carry an id but no binding expression are mapped to slots 12 to 26, so the base
    // class can still expose them.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(app.di2.ViewIds.headerImage, 12);
    sViewsWithIds.put(app.di2.ViewIds.appBarLayout, 13);
    sViewsWithIds.put(app.di2.ViewIds.collapsingToolbarLayout, 14);
    sViewsWithIds.put(app.di2.ViewIds.headerRecyclerView, 15);
    sViewsWithIds.put(app.di2.ViewIds.toolbarIcon, 16);
    sViewsWithIds.put(app.di2.ViewIds.toolbar, 17);
    sViewsWithIds.put(app.di2.ViewIds.startIcon, 18);
    sViewsWithIds.put(app.di2.ViewIds.endIcon, 19);
    sViewsWithIds.put(app.di2.ViewIds.swipeRefreshLayout, 20);
    sViewsWithIds.put(app.di2.ViewIds.recyclerView, 21);
    sViewsWithIds.put(app.di2.ViewIds.motionLayout, 22);
    sViewsWithIds.put(app.di2.ViewIds.tripImage, 23);
    sViewsWithIds.put(app.di2.ViewIds.bannerLayout, 24);
    sViewsWithIds.put(app.di2.ViewIds.bannerText, 25);
    sViewsWithIds.put(app.di2.ViewIds.bannerIcon, 26);
  }

  // mapped fields
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
  private final app.binding2.SummaryItemBinding mboundView11;
  /**
   * These click listeners are created once, in the constructor; each passes its own source id (2,
   * 3 and 1) to onItemClick.
   */
  private final android.view.View.OnClickListener mCallback3;
  private final android.view.View.OnClickListener firstClickListener;
  private final android.view.View.OnClickListener secondClickListener;

  public ServiceMainBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private ServiceMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observed slots, matching the five cases in onFieldChange.
    super(bindingComponent, root, 5
      , (android.widget.ImageView) bindings[26]
      , (TextView) bindings[25]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
      , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[9]
      , (android.widget.ImageView) bindings[12]
      , (com.google.android.material.appbar.AppBarLayout) bindings[13]
      , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.FrameLayout) bindings[7]
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.FrameLayout) bindings[2]
      , (android.widget.ImageView) bindings[18]
      , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[22]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[15]
      , (app.binding2.MultiViewBinding) bindings[10]
      , (com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView) bindings[21]
      , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[20]
      , (android.widget.ImageView) bindings[4]
      , (androidx.appcompat.widget.Toolbar) bindings[17]
      , (android.widget.ImageView) bindings[16]
      , (com.telretec.triple.view.widget.TripImageView) bindings[23]
      , (androidx.recyclerview.widget.RecyclerView) bindings[8]
      );
    // Bound views carried tags only so that mapBindings could find them; the tags are cleared once
    // the views are held in fields.
    this.badgeImage.setTag(null);
    this.bottomFrame.setTag(null);
    this.likeImage.setTag(null);
    this.collageLayout.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
    this.mboundView1.setTag(null);
    this.mboundView11 = (app.binding2.SummaryItemBinding) bindings[11];
    // Registering the include as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.mboundView11);
    this.feedList.setTag(null);
    this.motionLayout.setTag(null);
    setContainedBinding(this.likeList);
    this.thumbImage.setTag(null);
    this.topFrame.setTag(null);

    setRootTag(root);
    // The listeners are built before invalidateAll, so the first executeBindings pass can attach
    // them.
    mCallback3 = new app.click.ClickListener(this, 2);
    firstClickListener = new app.click.ClickListener(this, 3);
    secondClickListener = new app.click.ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is the full-refresh bit. Every mask tested in executeBindings, except the derived
        // 0x400, contains it, so the next pass rewrites all views.
        mDirtyFlags = 0x100L;
    }
    likeList.invalidateAll();
    mboundView11.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child also counts, so a caller waiting on this binding also waits for
    // the included layouts.
    if (likeList.hasPendingBindings()) {
        return true;
    }
    if (mboundView11.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable ids 20, 31 and 101 map to the three setters; any other id returns false.
    if (20 == variableId) {
      setPresenter((app.listener.ConfirmListener) variable);
    }
    else if (31 == variableId) {
      setActions((app.actions.TripActionListener) variable);
    }
    else if (101 == variableId) {
      setDetail((app.servicemain.ServiceMainViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids are the slots used by the StateFlow registrations, plus slot 0 for the quick
    // menu; each id maps to one dirty bit, from 0x1 to 0x10.
    switch (localFieldId) {
      case 0 :
        return onQuickMenuChanged((app.binding2.MultiViewBinding) object, fieldId);
      case 1 :
        return onLoadStateChanged((kotlinx.coroutines.flow.StateFlow<app.servicemain.SelectedTripState>) object, fieldId);
      case 2 :
        return onServiceInfoChanged((kotlinx.coroutines.flow.StateFlow<app.servicemain.LayoutParams>) object, fieldId);
      case 3 :
        return onFavoriteChanged((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
      case 4 :
        return onItemsChanged((kotlinx.coroutines.flow.StateFlow<java.util.List<app.servicemain.PlayerItemModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onQuickMenuChanged(app.binding2.MultiViewBinding QuickMenu, int fieldId) {
    // Field id 0 means the whole object changed; any other property id is ignored and reported as
    // not handled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onLoadStateChanged(kotlinx.coroutines.flow.StateFlow<app.servicemain.SelectedTripState> LoadState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onServiceInfoChanged(kotlinx.coroutines.flow.StateFlow<app.servicemain.LayoutParams> ServiceInfo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onFavoriteChanged(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> Favorite, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onItemsChanged(kotlinx.coroutines.flow.StateFlow<java.util.List<app.servicemain.PlayerItemModel>> Items, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The lifecycle owner is passed to both children as well, because StateFlow registrations need
    // one in order to collect emissions.
    super.setLifecycleOwner(lifecycleOwner);
    likeList.setLifecycleOwner(lifecycleOwner);
    mboundView11.setLifecycleOwner(lifecycleOwner);
  }

  public void setPresenter(app.listener.ConfirmListener Presenter) {
    this.mBannerViewModel = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }
  public void setActions(app.actions.TripActionListener Actions) {
    // No branch of executeBindings tests bit 0x40: onItemClick reads the actions object fresh on
    // each click.
    this.mListViewModel = Actions;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setDetail(app.servicemain.ServiceMainViewModel Detail) {
    this.mHeaderViewModel = Detail;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The locals start as null, 0 or false. With a null detail, every flow is therefore
    // unregistered, the item count is 0 and the list counts as empty.
    app.listener.ConfirmListener presenter = mBannerViewModel;
    app.servicemain.ServiceMainViewModel detail = mHeaderViewModel;
    app.servicemain.LayoutParams detailServiceInfoGetValue = null;
    kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> detailFavoriteGet = null;
    int detailItemsSize = 0;
    boolean isEmptyDetailItems = false;
    java.lang.Boolean detailFavoriteGetValue = null;
    kotlinx.coroutines.flow.StateFlow<java.util.List<app.servicemain.PlayerItemModel>> detailItemsGet = null;
    kotlinx.coroutines.flow.StateFlow<app.servicemain.LayoutParams> detailServiceInfoGet = null;
    kotlinx.coroutines.flow.StateFlow<app.servicemain.SelectedTripState> detailLoadState = null;
    app.servicemain.SelectedTripState detailLoadStateGetValue = null;
    boolean visibleLoadingState = false;
    boolean hasItems = false;
    java.util.List<app.servicemain.PlayerItemModel> detailItemsGetValue = null;
    boolean isEmptyDetailItemsIsLoadingObject = false;

    // 0x19e combines the full-refresh bit, the detail bit and the four flow bits; a change of
    // presenter or actions alone skips this block.
    if ((dirtyFlags & 0x19eL) != 0) {


        if ((dirtyFlags & 0x184L) != 0) {

                if (detail != null) {
                    detailServiceInfoGet = detail.getPendingRefreshFlow();
                }
                // Re-registering slot 2 with the current flow makes a later emission set bit 0x4
                // through onServiceInfoChanged; when the detail model changes, the observed flow
                // is swapped for the new one.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, detailServiceInfoGet);


                if (detailServiceInfoGet != null) {
                    detailServiceInfoGetValue = detailServiceInfoGet.getValue();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (detail != null) {
                    detailFavoriteGet = detail.getNewBadgeFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, detailFavoriteGet);


                if (detailFavoriteGet != null) {
                    detailFavoriteGetValue = detailFavoriteGet.getValue();
                }
        }
        // Bit 0x2 is in this mask so that a load-state emission recomputes emptiness and, for an
        // empty list, re-reads the load state below.
        if ((dirtyFlags & 0x192L) != 0) {

                if (detail != null) {
                    detailItemsGet = detail.getTripCardsFlow();
                }
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 4, detailItemsGet);


                if (detailItemsGet != null) {
                    detailItemsGetValue = detailItemsGet.getValue();
                }
                if (detailItemsGetValue != null) {
                    detailItemsSize = detailItemsGetValue.size();
                }

                // hasItems can only be true when the list or the detail changed (0x190), and
                // topFrame is updated only under that same mask.
                hasItems = (dirtyFlags & 0x190L) != 0 && detailItemsSize > 0;
                isEmptyDetailItems = detailItemsSize < 1;
                // Bits 0x200 and 0x400 exist only in the local copy and pick which branch below
                // runs in this pass. Example: a list of 3 items sets 0x200 and skips the
                // load-state read, while an empty or null list sets 0x400.
                if((dirtyFlags & 0x192L) != 0) {
                    if(isEmptyDetailItems) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
        }
    }
    // the loading state is only observed while the item list is empty
    if ((dirtyFlags & 0x400L) != 0) {

            if (detail != null) {
                detailLoadState = detail.getUiStateFlow();
            }
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, detailLoadState);


            if (detailLoadState != null) {
                detailLoadStateGetValue = detailLoadState.getValue();
            }


            // Only the Loading subtype hides the empty view; any other state, or a null value,
            // leaves isEmptyDetailItemsIsLoadingObject true.
            visibleLoadingState = (detailLoadStateGetValue) instanceof app.servicemain.SelectedTripState.Loading;


            isEmptyDetailItemsIsLoadingObject = !(visibleLoadingState);
    }
    if((dirtyFlags & 0x192L) != 0) {

        // bottomFrame shows only for an empty list that is not loading: an empty list with Loading
        // gives false, an empty list with any other state gives true, and a non-empty list gives
        // false.
        app.binding.ViewExtensionsKt.setVisibleOrGone(this.bottomFrame, (isEmptyDetailItems) ? (isEmptyDetailItemsIsLoadingObject) : false);
    }
    if ((dirtyFlags & 0x100L) != 0) {

        // Ripples, click listeners and item spacing depend on no variable, so they are set only on
        // a full refresh.
        app.binding.ViewExtensionsKt.setRippleBackground(this.badgeImage, null, this.badgeImage.getResources().getDimension(app.di2.DimenRes.ripple_radius), null, true);
        app.binding.ViewExtensionsKt.setClickListener(this.badgeImage, firstClickListener, null);
        app.binding.ViewExtensionsKt.setRippleBackground(this.collageLayout, null, this.collageLayout.getResources().getDimension(app.di2.DimenRes.ripple_radius), null, true);
        app.binding.ViewExtensionsKt.setClickListener(this.collageLayout, secondClickListener, null);
        app.binding.ViewExtensionsKt.setRippleBackground(this.thumbImage, null, this.thumbImage.getResources().getDimension(app.di2.DimenRes.ripple_radius), null, true);
        app.binding.ViewExtensionsKt.setClickListener(this.thumbImage, mCallback3, null);
        app.binding.RecyclerViewUtils.setItemSpacing(this.feedList, this.feedList.getResources().getDimension(app.di2.DimenRes.item_spacing));
    }
    if ((dirtyFlags & 0x190L) != 0) {

        app.binding.ViewExtensionsKt.setVisibleOrGone(this.topFrame, hasItems);
    }
    if ((dirtyFlags & 0x188L) != 0) {

        // detailFavoriteGetValue stays null when detail or its flow is null.
        app.binding.ViewExtensionsKt.setVisibleOrGone(this.likeImage, detailFavoriteGetValue);
    }
    if ((dirtyFlags & 0x184L) != 0) {

        // The included layout receives the service-info value here and the presenter below, each
        // only when its own inputs changed.
        this.mboundView11.setDataModel(detailServiceInfoGetValue);
    }
    if ((dirtyFlags & 0x120L) != 0) {

        this.mboundView11.setItemModel(presenter);
    }
    // The children run after this binding has pushed new variables into them, so they bind those
    // values in the same pass.
    executeBindingsOn(likeList);
    executeBindingsOn(mboundView11);
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // Source id 1 (collageLayout) confirms, 2 (thumbImage) marks the dialog as shown and 3
    // (badgeImage) cancels. An unknown id does nothing, and a null actions object makes every
    // click a no-op.
    if (sourceId != 1) {
        if (sourceId != 2) {
            if (sourceId != 3) {
                return;
            }
            app.actions.TripActionListener actions = mListViewModel;
            if (actions != null) {
                actions.onDialogCancel();
            }
            return;
        }
        app.actions.TripActionListener actions = mListViewModel;
        if (actions != null) {
            actions.onDialogShown();
        }
        return;
    }
    app.actions.TripActionListener actions = mListViewModel;
    if (actions != null) {
        actions.onDialogConfirm();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): likeList
      flag 1 (0x2L): detail.getUiStateFlow()
      flag 2 (0x4L): detail.pendingRefreshFlow()
      flag 3 (0x8L): detail.getNewBadgeFlow()
      flag 4 (0x10L): detail.getTripCardsFlow()
      flag 5 (0x20L): presenter
      flag 6 (0x40L): actions
      flag 7 (0x80L): detail
      flag 8 (0x100L): null
      flag 9 (0x200L): item list not empty
      flag 10 (0x400L): item list empty
    flag mapping end*/
}
