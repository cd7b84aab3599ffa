/*
 * Binds a frame holding a rounded thumbnail and an overlay image to a PhotoItem and a
 * PhotoListener. Each setter stores its variable, sets its dirty bit (0x1 for the listener, 0x2
 * for the item) and requests a rebind. executeBindings reads the photo from the item to load the
 * thumbnail, and on the full 0x4 pass it attaches two ClickListener instances. Clicks return
 * through onItemClick with the source id given at construction, which routes to selection or
 * removal on the current listener.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.localmedia.Photo;
import app.spot.PhotoItem;
import app.feature.title.PhotoListener;

public class RoundedImageBinding3 extends CardBaseBinding2 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Both tables are null because the three views are taken by position from the bindings array,
     * with no id lookup and no includes.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout container;

    @NonNull
    private final com.telretec.triple.view.widget.RoundedStrokeImageView roundedImage;

    @NonNull
    private final android.widget.ImageView overlayImage;

    private final android.view.View.OnClickListener firstClickListener;

    private final android.view.View.OnClickListener secondClickListener;

    private long dirtyFlags = -1L;

    public RoundedImageBinding3(DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds));
    }

    private RoundedImageBinding3(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            );
        this.container = (android.widget.FrameLayout) _bindings[0];
        this.container.setTag(null);
        this.roundedImage = (com.telretec.triple.view.widget.RoundedStrokeImageView) _bindings[1];
        this.roundedImage.setTag(null);
        this.overlayImage = (android.widget.ImageView) _bindings[2];
        this.overlayImage.setTag(null);
        setRootTag(_root);
        // Source ids 1 and 2 tell onItemClick which view was tapped: 1 is the rounded image and 2
        // is the overlay.
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-bind bit. Neither setter sets it, so the click listeners are
            // attached only on invalidateAll passes.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _observable, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 31 and 49 route to the listener setter and the item setter. Any other id leaves the
        // state unchanged and returns false.
        if (31 == variableId) {
            setPhotoListener((PhotoListener) variable);
        }
        else if (49 == variableId) {
            setPhotoItemHolder((PhotoItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPhotoListener(PhotoListener PhotoListener) {
        this.photoListener = PhotoListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setPhotoItemHolder(PhotoItem PhotoItemHolder) {
        this.photoHolder = PhotoItemHolder;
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
        PhotoItem titleText = this.photoHolder;
        Photo titleTextGetPhoto = null;

        // Mask 0x6 covers the item bit and the full-bind bit, so a listener-only change (0x1)
        // skips reloading the thumbnail. A null item leaves the photo null, and that null is still
        // passed to the adapter.
        if ((dirtyFlags & 0x6L) != 0) {


                if (titleText != null) {
                    // read photoItem.getPhoto()
                    titleTextGetPhoto = titleText.getPhoto();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapterKt.setPhotoThumbnail(this.roundedImage, titleTextGetPhoto);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The click callbacks read photoListener and photoHolder at tap time. Attaching them
            // once is therefore enough, and they still see values from later setter calls.
            ViewExtensionsKt.setClickListener(this.roundedImage, firstClickListener, null);
            ViewExtensionsKt.setClickListener(this.overlayImage, secondClickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Both branches read the fields at tap time and do nothing when no listener is set. The
        // item may be null and is passed on unchanged.
        if (sourceId == 1) {
            PhotoListener iconView = this.photoListener;
            PhotoItem titleText = this.photoHolder;
            // iconView != null
            boolean iconViewJavaLangObjectNull = false;

            iconViewJavaLangObjectNull = (iconView) != (null);
            if (iconViewJavaLangObjectNull) {

                iconView.onPhotoSelected(titleText);
            }
        }
        else if (sourceId == 2) {
            PhotoListener iconView = this.photoListener;
            PhotoItem titleText = this.photoHolder;
            // iconView != null
            boolean iconViewJavaLangObjectNull = false;

            iconViewJavaLangObjectNull = (iconView) != (null);
            if (iconViewJavaLangObjectNull) {

                iconView.onPhotoRemoved(titleText);
            }
        }
    }

}
