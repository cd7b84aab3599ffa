/*
 * Shows the first two entries of a Media list side by side in two square image views and reports
 * taps on either one to a MediaHandler. Neither value is observable, so only the two setters or
 * invalidateAll raise dirty bits. executeBindings reloads both images when the list changed or on
 * invalidate-all, and it attaches the click listeners only on invalidate-all. The handler and list
 * are read again at tap time, so a new handler takes effect without a rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;

import java.util.List;

public class MediaPairBinding extends MediaListBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final SquareMediaImageView mediaLeftImage;
    @NonNull
    private final SquareMediaImageView mediaRightImage;
    // listeners
    private final View.OnClickListener leftClickListener;
    private final View.OnClickListener rightClickListener;

    public MediaPairBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns three view slots: the row layout and the left and right images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MediaPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, so changing the list in place does not rebind; only
        // setMediaList does.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mediaLeftImage = (SquareMediaImageView) bindings[1];
        this.mediaLeftImage.setTag(null);
        this.mediaRightImage = (SquareMediaImageView) bindings[2];
        this.mediaRightImage.setTag(null);
        setRootTag(root);
        // listeners
        leftClickListener = new ClickListener(this, 1);
        // Source ids 1 and 2 come back in onItemClick and pick list index 0 or 1.
        rightClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone hits both masks, so the first pass loads the images and attaches the
            // listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 56 sets the handler and id 57 the list, and any other id returns false.
        if (56 == variableId) {
            setMediaClickHandler((MediaHandler) variable);
        } else if (57 == variableId) {
            setMediaList((List<Media>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 matches neither block in executeBindings, so setting the handler only schedules an
     * empty pass.
     */
    public void setMediaClickHandler(MediaHandler MediaClickHandler) {
        this.handler = MediaClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setMediaList(List<Media> MediaList) {
        this.mediaList = MediaList;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Media> mediaList = this.mediaList;
        Media mediaListI1 = null;
        Media mediaListI0 = null;

        // getFromList returns null for an index past the end. A one-item list therefore loads that
        // item on the left and passes null for the right, and a null list passes null for both.
        if ((dirtyFlags & 0x6L) != 0 && mediaList != null) {

                // read mediaList[0]
                mediaListI0 = ViewDataBinding.getFromList(mediaList, 0);
                // read mediaList[1]
                mediaListI1 = ViewDataBinding.getFromList(mediaList, 1);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            MediaModularViewKt.loadMediaImage(this.mediaLeftImage, mediaListI0);
            MediaModularViewKt.loadMediaImage(this.mediaRightImage, mediaListI1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The third argument is null for both images, and the listeners are set only here, on
            // invalidate-all.
            ViewExtensionsKt.setClickListener(this.mediaLeftImage, this.leftClickListener, null);
            ViewExtensionsKt.setClickListener(this.mediaRightImage, this.rightClickListener, null);
        }
    }

    /**
     * A null handler or list drops the tap. With a one-item list, a tap on the right image sends
     * null to onMediaClick.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                MediaHandler mediaClickHandler = handler;
                List<Media> mediaList = this.mediaList;
                if (mediaClickHandler != null && mediaList != null) {
                    // read mediaList[0]
                    mediaClickHandler.onMediaClick(ViewDataBinding.getFromList(mediaList, 0));
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                MediaHandler mediaClickHandler = handler;
                List<Media> mediaList = this.mediaList;
                if (mediaClickHandler != null && mediaList != null) {
                    // read mediaList[1]
                    mediaClickHandler.onMediaClick(ViewDataBinding.getFromList(mediaList, 1));
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mediaClickHandler
        flag 1 (0x2L): mediaList
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
