/*
 * Binds an attachment image row. setItem and setListener store the attachment and its handler in
 * base-class fields and mark dirty bits. executeBindings loads the image into the rounded view
 * when the item changes. Two ClickListener callbacks send taps on the rounded image (id 1) and on
 * the plain image (id 2) to the handler's onItemClicked or onItemRemoved with the current
 * attachment. Nothing is observed, so changes reach the views only through the setters.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import memo.MemoAttachmentImagesKt;
import memo.PhotoAttachmentAdapter;
import app.trip.model2.Attachment;

public class RoundedImageBindingImpl extends BaseContentBinding2 implements ClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final FrameLayout mboundView0;

  @NonNull
  private final RoundedStrokeImageView mboundView1;

  @NonNull
  private final ImageView mboundView2;

  /**
   * Source id 2, on the plain ImageView; it leads to onItemRemoved.
   */
  @Nullable
  private final View.OnClickListener mCallback5;

  /**
   * Source id 1, on the rounded image; it leads to onItemClicked.
   */
  @Nullable
  private final View.OnClickListener mCallback4;

  private long mDirtyFlags = -1L;

  public RoundedImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RoundedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero observed-field slots, which is why onFieldChange returns false.
    super(bindingComponent, root, 0);

    mboundView0 = (FrameLayout) bindings[0];
    mboundView0.setTag(null);

    mboundView1 = (RoundedStrokeImageView) bindings[1];
    mboundView1.setTag(null);

    mboundView2 = (ImageView) bindings[2];
    mboundView2.setTag(null);

    setRootTag(root);

    this.mCallback5 = new ClickListener(this, 2);
    this.mCallback4 = new ClickListener(this, 1);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 is in both masks in executeBindings, so a full invalidation binds the image and
      // attaches both click listeners.
      this.mDirtyFlags = 4L;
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
    if (31 == var) {
      this.setListener((PhotoAttachmentAdapter.PhotoHandler) data);
    }
    else if (49 == var) {
      this.setItem((Attachment) data);
    }
    else {
      result = false;
    }
    return result;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * The handler is read only when a click happens. Its bit 0x1 is in neither mask (0x1 & 6 and 0x1
   * & 4 are zero), so it changes no view.
   */
  public void setListener(@Nullable PhotoAttachmentAdapter.PhotoHandler Listener) {
    this.actionHandler = Listener;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }

  /**
   * Bit 0x2 makes 0x2 & 6 nonzero, so the image is rebound. The click listeners stay as they are
   * because they read the item at click time.
   */
  public void setItem(@Nullable Attachment Item) {
    this.contentInfo = Item;
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(49);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Attachment localItem = this.contentInfo;

    if ((dirtyFlags & 6L) != 0) {
      // localItem is null here if no attachment has been set yet.
      MemoAttachmentImagesKt.bindImage(this.mboundView1, localItem);
    }
    if ((dirtyFlags & 4L) != 0) {
      ViewExtensionsKt.setClickListener(this.mboundView1, this.mCallback4, null);
      ViewExtensionsKt.setClickListener(this.mboundView2, this.mCallback5, null);
    }
  }

  // Listener Stub Implementations
  // callback impls
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // Both cases read the handler and item at the moment of the click and do nothing if no handler
    // is set. The item passed on may still be null.
    switch(sourceId) {
      case 2: {
        // localize variables for thread safety
        // actionHandler
        PhotoAttachmentAdapter.PhotoHandler actionHandler = this.actionHandler;
        // contentInfo
        Attachment contentInfo = this.contentInfo;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {




          actionHandler.onItemRemoved(contentInfo);
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        // actionHandler
        PhotoAttachmentAdapter.PhotoHandler actionHandler = this.actionHandler;
        // contentInfo
        Attachment contentInfo = this.contentInfo;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;



        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {




          actionHandler.onItemClicked(contentInfo);
        }
        break;
      }
    }
  }

  /* flag mapping
        flag 0 (0x1L): actionHandler
        flag 1 (0x2L): contentInfo
        flag 2 (0x4L): invalidate all
      flag mapping end*/
}
