/*
 * Shows up to four media items from a list in four square image views and reports a tapped image's
 * item to a MediaHandler. Nothing is observed, so changes reach the views only through setItems,
 * setListener or invalidateAll, which set dirty bits and request a rebind. executeBindings loads
 * images when the list bit or a full invalidation is pending, and attaches the four click handlers
 * only on full invalidation. Each handler carries a source id from 1 to 4, which onItemClick turns
 * into a list index from 0 to 3.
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
import app.feature.image.MediaHandler;
import app.feature.image.MediaModularViewKt;

import com.telretec.base.view.widget.SquareMediaImageView;
import com.telretec.triple.api.model.response.image.Media;

import java.util.List;

public class MediaGridBinding2 extends MediaListBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mediaContainer;
    @NonNull
    private final SquareMediaImageView mediaImage1;
    @NonNull
    private final SquareMediaImageView mediaImage2;
    @NonNull
    private final SquareMediaImageView mediaImage3;
    @NonNull
    private final SquareMediaImageView mediaImage4;
    // listeners
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;

    // status bits
    private long mDirtyFlags = -1L;
    
    public MediaGridBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots are found by tags: the container at 0, then the images at 1 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }
    private MediaGridBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero local fields, because nothing here is registered for change notifications.
        super(bindingComponent, view, 0
            );
        this.mediaContainer = (LinearLayout) bindings[0];
        this.mediaContainer.setTag(null);
        this.mediaImage1 = (SquareMediaImageView) bindings[1];
        this.mediaImage1.setTag(null);
        this.mediaImage2 = (SquareMediaImageView) bindings[2];
        this.mediaImage2.setTag(null);
        this.mediaImage3 = (SquareMediaImageView) bindings[3];
        this.mediaImage3.setTag(null);
        this.mediaImage4 = (SquareMediaImageView) bindings[4];
        this.mediaImage4.setTag(null);
        setRootTag(view);
        // listeners
        this.clickListener1 = new ClickListener(this, 4);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener4 = new ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks, so it loads the images and attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 56 stores the handler and id 57 the list; the cast to List<Media> is unchecked.
        if (56 == variableId) {
            setListener((MediaHandler) variable);
        }
        else if (57 == variableId) {
            setItems((List<Media>) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 is in no mask, so a new handler updates no view; clicks read mediaHelper when they
     * happen.
     */
    public void setListener(MediaHandler Listener) {
        this.mediaHelper = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    /**
     * Bit 0x2 reloads all four images on the next pass; later edits to the same list are not
     * observed.
     */
    public void setItems(List<Media> Items) {
        this.mediaList = Items;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observables are registered.
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View obj) {
        switch(sourceId) {
        case 1: {
            // mediaHandler
            MediaHandler mediaHandler = this.mediaHelper;
            // mediaList
            List<Media> mediaList = this.mediaList;
            // mediaHandler != null
            boolean mediaHandlerJavaLangObjectNull = false;
            // mediaList != null
            boolean mediaListJavaLangObjectNull = false;



            mediaHandlerJavaLangObjectNull = (mediaHandler) != (null);
            mediaListJavaLangObjectNull = (mediaList) != (null);
            // Both the handler and the list must be set; otherwise the tap is dropped.
            if (((mediaHandlerJavaLangObjectNull) && (mediaListJavaLangObjectNull))) {




                // Source id 1 comes from mediaImage1 and maps to index 0; an index past the end
                // yields null from getFromList, and that null is still passed to onMediaClick.
                mediaHandler.onMediaClick(ViewDataBinding.getFromList(mediaList, 0));
            }
            break;
        }
        case 2: {
            // mediaHandler
            MediaHandler mediaHandler = this.mediaHelper;
            // mediaList
            List<Media> mediaList = this.mediaList;
            // mediaHandler != null
            boolean mediaHandlerJavaLangObjectNull = false;
            // mediaList != null
            boolean mediaListJavaLangObjectNull = false;



            mediaHandlerJavaLangObjectNull = (mediaHandler) != (null);
            mediaListJavaLangObjectNull = (mediaList) != (null);
            if (((mediaHandlerJavaLangObjectNull) && (mediaListJavaLangObjectNull))) {




                // Source id 2 comes from mediaImage2 and reads index 1.
                mediaHandler.onMediaClick(ViewDataBinding.getFromList(mediaList, 1));
            }
            break;
        }
        case 3: {
            // mediaHandler
            MediaHandler mediaHandler = this.mediaHelper;
            // mediaList
            List<Media> mediaList = this.mediaList;
            // mediaHandler != null
            boolean mediaHandlerJavaLangObjectNull = false;
            // mediaList != null
            boolean mediaListJavaLangObjectNull = false;



            mediaHandlerJavaLangObjectNull = (mediaHandler) != (null);
            mediaListJavaLangObjectNull = (mediaList) != (null);
            if (((mediaHandlerJavaLangObjectNull) && (mediaListJavaLangObjectNull))) {




                // Source id 3 comes from mediaImage3 and reads index 2; with a two-item list this
                // passes null.
                mediaHandler.onMediaClick(ViewDataBinding.getFromList(mediaList, 2));
            }
            break;
        }
        case 4: {
            // mediaHandler
            MediaHandler mediaHandler = this.mediaHelper;
            // mediaList
            List<Media> mediaList = this.mediaList;
            // mediaHandler != null
            boolean mediaHandlerJavaLangObjectNull = false;
            // mediaList != null
            boolean mediaListJavaLangObjectNull = false;



            mediaHandlerJavaLangObjectNull = (mediaHandler) != (null);
            mediaListJavaLangObjectNull = (mediaList) != (null);
            if (((mediaHandlerJavaLangObjectNull) && (mediaListJavaLangObjectNull))) {




                // Source id 4 comes from mediaImage4 and reads index 3.
                mediaHandler.onMediaClick(ViewDataBinding.getFromList(mediaList, 3));
            }
            break;
        }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<Media> mediaList = this.mediaList;
        // The local names do not follow the indices: mediaListPojoItem1 holds index 0, Item3 index
        // 1, Item0 index 2 and Item2 index 3.
        Media mediaListPojoItem1 = null;
        Media mediaListPojoItem3 = null;
        Media mediaListPojoItem0 = null;
        Media mediaListPojoItem2 = null;
        if ((dirtyFlags & 0x6L) != 0) {

            // A null list leaves all four items null, so every image view is loaded with null; a
            // short list gives null for the missing indices.
            if (mediaList != null) {
                // read androidx.databinding.ViewDataBinding.getFromList(mediaList, 0)
                mediaListPojoItem1 = ViewDataBinding.getFromList(mediaList, 0);
                // read androidx.databinding.ViewDataBinding.getFromList(mediaList, 1)
                mediaListPojoItem3 = ViewDataBinding.getFromList(mediaList, 1);
                // read androidx.databinding.ViewDataBinding.getFromList(mediaList, 2)
                mediaListPojoItem0 = ViewDataBinding.getFromList(mediaList, 2);
                // read androidx.databinding.ViewDataBinding.getFromList(mediaList, 3)
                mediaListPojoItem2 = ViewDataBinding.getFromList(mediaList, 3);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Each view gets its own index in order, from mediaImage1 with index 0 to mediaImage4
            // with index 3.
            MediaModularViewKt.loadMediaImage(this.mediaImage1, mediaListPojoItem1);
            MediaModularViewKt.loadMediaImage(this.mediaImage2, mediaListPojoItem3);
            MediaModularViewKt.loadMediaImage(this.mediaImage3, mediaListPojoItem0);
            MediaModularViewKt.loadMediaImage(this.mediaImage4, mediaListPojoItem2);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners are set only on full invalidation; each tap reads the current list and
            // handler.
            ViewExtensionsKt.setClickListener(this.mediaImage1, this.clickListener4, null);
            ViewExtensionsKt.setClickListener(this.mediaImage2, this.clickListener2, null);
            ViewExtensionsKt.setClickListener(this.mediaImage3, this.clickListener3, null);
            ViewExtensionsKt.setClickListener(this.mediaImage4, this.clickListener1, null);
        }
    }
}
