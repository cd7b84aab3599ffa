/*
 * Binds a list row that shows a ContentTypeFilter as an icon, a title and a description, each
 * worked out by ItineraryDialogHelper from the filter and the root view's context. setViewModel
 * stores the filter, sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2;
 * executeBindings clears the bits under the lock and, if either was set, recomputes and applies
 * all three values together. The filter is not observed, so a change inside it shows only after
 * setViewModel or invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.feature.item.ContentTypeFilter;

import com.telretec.triple.feature.lounge.ItineraryDialogHelper;

public class LoungeItemBinding extends DetailViewBindingBase {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // With no includes and no id map, mapBindings finds all four views by their binding tags.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // dirty flags: 0x1 viewModel, 0x2 all
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  private final ImageView iconView;

  @NonNull
  private final TextView titleText;

  @NonNull
  private final TextView subtitleText;

  public LoungeItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private LoungeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, which is why onFieldChange below has nothing to handle and always
    // returns false.
    super(bindingComponent, root, 0);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.iconView = (android.widget.ImageView) bindings[1];
    this.iconView.setTag(null);
    this.titleText = (android.widget.TextView) bindings[2];
    this.titleText.setTag(null);
    this.subtitleText = (android.widget.TextView) bindings[3];
    this.subtitleText.setTag(null);
    setRootTag(root);
    // Schedules the first full bind; mDirtyFlags stays nonzero until it runs.
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the all bit; the 0x3 mask in executeBindings includes it.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Any id other than 85 is refused by returning false.
    if (85 == variableId) {
      setViewModel((ContentTypeFilter) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setViewModel(ContentTypeFilter ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(85);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a setter call made during the bind schedule
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContentTypeFilter viewModel = this.viewModel;
    int viewModelGetTabIconRes = 0;
    String viewModelGetTabTitleRootGetContext = null;
    String viewModelGetTabDescriptionRootGetContext = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // Runs even when viewModel is null, passing null on to the helper.
        viewModelGetTabIconRes = ItineraryDialogHelper.getTabIconRes(viewModel);
        viewModelGetTabTitleRootGetContext = ItineraryDialogHelper.getTabTitle(getRoot().getContext(), viewModel);
        viewModelGetTabDescriptionRootGetContext = ItineraryDialogHelper.getTabDescription(getRoot().getContext(), viewModel);
    }
    // Same 0x3 mask as above, so the icon and both texts are always replaced in the same pass.
    if ((dirtyFlags & 0x3L) != 0) {
      ImageViewBindingAdapterKt.setImageResourceId(this.iconView, viewModelGetTabIconRes);
      TextViewBindingAdapter.setText(this.titleText, viewModelGetTabTitleRootGetContext);
      TextViewBindingAdapter.setText(this.subtitleText, viewModelGetTabDescriptionRootGetContext);
    }
  }
}
