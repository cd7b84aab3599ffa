/*
 * Binds a strip of up to three media thumbnails plus a label counting further items, and turns
 * taps on three views into media clicks. setMediaList and setListener store values in inherited
 * fields and mark dirty bits. executeBindings reloads the images and the count label when the list
 * bit or the first-bind bit is set. It wires listeners and rounded outlines only on first bind.
 * Taps read the current handler and list at click time, so swapping the handler needs no rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.telretec.base.view.widget.SquareMediaFrameLayout;
import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.feature.image.Edge;
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;

public class MediaStripBinding extends MediaBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views are located by id and land at indexes 7, 8 and 9 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.playerView, 7);
        sViewsWithIds.put(ViewIds.playerCover, 8);
        sViewsWithIds.put(ViewIds.mediaLayout, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final SquareMediaImageView firstImage;
    @NonNull
    private final SquareMediaFrameLayout secondFrame;
    @NonNull
    private final SquareMediaImageView thirdImage;
    @NonNull
    private final TextView countLabel;
    // listeners
    private final View.OnClickListener firstImageListener;
    private final View.OnClickListener secondFrameListener;
    private final View.OnClickListener frameListener;

    // 0x1: mediaModel, 0x2: mediaList, 0x4: first bind
    private long dirtyFlags = -1L;

    public MediaStripBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all. Indexes 0 to 6 come from the layout's bound views and 7 to 9 from the
        // id table, and the casts below fix which view sits at each index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private MediaStripBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(SquareMediaImageView) bindings[2]
                ,(LinearLayout) bindings[9]
                ,(PlayerView) bindings[7]
                ,(SquareMediaFrameLayout) bindings[1]
                ,(View) bindings[8]
        );
        this.image.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.firstImage = (SquareMediaImageView) bindings[3];
        this.firstImage.setTag(null);
        this.secondFrame = (SquareMediaFrameLayout) bindings[4];
        this.secondFrame.setTag(null);
        this.thirdImage = (SquareMediaImageView) bindings[5];
        this.thirdImage.setTag(null);
        this.countLabel = (TextView) bindings[6];
        this.countLabel.setTag(null);
        this.frame.setTag(null);
        setRootTag(root);
        // listeners
        firstImageListener = new ClickListener(this, 2);
        secondFrameListener = new ClickListener(this, 3);
        frameListener = new ClickListener(this, 1);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int index, Object localFieldObj, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId , View view) {
        // Source 1 sends media 0, source 2 sends media 1 and source 3 sends media 2. getFromList
        // returns null for an index past the end, so with a one-item list a tap on firstImage
        // hands null to the handler.
        switch (sourceId) {
            case 2: {
                MediaHandler mediaModel = this.mediaModel;
                List<Media> mediaList = this.mediaList;
                // Nothing happens unless both a handler and a list are set.
                if (mediaModel != null && mediaList != null) {
                    mediaModel.onMediaClick(ViewDataBinding.getFromList(mediaList, 1));
                }
                break;
            }
            case 3: {
                MediaHandler mediaModel = this.mediaModel;
                List<Media> mediaList = this.mediaList;
                if (mediaModel != null && mediaList != null) {
                    mediaModel.onMediaClick(ViewDataBinding.getFromList(mediaList, 2));
                }
                break;
            }
            case 1: {
                MediaHandler mediaModel = this.mediaModel;
                List<Media> mediaList = this.mediaList;
                if (mediaModel != null && mediaList != null) {
                    mediaModel.onMediaClick(ViewDataBinding.getFromList(mediaList, 0));
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId , Object variable) {
        // Id 56 sets the handler and id 57 the list. The cast to List<Media> is unchecked, so a
        // list of another element type fails only later, when an element is used as Media.
        switch(variableId) {
            case 56: {
                setListener((MediaHandler) variable);
                return true;
            }
            case 57: {
                setMediaList((List<Media>) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable mediaModel to {@code listener}.
     */
    public void setListener(@Nullable MediaHandler listener) {
        this.mediaModel = listener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * Sets the variable mediaList to {@code mediaList}.
     */
    public void setMediaList(@Nullable List<Media> mediaList) {
        this.mediaList = mediaList;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Pushes the changed variables into the views.
     */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }

        List<Media> mediaList = this.mediaList;
        // Mask 6 covers the list bit 0x2 and the first-bind bit 0x4. After only setListener the
        // flags are 0x1, 6 & 1 is 0, and no image or label is touched.
        long listFlag = 6L & flags;
        boolean showCount = false;
        Media secondMedia;
        Media firstMedia;
        Media thirdMedia;
        String countText;

        if (listFlag != 0L) {
            int size;
            int countSize;
            // size and countSize both read the same list size. A null list is treated as empty,
            // with no media at any position.
            if (mediaList != null) {
                size = mediaList.size();
                secondMedia = ViewDataBinding.getFromList(mediaList, 1);
                countSize = mediaList.size();
                firstMedia = ViewDataBinding.getFromList(mediaList, 0);
                thirdMedia = ViewDataBinding.getFromList(mediaList, 2);
            } else {
                size = 0;
                countSize = 0;
                thirdMedia = null;
                secondMedia = null;
                firstMedia = null;
            }
            // number of media beyond the three shown
            int remaining = size - 3;
            if (countSize > 3) {
                showCount = true;
            }
            // The text is formatted even when the label will be hidden, so remaining here may be
            // zero or negative.
            countText = countLabel.getResources().getString(ResourceIds2.moreCountFormat, Integer.valueOf(remaining));
        } else {
            thirdMedia = null;
            countText = null;
            secondMedia = null;
            firstMedia = null;
        }
        // The three loads use list positions 0, 1 and 2 for image, firstImage and thirdImage.
        // secondFrame gets no image load here.
        if (listFlag != 0L) {
            MediaModularViewKt.loadMediaImage(this.image, firstMedia);
            MediaModularViewKt.loadMediaImage(this.firstImage, secondMedia);
            MediaModularViewKt.loadMediaImage(this.thirdImage, thirdMedia);
            TextViewBindingAdapter.setText(this.countLabel, countText);
            ViewExtensionsKt.setVisibleOrGone(this.countLabel, showCount);
        }
        // Listeners and corner outlines depend on no variable, so they are set only on first bind
        // or after invalidateAll. Each outline rounds all edges with the same cornerRadius
        // dimension.
        if ((flags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.firstImage, this.firstImageListener, null);
            ViewExtensionsKt.setCornerOutline(this.secondFrame, Edge.ALL, this.secondFrame.getResources().getDimension(DimenRes.cornerRadius));
            ViewExtensionsKt.setClickListener(this.secondFrame, this.secondFrameListener, null);
            ViewExtensionsKt.setCornerOutline(this.frame, Edge.ALL, this.frame.getResources().getDimension(DimenRes.cornerRadius));
            ViewExtensionsKt.setClickListener(this.frame, this.frameListener, null);
        }
    }
}
