/*
 * Shows the first two media of a list side by side and reports a tap on either one with the tapped
 * media. setMediaList and setHandler store their value, set a dirty bit and request a rebind;
 * executeBindings reloads both images when the list changes or on full invalidation, and sets the
 * rounded outline and click listeners on full invalidation alone. Clicks read the handler and the
 * list when they happen, so they use the last list set even before the rebind runs. Nothing is
 * observed, so editing the same list in place shows only after it is set again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.image.Edge;
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;
import app.di2.DimenRes;
import app.di2.ViewIds;

import com.telretec.base.view.widget.SquareMediaFrameLayout;
import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

/**
 * The imageView, presenter and mediaList fields are not declared here, so they come from a
 * superclass.
 */
public class MediaPairBinding2 extends MediaPreviewBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The player view is found by its view id into slot 4; the other slots come from binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.playerView, 4);
    }
    // views
    @NonNull
    private final SquareMediaFrameLayout mboundView1;
    @NonNull
    private final SquareMediaImageView mboundView3;
    @NonNull
    private final LinearLayout mediaLayout;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1;

    public MediaPairBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 the outer layout, 1 the first frame, 2 the first image, 3 the second image
        // and 4 the player view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MediaPairBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SquareMediaImageView) bindings[2]
            , (PlayerView) bindings[4]
            );
        this.imageView.setTag(null);
        this.mediaLayout = (LinearLayout) bindings[0];
        this.mediaLayout.setTag(null);
        this.mboundView1 = (SquareMediaFrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (SquareMediaImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        this.secondClickListener = new ClickListener(this, 2);
        this.firstClickListener = new ClickListener(this, 1);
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
                // Bits are 0x1 handler set, 0x2 media list set, 0x4 full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                MediaHandler presenter = this.presenter;
                List<Media> mediaList = this.mediaList;
                // A null handler or a null list makes the tap do nothing; getFromList returns null
                // for an index past the end, so tapping the second view with a one-item list
                // passes null.
                if (presenter != null && mediaList != null) {
                    presenter.onMediaClick(ViewDataBinding.getFromList(mediaList, 0));
                }
                break;
            }
            case 2: {
                MediaHandler presenter1 = this.presenter;
                List<Media> mediaList = this.mediaList;
                if (presenter1 != null && mediaList != null) {
                    presenter1.onMediaClick(ViewDataBinding.getFromList(mediaList, 1));
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (56 == variableId) {
            setHandler((MediaHandler) variable);
        }
        else if (57 == variableId) {
            setMediaList((List<Media>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    public void setHandler(MediaHandler Handler) {

        this.presenter = Handler;

        synchronized(this) {
            // Bit 0x1 is in no mask in executeBindings, so a new handler changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setMediaList(List<Media> MediaList) {

        this.mediaList = MediaList;

        synchronized(this) {
            // Bit 0x2 matches mask 0x6, so both images are loaded again on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step keeps a concurrent setter's bit for
            // the next pass.
            mDirtyFlags = 0;
        }
        List<Media> mediaList = this.mediaList;
        Media mediaListGetIndex0 = null;
        Media mediaListGetIndex1 = null;

        // Example: a two-item list fills both slots; a one-item list leaves the second null; a
        // null or empty list leaves both null, and those nulls are still passed to loadMediaImage
        // below.
        if ((dirtyFlags & 0x6L) != 0 && mediaList != null) {
            mediaListGetIndex0 = ViewDataBinding.getFromList(mediaList, 0);
            mediaListGetIndex1 = ViewDataBinding.getFromList(mediaList, 1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            MediaModularViewKt.loadMediaImage(this.imageView, mediaListGetIndex0);
            MediaModularViewKt.loadMediaImage(this.mboundView3, mediaListGetIndex1);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the first frame gets the rounded outline, using the media corner radius
            // dimension.
            ViewExtensionsKt.setCornerOutline(this.mboundView1, Edge.ALL, this.mboundView1.getResources().getDimension(DimenRes.mediaCornerRadius));
            ViewExtensionsKt.setClickListener(this.mboundView1, firstClickListener, null);
            ViewExtensionsKt.setClickListener(this.mboundView3, secondClickListener, null);
        }
    }
}
