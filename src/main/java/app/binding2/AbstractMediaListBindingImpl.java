/*
 * A data-binding class for a row of three square images. The setters store the handler or the
 * list, set a dirty bit and request a rebind. executeBindings then reads and clears the bits under
 * the lock and applies only the work those bits select. Three ClickListener instances carry source
 * ids 1 to 3 and call back onItemClick, which reads the current fields at tap time. So a tap
 * reports from whatever list is set at that moment.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;
import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

/**
 * Three-media modular layout (item_media_modular_type_3), as MediaModularView binds it: the click
 * handler (56) and the media list (57). Shows entries 0 to 2 of the list; a tap sends the entry at
 * the tapped position to the handler. Dirty bits: 0x1 handler, 0x2 list, 0x4 full rebind.
 */
public class AbstractMediaListBindingImpl extends AbstractMediaListBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits start set, and the constructor's invalidateAll narrows this to the full-rebind bit.
     * hasPendingBindings is therefore true from construction onward.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final SquareMediaImageView firstImage;
    @NonNull
    private final SquareMediaImageView secondImage;
    @NonNull
    private final SquareMediaImageView thirdImage;
    // listeners
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener thirdClickListener;

    public AbstractMediaListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the four views into bindings by index: 0 is the root layout and 1
        // to 3 are the images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AbstractMediaListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: the list is a plain List, so only setMediaList marks it dirty.
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstImage = (SquareMediaImageView) bindings[1];
        this.firstImage.setTag(null);
        this.secondImage = (SquareMediaImageView) bindings[2];
        this.secondImage.setTag(null);
        this.thirdImage = (SquareMediaImageView) bindings[3];
        this.thirdImage.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new ClickListener(this, 1);
        // Each listener carries its own source id, and onItemClick turns that id into list index
        // id minus 1.
        secondClickListener = new ClickListener(this, 2);
        thirdClickListener = new ClickListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings both loads the images and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. 0x4 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x4L;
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 56 is the handler and 57 is the list. Any other id leaves everything unchanged and
        // returns false.
        if (56 == variableId) {
            setMediaClickHandler((MediaHandler) variable);
        }
        else if (57 == variableId) {
            setMediaList((List<Media>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, which no mask in executeBindings tests. The handler takes effect only
     * when onItemClick reads it at tap time.
     */
    public void setMediaClickHandler(@Nullable MediaHandler MediaClickHandler) {
        this.mediaViewModel = MediaClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x2 falls inside the 0x6 mask, so a new list reloads all three images but does not
     * reattach the listeners.
     */
    public void setMediaList(@Nullable List<Media> MediaList) {
        this.mediaList = MediaList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can set a dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter called during binding
            // sets bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Media> mediaList = this.mediaList;
        Media mediaListI0 = null;
        Media mediaListI1 = null;
        Media mediaListI2 = null;

        // getFromList returns null for an index past the end.
        if ((dirtyFlags & 0x6L) != 0 && mediaList != null) {
                mediaListI0 = ViewDataBinding.getFromList(mediaList, 0);
                mediaListI1 = ViewDataBinding.getFromList(mediaList, 1);
                mediaListI2 = ViewDataBinding.getFromList(mediaList, 2);
        }
        // This also runs when the list is null, passing null media to all three images.
        if ((dirtyFlags & 0x6L) != 0) {
            MediaModularViewKt.loadMediaImage(this.firstImage, mediaListI0);
            MediaModularViewKt.loadMediaImage(this.secondImage, mediaListI1);
            MediaModularViewKt.loadMediaImage(this.thirdImage, mediaListI2);
        }
        // Listeners are attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.firstImage, this.firstClickListener, null);
            ViewExtensionsKt.setClickListener(this.secondImage, this.secondClickListener, null);
            ViewExtensionsKt.setClickListener(this.thirdImage, this.thirdClickListener, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Source ids 1 to 3 are the images at list positions 0 to 2.
        MediaHandler mediaClickHandler = this.mediaViewModel;
        List<Media> mediaList = this.mediaList;
        if (mediaClickHandler != null && mediaList != null && sourceId >= 1 && sourceId <= 3) {
            // Example: a tap on the third image has sourceId 3 and reports entry 2. With a
            // two-entry list, getFromList returns null, and that null is what the handler
            // receives.
            mediaClickHandler.onMediaClick(ViewDataBinding.getFromList(mediaList, sourceId - 1));
        }
    }
}
