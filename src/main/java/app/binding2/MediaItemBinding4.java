/*
 * Binds a media tile: the first Media of a list is loaded into the image view, the root layout
 * gets rounded corners and a click listener, and a click reports that first Media to a
 * MediaHandler. Setters mark bit 1 (handler) or 2 (list), and 4 is the full rebind. The PlayerView
 * is found by view id and passed to the superclass, and nothing here binds it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.image.Edge;
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;

import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

public class MediaItemBinding4 extends MediaItemBinding3 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    // Bits mark changed variables; the highest bit forces a full rebind.
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The player view carries an id rather than a binding tag; mapping its id to 2 makes
        // mapBindings place it at objArr[2].
        sViewsWithIds.put(app.di2.ViewIds.playerView, 2);
    }

    public MediaItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 3, sIncludes, sViewsWithIds));
    }

    private MediaItemBinding4(
            androidx.databinding.DataBindingComponent bindingComponent,
            View v,
            Object[] objArr
    ) {
        // 0 local fields; the image view is index 1 and the player view index 2.
        super(bindingComponent, v, 0, (SquareMediaImageView) objArr[1], (PlayerView) objArr[2]);

        // Only the tagged views have their tags cleared; the player view was found by id.
        imageView.setTag(null);

        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);

        setRootTag(v);
        clickListener = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Both values are read at click time; if either is null the click reports nothing.
        MediaHandler handler = this.playerState;
        List<Media> mediaList = this.mediaList;
        if (handler != null && mediaList != null) {
            // getFromList gives null for an empty list, so an empty list reports a null Media.
            handler.onMediaClick(androidx.databinding.ViewDataBinding.getFromList(mediaList, 0));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 56 -> {
                setHandler((MediaHandler) variable);
                return true;
            }
            case 57 -> {
                setMediaList((List<Media>) variable);
                return true;
            }
        }
        return false;
    }

    public void setHandler(MediaHandler handler) {
        playerState = handler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        List<Media> mediaList = this.mediaList;
        // 6 is list (2) or full rebind (4); a handler change (1) reloads nothing because the
        // handler is read only on click.
        long mediaMask = 6L;
        Media firstMedia = null;
        if ((dirtyFlagsLocal & mediaMask) != 0L && mediaList != null) {
            firstMedia = androidx.databinding.ViewDataBinding.getFromList(mediaList, 0);
        }

        if ((dirtyFlagsLocal & mediaMask) != 0L) {
            // firstMedia is null when the list is null or empty, and is passed on as null.
            MediaModularViewKt.loadMediaImage(imageView, firstMedia);
        }
        // Corner outline and click listener are set once, on a full rebind; the radius is read
        // from the root layout's resources at that moment.
        if ((dirtyFlagsLocal & 4L) != 0L) {
            ViewExtensionsKt.setCornerOutline(rootLayout, Edge.ALL, rootLayout.getResources().getDimension(app.di2.DimenRes.cornerRadius));
            ViewExtensionsKt.setClickListener(rootLayout, this.clickListener, null);
        }
    }
}
