/*
 * Binds an image banner model to a single rounded, clickable image view inside a ConstraintLayout.
 * setListener and setClipImage store into the inherited fields imageLoader and profileViewModel,
 * set bits 0x1 and 0x2 and request a rebind. executeBindings loads the banner's getImage2 URL when
 * the banner or full-rebind bit is set, and applies the ripple, corner outline and click listener
 * only on a full rebind. A click hands the current banner to the listener's onItemSelected.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.image.Edge;
import app.di2.DimenRes;
import app.servicemain.ImageBannerUiModel;

public class ImageTextBinding extends ProfileBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // dirty flag bits: 0x1 listener, 0x2 clip image, 0x4 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final ImageView imageView;
    // listeners
    private final View.OnClickListener callback;

    public ImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has 2 slots: the root container in slot 0 and the image view in slot
        // 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local observable fields are declared, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            );
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        // mDirtyFlags starts at -1, and invalidateAll narrows it to 0x4 so the first pass loads
        // the image and sets up its styling and click.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 4 is the full-rebind bit. It appears in both masks tested by executeBindings.
            mDirtyFlags = 4;
        }
        requestRebind();
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerNotEqualTrue = false;
        // clipImage
        ImageBannerUiModel clipImage = profileViewModel;
        // listener
        PostCurationListener listener = imageLoader;

        // listener != null
        listenerNotEqualTrue = (listener) != (null);
        // Only the listener is checked, so a null banner model is passed through to onItemSelected
        // unchanged.
        if (listenerNotEqualTrue) {
            // listener.onImageBannerClick(clipImage)
            listener.onItemSelected(clipImage);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 31 sets the listener and 49 sets the banner. Any other id returns false.
            case 31: {
                setListener((PostCurationListener) variable);
                return true;
            }
            case 49: {
                setClipImage((ImageBannerUiModel) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }
    public void setListener(@Nullable PostCurationListener ListenerPostCurationListenerVariable) {
        this.imageLoader = ListenerPostCurationListenerVariable;
        synchronized(this) {
            // The listener bit 0x1 is not part of any binding mask, so changing the listener alone
            // triggers no view work.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setClipImage(@Nullable ImageBannerUiModel clipImage) {
        // The banner is stored before bit 0x2 is set, so the next binding pass reads the new
        // model.
        this.profileViewModel = clipImage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so updates made during binding mark
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // clipImage
        ImageBannerUiModel clipImage = profileViewModel;
        // clipImage.getImage2()
        String clipImageUrl = (dirtyFlags & 0x6L) != 0 && clipImage != null ? clipImage.getImage2() : null;

        // 0x6 is the banner bit plus the full-rebind bit. For example, dirtyFlags 0x1 (listener
        // only) skips both blocks, while 0x2 reloads the image but leaves the click wiring as it
        // is.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null banner yields a null URL, which is still passed to loadImage.
            ImageViewBindingAdapterKt.loadImage(this.imageView, clipImageUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The ripple uses no drawable, the cardRadius dimension and a true final argument.
            ViewExtensionsKt.setRippleBackground(this.imageView, null, this.imageView.getResources().getDimension(DimenRes.cardRadius), null, true);
            // The outline applies the same cardRadius dimension to all edges, so the clipped image
            // matches the ripple corners.
            ViewExtensionsKt.setCornerOutline(this.imageView, Edge.ALL, this.imageView.getResources().getDimension(DimenRes.cardRadius));
            ViewExtensionsKt.setClickListener(this.imageView, this.callback, null);
        }
    }
}
