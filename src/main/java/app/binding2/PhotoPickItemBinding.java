/*
 * Binds one local photo in a picker grid: the image, a checked or unchecked foreground icon, a
 * count label, a selection overlay and a numbered pick button. Two click targets report back to
 * MediaPickerCallbacks. setHandler and setMedia set dirty bits and request a rebind. The media's
 * selection count is an ObservableField whose changes arrive through onFieldChange as bit 0x1.
 * executeBindings takes and clears the bits under the lock and refreshes only the views whose
 * inputs changed; the handler is read at click time and feeds no view.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.localmedia.LocalMediaItem;
import com.telretec.triple.feature.localmedia.MediaPickerCallbacks;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DrawableResources;
import app.localmedia.LocalMedia;
import resources.ThemeResources;

public class PhotoPickItemBinding extends BaseLocalMediaBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final com.telretec.base.view.widget.SquareRelativeLayout rootLayout;
    @androidx.annotation.NonNull
    private final android.widget.ImageView photoView;
    @androidx.annotation.NonNull
    private final android.view.View selectedOverlay;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout pickContainer;
    @androidx.annotation.NonNull
    private final com.telretec.triple.view.widget.PhotoPickButton pickButton;
    @androidx.annotation.NonNull
    private final android.widget.TextView countText;
    private final android.view.View.OnClickListener mClickListener1;
    private final android.view.View.OnClickListener mClickListener2;

    public PhotoPickItemBinding(DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six tagged views are mapped, and the private constructor reads them as root, photo,
        // overlay, pick container, pick button and count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PhotoPickItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the selection count that executeBindings
        // registers.
        super(bindingComponent, root, 1
            );
        this.rootLayout = (com.telretec.base.view.widget.SquareRelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.photoView = (android.widget.ImageView) bindings[1];
        this.photoView.setTag(null);
        this.selectedOverlay = (android.view.View) bindings[2];
        this.selectedOverlay.setTag(null);
        this.pickContainer = (android.widget.FrameLayout) bindings[3];
        this.pickContainer.setTag(null);
        this.pickButton = (com.telretec.triple.view.widget.PhotoPickButton) bindings[4];
        this.pickButton.setTag(null);
        this.countText = (android.widget.TextView) bindings[5];
        this.countText.setTag(null);
        setRootTag(root);
        // Each ClickListener carries the source id that onItemClick switches on: 1 for the photo
        // and 2 for the pick container, as attached in executeBindings.
        mClickListener1 = new ClickListener(this, 1);
        mClickListener2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; it lies in both the 0xc and 0xd masks, so every view
                // and both click listeners get set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 sets the handler and id 49 the media; any other id returns false.
        if (31 == variableId) {
            setHandler((MediaPickerCallbacks) variable);
        }
        else if (49 == variableId) {
            setMedia((LocalMediaItem.MediaItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(MediaPickerCallbacks Handler) {
        this.localMediaModel = Handler;
        synchronized(this) {
            // Bit 0x2 is in no mask of executeBindings, so a new handler rebinds no view;
            // onItemClick picks it up on the next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setMedia(LocalMediaItem.MediaItem Media) {
        this.localMediaItem = Media;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds only the selection count registered in executeBindings, which is
                // why this cast holds.
                return onChangeCount((ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCount(ObservableField<java.lang.Integer> CountObservableField, int fieldId) {
        // Field id 0 means the whole observable changed; only then is the count bit set, and true
        // is returned so the binding schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        LocalMediaItem.MediaItem media = (LocalMediaItem.MediaItem) this.localMediaItem;
        boolean mediaMediaIsSelected = false;
        LocalMedia media1;
        java.lang.String mediaMediaDisplayText;
        Drawable photoViewForeground;
        int countGetInteger1;
        boolean hasCount;

        // Mask 0xd joins a count change, a new media and a full rebind; a handler-only change
        // (0x2) skips all of this.
        if ((dirtyFlags & 0xdL) != 0) {
            boolean isSelected;
            // The photo depends only on media or a full rebind. On a count-only change it stays
            // null and its view is skipped below.
            if ((dirtyFlags & 0xcL) != 0) {
                if (media != null) {
                    // read media.media
                    media1 = media.getMedia();
                } else {
                    media1 = null;
                }
            } else {
                media1 = null;
            }
            // The text and the selection icon come from media.selection (media.count), so they
            // are re-read on a count change too.
            if (media != null) {
                // read media.displayText
                mediaMediaDisplayText = media.getDisplayText();
                // read media.isSelected
                isSelected = media.isSelected();
            } else {
                isSelected = false;
                mediaMediaDisplayText = null;
            }
            dirtyFlags |= isSelected ? 0x20L : 0x10L;
            photoViewForeground = isSelected
                    ? ThemeResources.getDrawable(this.photoView.getContext(), DrawableResources.checkedIcon)
                    : ThemeResources.getDrawable(this.photoView.getContext(), DrawableResources.uncheckedIcon);
            ObservableField<java.lang.Integer> count;
            if (media != null) {
                // read media.count
                count = media.getSelection();
            } else {
                count = null;
            }
            // Registering slot 0 on each pass moves the listener to the current media's count and
            // drops it when the media is null, so an earlier item's count no longer triggers
            // rebinds.
            updateRegistration(0, count);
            // safeUnbox turns a null Integer into 0. For example, a count of 3 makes hasCount true
            // and the button shows 3, while a null count gives 0 and the overlay hides.
            countGetInteger1 = ViewDataBinding.safeUnbox(count != null ? count.get() : null);
            hasCount = countGetInteger1 >= 1;
            mediaMediaIsSelected = isSelected;
        } else {
            hasCount = false;
            countGetInteger1 = 0;
            photoViewForeground = null;
            media1 = null;
            mediaMediaDisplayText = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only a new media or a full rebind reloads the photo, so a count change does not
            // refetch the image.
            ImageViewBindingAdapterKt.setMediaImage(this.photoView, media1);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // setForeground on an ImageView needs API 23
            if(ViewDataBinding.getBuildSdkInt() >= 23) {
                this.photoView.setForeground(photoViewForeground);
            }
            TextViewBindingAdapter.setText(this.countText, mediaMediaDisplayText);
            // The count text is visible only while the media is selected, and its display text is
            // set in the same pass.
            ViewExtensionsKt.setVisibleOrGone(this.countText, mediaMediaIsSelected);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Listeners are attached once per full rebind. They read the handler and media when
            // tapped, so later variable changes need no reattachment.
            ViewExtensionsKt.setClickListener(this.photoView, this.mClickListener1, null);
            ViewExtensionsKt.setClickListener(this.pickContainer, this.mClickListener2, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The overlay shows for any count of 1 or more, independent of isSelected, which
            // drives the icon and the count text.
            ViewExtensionsKt.setAnimatedVisible(this.selectedOverlay, hasCount);
            this.pickButton.setNumber(countGetInteger1);
        }
    }
    /**
     * Dispatches taps by source id: the pick container (2) calls onItemDeselected and the photo
     * (1) calls onItemSelected, each with the current media. Without a handler a tap does nothing,
     * and a null media is passed on as is.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        MediaPickerCallbacks handler = this.localMediaModel;
        LocalMediaItem.MediaItem media = (LocalMediaItem.MediaItem) this.localMediaItem;



        switch(sourceId) {
            case 2: {
                handlerJavaLangObjectNull = (handler) != (null);
                if((handlerJavaLangObjectNull)) {


                    handler.onItemDeselected(media);
                }
                break;
            }
            case 1: {
                handlerJavaLangObjectNull = (handler) != (null);
                if((handlerJavaLangObjectNull)) {


                    handler.onItemSelected(media);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll reduces it to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): media.count
        flag 1 (0x2L): handler
        flag 2 (0x4L): media
        flag 3 (0x8L): null
        flag 4 (0x10L): media.isSelected is false
        flag 5 (0x20L): media.isSelected is true
    flag mapping end*/
}
