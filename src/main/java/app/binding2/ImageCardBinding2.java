/*
 * Binds an attachment to a card that shows its image, a foreground overlay, a thumbnail view and a
 * duration label, and forwards clicks to an item listener. setItem and setCallback store their
 * values in base-class fields and mark dirty bits. executeBindings redraws only when the item
 * changes or a full rebind is marked. No observables are used, so onFieldChange always returns
 * false, and the listener is read at click time, so replacing it needs no rebind.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.attachment.AttachmentAdapter;
import app.attachment2.Attachment;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DrawableResources;
import resources.ThemeResources;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class ImageCardBinding2 extends BaseViewBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final RoundedStrokeImageView image;
    @NonNull
    private final ImageView thumbnail;
    @NonNull
    private final TextView title;
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener thumbnailClickListener;

    /**
     * Bit 1 is the callback, 2 the item and 4 a full rebind; bits 8 and 16 are set only inside
     * executeBindings. The initial -1 is replaced with 4 by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ImageCardBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are found by binding tag: the frame at 0, the image at 1, the thumbnail at 2
        // and the title at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag((Object) null);
        this.image = (RoundedStrokeImageView) bindings[1];
        this.image.setTag((Object) null);
        this.thumbnail = (ImageView) bindings[2];
        this.thumbnail.setTag((Object) null);
        this.title = (TextView) bindings[3];
        this.title.setTag((Object) null);
        setRootTag(root);
        // The ids 1 and 2 are what onItemClick switches on. The image click opens the item and
        // the thumbnail click removes it.
        imageClickListener = new ClickListener(this, 1);
        thumbnailClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 31 and 49 map to the callback and the item, and any other id returns false.
        if (31 == variableId) {
            setCallback((AttachmentAdapter.ItemListener) variable);
        } else if (49 != variableId) {
            return false;
        } else {
            setItem((Attachment) variable);
        }
        return true;
    }

    public void setCallback(@Nullable AttachmentAdapter.ItemListener callback) {
        this.contentBinding = callback;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(@Nullable Attachment item) {
        this.headerBinding = item;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable imageDrawable;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are read and cleared under the lock, so bits set by a setter on another
            // thread carry into the next pass.
            this.dirtyFlags = 0;
        }
        Attachment item = this.headerBinding;
        boolean isVideo = false;
        String formattedDuration = null;
        // Mask 6 covers bits 2 and 4, so the item is read on a new item or a full rebind but not
        // when only the callback changes. A null item leaves isVideo false and the duration null,
        // which selects the default foreground.
        long itemFlags = dirtyFlags & 6;
        if (itemFlags != 0) {
            if (item != null) {
                isVideo = item.isVideo();
                formattedDuration = item.getFormattedDuration();
            }
            if (itemFlags != 0) {
                if (isVideo) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // For example, a video item gives isVideo true, so the video foreground is chosen and
            // the title below is shown with the formatted duration.
            imageDrawable = ThemeResources.getDrawable(this.image.getContext(), isVideo ? DrawableResources.foreground_video : DrawableResources.foreground_default);
        } else {
            imageDrawable = null;
        }
        if ((6 & dirtyFlags) != 0) {
            // View.setForeground is available on all views only from API 23, so older devices skip
            // the overlay.
            if (ViewDataBinding.getBuildSdkInt() >= 23) {
                this.image.setForeground(imageDrawable);
            }
            ImageViewBindingAdapterKt.setAttachmentThumbnail(this.image, item);
            TextViewBindingAdapter.setText(this.title, formattedDuration);
            ViewExtensionsKt.setVisibleOrGone(this.title, isVideo);
        }
        if ((dirtyFlags & 4) != 0) {
            // The listeners are attached only on a full rebind and stay the same objects for the
            // life of the binding.
            ViewExtensionsKt.setClickListener(this.image, this.imageClickListener, null);
            ViewExtensionsKt.setClickListener(this.thumbnail, this.thumbnailClickListener, null);
        }
    }

    @Override
    public final void onItemClick(int id, View view) {
        // Id 1 calls onItemClick and id 2 calls onItemRemove. The item may be null and is passed
        // on as is. Without a listener, the click is ignored.
        if (id != 1) {
            if (id == 2) {
                AttachmentAdapter.ItemListener itemListener = this.contentBinding;
                Attachment item = this.headerBinding;
                if (itemListener != null) {
                    itemListener.onItemRemove(item);
                }
            }
        } else {
            AttachmentAdapter.ItemListener itemListener2 = this.contentBinding;
            Attachment item = this.headerBinding;
            if (itemListener2 != null) {
                itemListener2.onItemClick(item);
            }
        }
    }
}
