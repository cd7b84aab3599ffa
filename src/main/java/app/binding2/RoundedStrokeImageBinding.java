/*
 * Binds an attachment thumbnail and an item listener to a framed image with a badge. setImage and
 * setItem store their values in inherited fields and mark dirty bits. executeBindings loads the
 * thumbnail and, on a full rebind, attaches two click listeners. A click on the image reports the
 * attachment as clicked and a click on the badge reports it for removal, both through onItemClick.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.attachment.AttachmentAdapter;
import app.attachment2.Attachment;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class RoundedStrokeImageBinding extends BadgeBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout mRoot;
    @NonNull
    private final RoundedStrokeImageView mStrokedImage;
    @NonNull
    private final ImageView mBadgeImage;

    @NonNull
    private final View.OnClickListener mClickListener;
    @NonNull
    private final View.OnClickListener mBadgeClickListener;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public RoundedStrokeImageBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root frame, 1 the stroked image and 2 the badge image.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RoundedStrokeImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared, so onFieldChange always reports no change.
        super(bindingComponent, root, 0);

        mRoot = (FrameLayout) bindings[0];
        mRoot.setTag(null);

        mStrokedImage = (RoundedStrokeImageView) bindings[1];
        mStrokedImage.setTag(null);

        mBadgeImage = (ImageView) bindings[2];
        mBadgeImage.setTag(null);

        setRootTag(root);

        mClickListener = new ClickListener(this, 1);
        // Source ids 1 and 2 tell onItemClick which of the two views was tapped.
        mBadgeClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full-rebind bit and appears in both masks of executeBindings.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View v) {
        AttachmentAdapter.ItemListener handler;
        Attachment item;

        // Listener and attachment are read at click time, so a later setItem takes effect without
        // a rebind. A null listener makes the click do nothing, a null attachment is passed on as
        // is, and ids other than 1 and 2 are ignored.
        if (sourceId != 1) {
            if (sourceId == 2) {
                handler = mBadgeListener;
                item = mBadgeModel;
                if (handler != null) {
                    handler.onItemRemove(item);
                }
            }
        } else {
            handler = mBadgeListener;
            item = mBadgeModel;
            if (handler != null) {
                handler.onItemClick(item);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (31 == variableId) {
            setItem((AttachmentAdapter.ItemListener) value);
        } else if (49 == variableId) {
            setImage((Attachment) value);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable AttachmentAdapter.ItemListener listener) {
        mBadgeListener = listener;
        synchronized (this) {
            // No mask in executeBindings tests bit 1, because the listener is only read when a
            // click happens.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setImage(@Nullable Attachment attachment) {
        mBadgeModel = attachment;
        synchronized (this) {
            mDirtyFlags |= 1L << 1;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        Attachment image = mBadgeModel;

        // 0x6 is bit 2 from setImage plus the full-rebind bit 4, so a listener-only change (flags
        // 1) loads no thumbnail.
        long bitCombined = flags & 0x6; // bits 1 and 2

        // Set the stroked image if any of those flags are set
        if (bitCombined != 0) {
            ImageViewBindingAdapterKt.setAttachmentThumbnail(mStrokedImage, image);
        }

        // Set click listeners if this flag set
        if ((flags & 0x4) != 0) {
            // The listener objects never change, so attaching them once per full rebind is enough.
            ViewExtensionsKt.setClickListener(mStrokedImage, mClickListener, null);
            ViewExtensionsKt.setClickListener(mBadgeImage, mBadgeClickListener, null);
        }
    }
}
