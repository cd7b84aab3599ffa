/*
 * Binds a square media view to the first item of a media list and forwards taps on it to a
 * handler. Setters store a variable, mark a dirty bit and request a rebind. executeBindings
 * reloads the image only when the list changed or on a full rebind, and attaches the click
 * listener once. The handler is read only when a tap happens.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;
import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

public class MediaImageBinding extends BaseMediaListBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bits: 0x1 handler, 0x2 media list, 0x4 full rebind; starts with every bit set until
     * invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final com.telretec.base.view.widget.SquareMediaImageView mediaImage;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public MediaImageBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private MediaImageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered here, which is why onFieldChange never sets a bit.
        super(bindingComponent, root, 0
            );
        this.mediaImage = (com.telretec.base.view.widget.SquareMediaImageView) bindings[0];
        this.mediaImage.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Both the handler and the list must be set; getFromList returns null for an empty list, so an
     * empty list passes null to the handler.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        MediaHandler handler = this.itemViewModel;
        List<Media> mediaList = this.mediaList;
        if (handler != null && mediaList != null) {
            handler.onMediaClick(getFromList(mediaList, 0));
        }
    }

    /**
     * Ids 56 and 57 choose the setter; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 56 :
                setHandler((MediaHandler) variable);
                return true;
            case 57 :
                setMediaList((List) variable);
                return true;
        }
        return false;
    }

    /**
     * Marking 0x1 matches no mask in executeBindings, so no view changes; the new handler takes
     * effect at the next tap.
     */
    public void setHandler(MediaHandler Handler) {
        this.itemViewModel = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setMediaList(List<Media> MediaList) {
        this.mediaList = MediaList;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<com.telretec.triple.api.model.response.image.Media> callbackList = this.mediaList;
        // 0x6 means the list changed or a full rebind is due. Example: a list of three media loads
        // the first one; an empty or null list loads null.
        long mediaListDirtyFlags = dirtyFlags & 0x6L;
        com.telretec.triple.api.model.response.image.Media firstMedia =
                mediaListDirtyFlags != 0 && callbackList != null ? getFromList(callbackList, 0) : null;

        if (mediaListDirtyFlags != 0) {
            MediaModularViewKt.loadMediaImage(mediaImage, firstMedia);
        }
        // The listener depends on no variable, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(mediaImage, clickListener, null);
        }
    }
}
