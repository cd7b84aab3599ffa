/*
 * Binds a list item that wraps an included user-profile layout and pushes two inputs into that
 * child binding: the handler goes to bindProfile, and the writer model's profile goes to
 * bindUserInfo. The child is registered as a contained binding. Invalidation, pending-binding
 * checks and the lifecycle owner all pass through to it, so parent and child rebind as one unit.
 * executeBindings first updates the child's inputs and then runs the child's own pending bindings.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.R;
import app.feature.item.UserProfile;
import app.review.detail.ReviewDetailHandler;
import app.review.detail.ReviewModel;

public class LayoutLoungeListItemBinding extends AbstractViewBinding {
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three binding slots: 0 is the root, 1 the included profile layout and 2 the divider found by
    // its id. The include is declared under slot 0 and stored at slot 1.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    sIncludes.setIncludes(0, new String[] {"layout_lounge_list_item_user_profile"},
        new int[] {1}, new int[] {R.layout.layout_lounge_list_item_user_profile});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final UserProfileBaseBinding includedLayout;
  // state
  private long dirtyFlags = -1L;
  public LayoutLoungeListItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutLoungeListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[2]
        );
    this.includedLayout = (UserProfileBaseBinding) bindings[1];
    // Linking the child makes its rebind requests go through this binding, so both update in the
    // same pass.
    setContainedBinding(this.includedLayout);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work in the child, because the child can have changes of its own.
    if (includedLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Dirty bits are 0x1 for the handler, 0x2 for the writer model and 0x4 for a full rebind.
      // The child is invalidated too, so it redraws everything in the same pass.
      dirtyFlags = 0x4L;
    }
    includedLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down so that the child observes lifecycle-aware data the same way the
    // parent does.
    includedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Variable id 31 carries a ReviewDetailHandler and id 49 a writer model; any other id returns
    // false.
    if (31 == variableId) {
      setLoungeViewData((ReviewDetailHandler) variable);
    }
    else if (49 == variableId) {
      setLoungeListHandler((ReviewModel.WriterModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setLoungeViewData(@Nullable ReviewDetailHandler LoungeViewData) {
    this.handlerField = LoungeViewData;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setLoungeListHandler(@Nullable ReviewModel.WriterModel LoungeListHandler) {
    this.viewModelField = LoungeListHandler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ReviewDetailHandler loungeViewData = this.handlerField;
    ReviewModel.WriterModel loungeListHandler = this.viewModelField;
    // 0x5 covers the handler bit (0x1) and the full-rebind bit (0x4); 0x6 covers the writer model
    // bit (0x2) and the full-rebind bit. For example, setLoungeListHandler sets 0x2, so only
    // bindUserInfo runs.
    long dirtyFlagsOrLe80 = dirtyFlags & 0x5L;
    long dirtyFlagsOrLe82 = dirtyFlags & 0x6L;
    UserProfile loungeViewProfileGetProfile = null;

    if (dirtyFlagsOrLe82 != 0) {
      if (loungeListHandler != null) {
        // read loungeListHandler.profile
        loungeViewProfileGetProfile = loungeListHandler.getProfile();
      }
    }

    if (dirtyFlagsOrLe80 != 0) {
      this.includedLayout.bindProfile(loungeViewData);
    }

    if (dirtyFlagsOrLe82 != 0) {
      // A null writer model or a null profile is passed on as null.
      this.includedLayout.bindUserInfo(loungeViewProfileGetProfile);
    }
    // Runs the child's pending bindings after its inputs were set above, so the child's views
    // update in this same pass.
    executeBindingsOn(includedLayout);
  }
}
