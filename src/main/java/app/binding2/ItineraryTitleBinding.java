/*
 * Binds an add-item row: an AddItemModel supplies an observable count state for the first text and
 * a limit label for the second, and an ItineraryItemListener2 receives clicks on the whole row.
 * The count-state observable is registered in slot 0, so its changes set bit 0x1 and rewrite only
 * the first text. A new model or a full invalidate refreshes both texts. The ripple background and
 * click listener are set once, on a full invalidate.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import res.Dimens;

import com.telretec.triple.feature.itinerary.ItemUiModel;
import com.telretec.triple.feature.itinerary.ItineraryItemListener2;

public class ItineraryTitleBinding extends PairTextBinding implements ClickListener.ClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is looked up by id; all three slots come from views carrying binding expressions.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  private final View.OnClickListener clickListener;

  public ItineraryTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItineraryTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0, the model's count-state observable.
    super(bindingComponent, root, 1
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      );
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x8 lies in masks 0xd, 0xc and 0x8, so a full invalidate rewrites both texts and the
        // row's click setup.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 31 and 49 select the listener and the model; any other id returns false.
    if (31 == variableId) {
      setPresenter((ItineraryItemListener2) variable);
    }
    else if (49 == variableId) {
      setViewModel((ItemUiModel.AddItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(ItineraryItemListener2 presenter) {
    this.presenter = presenter;
    synchronized(this) {
        // Bit 0x2 is tested by no mask in executeBindings, since the presenter is read only in
        // onItemClick.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setViewModel(ItemUiModel.AddItemModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
    // Bit 0x1 lies in 0xd but not 0xc, so a count-state change rewrites only firstText.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemUiModel.AddItemModel viewModel = this.viewModel;
    long countStateFlags = dirtyFlags & 0xdL;
    String viewModelCountStateGet;
    String viewModelLimitLabel;

    if (countStateFlags != 0) {
      ObservableField<String> viewModelCountState;
      if (viewModel != null) {
        viewModelCountState = viewModel.getCountState();
      } else {
        viewModelCountState = null;
      }
      // Moves the slot-0 listener to the current model's count state, or drops it for a null
      // model.
      updateRegistration(0, viewModelCountState);
      viewModelCountStateGet = viewModelCountState != null ? viewModelCountState.get() : null;
      // The limit label is a plain getter, not observed, so it is read only under 0xc; on a
      // count-state-only pass it stays null here, but its write below is skipped.
      viewModelLimitLabel = (dirtyFlags & 0xcL) != 0 && viewModel != null ? viewModel.getLimitLabel() : null;
    } else {
      viewModelLimitLabel = null;
      viewModelCountStateGet = null;
    }
    if (countStateFlags != 0) {
      TextViewBindingAdapter.setText(this.firstText, viewModelCountStateGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.secondText, viewModelLimitLabel);
    }
    if ((dirtyFlags & 0x8L) != 0) {
      View view = this.rootLayout;
      // The ripple radius comes from a dimension resource and, like the listener, does not depend
      // on any variable.
      ViewExtensionsKt.setRippleBackground(view, null, view.getResources().getDimension(Dimens.add_item_ripple_radius), null, Boolean.TRUE);
      ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
    }
  }

  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    ItineraryItemListener2 callback = presenter;
    // A click does nothing until a presenter is set.
    if (callback != null) {
      callback.onAddClick();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel.getCountState()
        flag 1 (0x2L): presenter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
