/*
 * Binds a map-and-title layout to a point-of-interest presenter and an item listener. Each setter
 * stores its value in a base-class field, sets a dirty bit and requests a rebind. Changes to the
 * observables arrive through onFieldChange and set their own bits. executeBindings then takes and
 * clears the bits and updates only the views whose inputs changed. Clicks on the title go through
 * ClickListener to onItemClick, which reports them to the listener. Every read and write of the
 * dirty bits happens under the instance lock.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.binding.MapReadyCallback;
import app.binding.MapViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.config.tokens.EditItem;
import app.config.tokens.ItemListener;

public class MapInfoBindingImpl extends BaseMapBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  /**
   * Built once in the constructor with source id 1, and attached to the title only on a full
   * invalidation.
   */
  @Nullable
  private final View.OnClickListener mCallback11;

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x10. Every mask in
   * executeBindings includes 0x10, so that bit reaches every view.
   */
  private long mDirtyFlags = -1L;

  public MapInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects three views into an array indexed by their layout tags: 0 is the root,
    // 1 the title text and 2 the map view.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MapInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed-field slots are declared, matching onFieldChange: slot 0 for the selected flag
    // and slot 1 for the title text.
    super(bindingComponent, root, 2
        , (com.google.android.gms.maps.MapView) bindings[2]
        );

    // mapBindings has already used these tags to find the views, so they are cleared; setRootTag
    // then tags the root with this binding.
    this.mapView.setTag(null);

    mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);

    mboundView1 = (TextView) bindings[1];
    mboundView1.setTag(null);

    setRootTag(root);

    this.mCallback11 = new ClickListener(this, 1);

    // Makes the first executeBindings set every view, including the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int var, @Nullable Object data) {
    boolean result = true;
    if (58 == var) {
      this.setPresenter((EditItem.PoiItem) data);
    }
    else if (31 == var) {
      this.setViewModel((ItemListener) data);
    }
    else {
      result = false;
    }
    return result;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onSelectedChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onTitleChanged((ObservableField<String>) object, fieldId);
    }
    return false;
  }

  /**
   * Stored in the base-class field mapListener. The view model is read only when the title is
   * clicked, so this setter needs no view update.
   */
  public void setViewModel(@Nullable ItemListener ViewModel) {
    this.mapListener = ViewModel;
    synchronized (this) {
      this.mDirtyFlags |= 8L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  /**
   * Stored in mapState, and sets bit 0x4. Every presenter branch in executeBindings includes 0x4,
   * so both observables are re-read and re-registered and the map callback is applied again.
   */
  public void setPresenter(@Nullable EditItem.PoiItem Presenter) {
    this.mapState = Presenter;
    synchronized (this) {
      this.mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a change that arrives while views are
    // updating sets a fresh bit and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EditItem.PoiItem localPresenter = this.mapState;

    androidx.databinding.ObservableField<java.lang.String> titleObservablePresenter = null;
    java.lang.String titlePresenterOrNull = null;
    boolean selectedObservableToModel = false;
    MapReadyCallback mapViewListenerPresenterOrNull = null;
    androidx.databinding.ObservableBoolean selectedObservablePresenter = null;

    // For example, after the selected observable fires, dirtyFlags is 0x1. 0x1 & 0x15 is nonzero,
    // but 0x1 & 0x16 and 0x1 & 0x14 are zero, so only the selected state is re-read and applied.
    if ((dirtyFlags & 0x17L) != 0) {
      if ((dirtyFlags & 0x15L) != 0) {
        if(localPresenter != null) {
          // read presenter.selectedObservable
          selectedObservablePresenter = localPresenter.getState();
        }
        // This runs even when the observable is null, which removes the listener from the previous
        // presenter's observable.
        updateRegistration(0, selectedObservablePresenter);


        if(selectedObservablePresenter != null) {
          // read the current value of presenter.selectedObservable
          selectedObservableToModel = selectedObservablePresenter.get();
        }
      }
      if ((dirtyFlags & 0x16L) != 0) {
        if(localPresenter != null) {
          // read presenter.titleObservable
          titleObservablePresenter = localPresenter.getAddress();
        }
        updateRegistration(1, titleObservablePresenter);


        if(titleObservablePresenter != null) {
          // read the current value of presenter.titleObservable
          titlePresenterOrNull = titleObservablePresenter.get();
        }
      }
      if ((dirtyFlags & 0x14L) != 0) {
        if(localPresenter != null) {
          // read presenter.mapViewListener
          mapViewListenerPresenterOrNull = localPresenter.getMapViewListener();
        }
      }
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // The callback is not observable, so it is reapplied only when the presenter changes or on a
      // full invalidation.
      MapViewBindingAdapter.setupMapCallback(this.mapView, mapViewListenerPresenterOrNull);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, titlePresenterOrNull);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // focusIf and setSelected get the same value, which stays false when there is no presenter
      // or no observable.
      TextViewUtilsKt.focusIf(this.mboundView1, selectedObservableToModel);
      this.mboundView1.setSelected(selectedObservableToModel);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The click callback never changes, so it is attached only on a full invalidation (0x10).
      ViewExtensionsKt.setClickListener(this.mboundView1, this.mCallback11, null);
    }
  }
  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // presenter
    EditItem.PoiItem mapListener = this.mapState;
    // viewModel
    ItemListener mapState = this.mapListener;
    // viewModel != null
    boolean mapStateJavaLangObjectNull = false;



    // The presenter (held in the local mapListener) goes to onItemErrorClicked of the view model
    // (held in the local mapState). Both are read once at click time, and if no view model is set
    // the click is ignored.
    mapStateJavaLangObjectNull = (mapState) != (null);
    if (mapStateJavaLangObjectNull) {




      mapState.onItemErrorClicked(mapListener);
    }
  }
  /**
   * fieldId 0 means the whole observable changed. Only that case sets bit 0x2 and returns true;
   * any other property id is ignored.
   */
  private boolean onTitleChanged(androidx.databinding.ObservableField<String> presenterTitleObservable, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  /**
   * Same rule as onTitleChanged, setting bit 0x1 for the selected flag.
   */
  private boolean onSelectedChanged(androidx.databinding.ObservableBoolean presenterSelectedObservable, int fieldId) {
    switch (fieldId) {
      case 0:
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  /* flag mapping
        flag 0 (0x1L): presenter.selectedObservable
        flag 1 (0x2L): presenter.titleObservable
        flag 2 (0x4L): presenter
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidate all
      flag mapping end*/
}
