/*
 * Binds a media list and a media handler to one rounded image view. The list's first item is
 * loaded into the image, and a tap passes that item to the handler. In mDirtyFlags, 0x1 is the
 * handler, 0x2 the list and 0x4 a full refresh. executeBindings reloads the image for mask 0x6 and
 * attaches the click listener only on a full refresh. The handler is read only when tapped, so
 * setting it needs no view update.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;

import java.util.List;

public class MediaImageBinding3 extends MediaImageBinding2 implements ClickListener.ClickCallback {

  // state
  private long mDirtyFlags = -1;

    // setters

    public void setPresenter(MediaHandler variable) {
            // Sets 0x1, which no mask in executeBindings tests, because onItemClick reads mPhoto
            // directly when the image is tapped.
            this.mPhoto = variable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
        }

    /**
     * 0x2 falls inside mask 0x6, so the image is reloaded from the new list's first item.
     */
    public void setMediaList(List<Media> variable) {
            this.mMediaList = variable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
        }

  // callback impls
      @Override
      public final void onItemClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // photo
        MediaHandler photo = mPhoto;
        // mediaList
        List<Media> mediaList = mMediaList;

        // Nothing happens unless both the handler and the list are set. The item passed is the
        // first element at the time of the tap, not when the list was bound.
        if (photo != null && mediaList != null) {
            photo.onMediaClick(ViewDataBinding.getFromList(mediaList, 0));
        }
    }

  private static final IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Built in the constructor with source id 1, which comes back as sourceId in onItemClick.
   */
  private final View.OnClickListener clickListener;

  public MediaImageBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
    // Uses a single slot, because the root view itself is the image view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private MediaImageBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RoundedStrokeImageView) bindings[0]
      );
    this.imageView.setTag(null);
    setRootTag(root);
    // listeners
        this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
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
      if (56 == variableId) {
        setPresenter((MediaHandler) variable);
      }
      else if (57 == variableId) {
        setMediaList((List<Media>) variable);
      }
      else {
        variableSet = false;
          }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    List<Media> mediaList = mMediaList;
    Media photoMediaListGet0 = null;

        // Example: setMediaList(list) leaves dirty 0x2. Since 0x2 & 0x6 is nonzero, the first item
        // is read. A null list leaves it null.
        if ((dirtyFlags & 0x6L) != 0 && mediaList != null) {
            // read mediaList[0]
            photoMediaListGet0 = ViewDataBinding.getFromList(mediaList, 0);
        }
        // loadMediaImage still runs with null when the list is null.
        if ((dirtyFlags & 0x6L) != 0) {
            MediaModularViewKt.loadMediaImage(this.imageView, photoMediaListGet0);
        }
    // The click listener is attached only on a full refresh, which the constructor triggers.
    if ((dirtyFlags & 0x4L) != 0) {
        ViewExtensionsKt.setClickListener(this.imageView, this.clickListener, null);
    }
  }
}
