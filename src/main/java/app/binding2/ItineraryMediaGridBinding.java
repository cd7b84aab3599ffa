/*
 * Binds a grid of up to five media thumbnails plus a count badge. The list's first five elements
 * load into four square images and a rounded image. The badge shows how many items lie beyond five
 * and is visible only when there are more than five. Each of five click targets sends the element
 * at its index to the presenter. Setters mark bits (1 presenter, 2 list) and request a rebind.
 * executeBindings snapshots and clears the bits under the lock, redraws images and badge when the
 * list changes, and installs listeners only on a full rebind.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ResourceIds2;
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;
import com.telretec.base.view.widget.SquareMediaFrameLayout;
import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

import java.util.List;

public class ItineraryMediaGridBinding extends MediaListBinding3 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mContainer;
    @NonNull
    private final SquareMediaImageView firstImage;
    @NonNull
    private final SquareMediaImageView secondImage;
    @NonNull
    private final SquareMediaImageView thirdImage;
    @NonNull
    private final SquareMediaImageView fourthImage;
    @NonNull
    private final SquareMediaFrameLayout moreFrame;
    @NonNull
    private final RoundedStrokeImageView roundedImage;
    @NonNull
    private final TextView moreCountText;
    /**
     * Each callback carries the sourceId onItemClick switches on: ids 1 to 4 belong to the four
     * square images and 5 to moreFrame, and id n sends list element n - 1.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback5;
    /**
     * Starts at -1, so hasPendingBindings is true from construction; invalidateAll then replaces
     * it with 4.
     */
    private long mDirtyFlags = -1L;

    public ItineraryMediaGridBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, all found by tag: the LinearLayout root at 0, then the images, frame and
        // count text at 1 to 7, matching the constructor's casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItineraryMediaGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing observable is registered and onFieldChange never
        // has work.
        super(bindingComponent, root, 0
        );

        // Each view's binding tag is cleared once the view is kept in a field; the tags were only
        // markers for mapBindings.
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.firstImage = (SquareMediaImageView) bindings[1];
        this.firstImage.setTag(null);
        this.secondImage = (SquareMediaImageView) bindings[2];
        this.secondImage.setTag(null);
        this.thirdImage = (SquareMediaImageView) bindings[3];
        this.thirdImage.setTag(null);
        this.fourthImage = (SquareMediaImageView) bindings[4];
        this.fourthImage.setTag(null);
        this.moreFrame = (SquareMediaFrameLayout) bindings[5];
        this.moreFrame.setTag(null);
        this.roundedImage = (RoundedStrokeImageView) bindings[6];
        this.roundedImage.setTag(null);
        this.moreCountText = (TextView) bindings[7];
        this.moreCountText.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new app.click.ClickListener(this, 2);
        // Creation order does not matter; only the id passed to each ClickListener decides which
        // case of onItemClick runs.
        mCallback4 = new app.click.ClickListener(this, 4);
        mCallback1 = new app.click.ClickListener(this, 1);
        mCallback3 = new app.click.ClickListener(this, 3);
        mCallback5 = new app.click.ClickListener(this, 5);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both masks, 0x6 and 0x4, so every view is refreshed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All five cases read the presenter and the list at tap time and do nothing unless both are
     * non-null. getFromList returns null for an index past the end, so with three media a tap on
     * the fourth image (source 4) calls onMediaClick(null).
     */
    @Override
    public final void onItemClick(int sourceId, View v) {
        switch(sourceId) {
            // Source 1: first image, index 0.
            case 1: {
                // mediaPresenter
                app.feature.image.MediaHandler mediaPresenter = this.mediaPresenter;
                // mediaList
                java.util.List<com.telretec.triple.api.model.response.image.Media> mediaList = this.mediaList;


                boolean mediaPresenterMediaListJavaUtilListNull = false;
                // mediaPresenter != null

                mediaPresenterMediaListJavaUtilListNull = (mediaPresenter) != (null);
                if (mediaPresenterMediaListJavaUtilListNull) {

                    // mediaList != null
                    mediaPresenterMediaListJavaUtilListNull = (mediaList) != (null);
                    if (mediaPresenterMediaListJavaUtilListNull) {




                        mediaPresenter.onMediaClick(ViewDataBinding.getFromList(mediaList, 0));
                    }
                }
                break;
            }
            // Source 2: second image, index 1.
            case 2: {
                // mediaPresenter
                app.feature.image.MediaHandler mediaPresenter = this.mediaPresenter;
                // mediaList
                java.util.List<com.telretec.triple.api.model.response.image.Media> mediaList = this.mediaList;


                boolean mediaPresenterMediaListJavaUtilListNull = false;
                // mediaPresenter != null

                mediaPresenterMediaListJavaUtilListNull = (mediaPresenter) != (null);
                if (mediaPresenterMediaListJavaUtilListNull) {

                    // mediaList != null
                    mediaPresenterMediaListJavaUtilListNull = (mediaList) != (null);
                    if (mediaPresenterMediaListJavaUtilListNull) {




                        mediaPresenter.onMediaClick(ViewDataBinding.getFromList(mediaList, 1));
                    }
                }
                break;
            }
            // Source 3: third image, index 2.
            case 3: {
                // mediaPresenter
                app.feature.image.MediaHandler mediaPresenter = this.mediaPresenter;
                // mediaList
                java.util.List<com.telretec.triple.api.model.response.image.Media> mediaList = this.mediaList;


                boolean mediaPresenterMediaListJavaUtilListNull = false;
                // mediaPresenter != null

                mediaPresenterMediaListJavaUtilListNull = (mediaPresenter) != (null);
                if (mediaPresenterMediaListJavaUtilListNull) {

                    // mediaList != null
                    mediaPresenterMediaListJavaUtilListNull = (mediaList) != (null);
                    if (mediaPresenterMediaListJavaUtilListNull) {




                        mediaPresenter.onMediaClick(ViewDataBinding.getFromList(mediaList, 2));
                    }
                }
                break;
            }
            // Source 4: fourth image, index 3.
            case 4: {
                // mediaPresenter
                app.feature.image.MediaHandler mediaPresenter = this.mediaPresenter;
                // mediaList
                java.util.List<com.telretec.triple.api.model.response.image.Media> mediaList = this.mediaList;


                boolean mediaPresenterMediaListJavaUtilListNull = false;
                // mediaPresenter != null

                mediaPresenterMediaListJavaUtilListNull = (mediaPresenter) != (null);
                if (mediaPresenterMediaListJavaUtilListNull) {

                    // mediaList != null
                    mediaPresenterMediaListJavaUtilListNull = (mediaList) != (null);
                    if (mediaPresenterMediaListJavaUtilListNull) {




                        mediaPresenter.onMediaClick(ViewDataBinding.getFromList(mediaList, 3));
                    }
                }
                break;
            }
            // Source 5 is moreFrame, not roundedImage, yet it sends index 4, the element that
            // roundedImage displays.
            case 5: {
                // mediaPresenter
                app.feature.image.MediaHandler mediaPresenter = this.mediaPresenter;
                // mediaList
                java.util.List<com.telretec.triple.api.model.response.image.Media> mediaList = this.mediaList;


                boolean mediaPresenterMediaListJavaUtilListNull = false;
                // mediaPresenter != null

                mediaPresenterMediaListJavaUtilListNull = (mediaPresenter) != (null);
                if (mediaPresenterMediaListJavaUtilListNull) {

                    // mediaList != null
                    mediaPresenterMediaListJavaUtilListNull = (mediaList) != (null);
                    if (mediaPresenterMediaListJavaUtilListNull) {




                        mediaPresenter.onMediaClick(ViewDataBinding.getFromList(mediaList, 4));
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 56 is the presenter and id 57 the media list; any other id returns false. The
            // list cast is unchecked, so its element type is not verified here.
            case 56 : {
                setPresenter((MediaHandler) variable);
                return true;
            }
            case 57 : {
                setMediaList((List<Media>) variable);
                return true;
            }
        }
        return false;
    }

    public void setPresenter(MediaHandler Presenter) {
        this.mediaPresenter = Presenter;
        synchronized(this) {
            // Bit 1 is in neither mask, 0x6 nor 0x4, so a new presenter redraws nothing; taps read
            // it directly.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setMediaList(List<Media> MediaList) {
        this.mediaList = MediaList;
        synchronized(this) {
            // Bit 2 passes the 0x6 masks, refreshing images and badge but not the listeners.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the setters' lock, so bits set during this pass schedule
        // another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field mediaList
        List<Media> mediaList = this.mediaList;

        boolean mediaListSizeGreaterThan5 = false;
        Media mediaListGet0 = null;
        Media mediaListGet1 = null;
        Media mediaListGet2 = null;
        Media mediaListGet3 = null;
        Media mediaListGet4 = null;
        java.lang.String moreCountTextString = null;

        // 0x6 is bits 2 and 4: a new list or a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            int mediaListSize = 0;
            int mediaListSizeForVisibility = 0;
            // With a null list every element stays null and both sizes stay 0. getFromList also
            // gives null for indexes past the end, so a short list leaves the later slots without
            // media.
            if (mediaList != null) {
                // read mediaList.size
                mediaListSize = mediaList.size();
                mediaListGet3 = ViewDataBinding.getFromList(mediaList, 3);
                mediaListGet1 = ViewDataBinding.getFromList(mediaList, 1);
                mediaListSizeForVisibility = mediaList.size();
                mediaListGet0 = ViewDataBinding.getFromList(mediaList, 0);
                mediaListGet4 = ViewDataBinding.getFromList(mediaList, 4);
                mediaListGet2 = ViewDataBinding.getFromList(mediaList, 2);
            }
            // number of media beyond the five shown
            int moreCount = mediaListSize - 5;
            // Example: 8 media give moreCount 3 and a visible badge. Exactly 5 give 0 and a null
            // list gives -5; in both cases the text is still formatted, but the flag stays false
            // because the size is not above 5.
            if (mediaListSizeForVisibility > 5) {
                mediaListSizeGreaterThan5 = true;
            }
            // The count is formatted into the moreMediaCount string resource on every list change,
            // negative values included.
            moreCountTextString = moreCountText.getResources().getString(ResourceIds2.moreMediaCount, Integer.valueOf(moreCount));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each slot receives whatever element was read, and a missing one is passed through as
            // null.
            MediaModularViewKt.loadMediaImage(this.firstImage, mediaListGet0);
            MediaModularViewKt.loadMediaImage(this.secondImage, mediaListGet1);
            MediaModularViewKt.loadMediaImage(this.thirdImage, mediaListGet2);
            MediaModularViewKt.loadMediaImage(this.fourthImage, mediaListGet3);
            MediaModularViewKt.loadMediaImage(this.roundedImage, mediaListGet4);
            TextViewBindingAdapter.setText(this.moreCountText, moreCountTextString);
            ViewExtensionsKt.setVisibleOrGone(this.moreCountText, mediaListSizeGreaterThan5);
        }
        // Listeners are set only on a full rebind; moreFrame carries callback 5, while
        // roundedImage itself gets none.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewExtensionsKt.setClickListener(this.firstImage, this.mCallback1, null);
            ViewExtensionsKt.setClickListener(this.secondImage, this.mCallback2, null);
            ViewExtensionsKt.setClickListener(this.thirdImage, this.mCallback3, null);
            ViewExtensionsKt.setClickListener(this.fourthImage, this.mCallback4, null);
            ViewExtensionsKt.setClickListener(this.moreFrame, this.mCallback5, null);
        }
    }
}
