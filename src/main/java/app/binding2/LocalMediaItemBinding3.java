/*
 * Binds a media pager item so its share button shows as selected when the handler's selection
 * number is at least 1. It maps ten views and observes one ObservableField<Integer> taken from the
 * handler. Change callbacks and setHandler set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-registers the selection field and sets
 * shareButton's selected state.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.di2.ViewIds;
import com.telretec.triple.feature.localmedia.LocalMediaItem;

public class LocalMediaItemBinding3 extends LocalMediaPagerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Slots 2 to 9 are found by resource id; slots 0 and 1 are found by their binding tags, which
     * the constructor clears.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * 0x1 is the selection field, 0x2 the handler and 0x4 a full rebind. invalidateAll in the
     * constructor replaces the -1 start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.viewPager, 2);
        viewsWithIds.put(ViewIds.controlLayout, 3);
        viewsWithIds.put(ViewIds.closeButton, 4);
        viewsWithIds.put(ViewIds.countText, 5);
        viewsWithIds.put(ViewIds.titleText, 6);
        viewsWithIds.put(ViewIds.infoLayout, 7);
        viewsWithIds.put(ViewIds.infoText, 8);
        viewsWithIds.put(ViewIds.subtitleText, 9);
    }

    public LocalMediaItemBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private LocalMediaItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the selection observable in slot 0.
        super(bindingComponent, root, 1, (ImageButton) bindings[4], (LinearLayout) bindings[7], (RelativeLayout) bindings[3], (TextView) bindings[8], (TextView) bindings[5], (ImageButton) bindings[1], (TextView) bindings[9], (TextView) bindings[6], (ViewPager2) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);

        this.shareButton.setTag(null);
        setRootTag(root);
        // Last step, so the first pass sees the views above already captured.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (fieldId 0) marks bit 0x1; other field ids are reported as
     * unhandled.
     */
    private boolean onSelectedChanged(ObservableField<Integer> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LocalMediaItem.MediaItem viewModel = this.viewModel;
        // 0x7 covers all three bits, so any change recomputes the single bound value.
        long bindingFlags = dirtyFlags & 0x7L;
        boolean viewModelSelectionGet = false;

        if (bindingFlags != 0L) {
            // A null handler, field or value unboxes to 0 and leaves the button unselected; a
            // selection of 0 gives false and 3 gives true.
            ObservableField<Integer> viewModelSelection;
            if (viewModel != null) {
                viewModelSelection = viewModel.getSelection();
            } else {
                viewModelSelection = null;
            }
            // Moves the listener to the current handler's selection field, or drops it when the
            // handler or field is null.
            updateRegistration(0, viewModelSelection);

            // An item counts as selected once its selection number is at least 1.
            if (ViewDataBinding.safeUnbox(viewModelSelection != null ? viewModelSelection.get() : null) >= 1) {
                viewModelSelectionGet = true;
            }
        }
        // Same mask as above, so shareButton is touched only when something was dirty.
        if (bindingFlags != 0L) {
            this.shareButton.setSelected(viewModelSelectionGet);
        }
    }

    /**
     * Stores the handler, sets 0x2, notifies property id 49 and requests a rebind; its selection
     * field is read in executeBindings.
     */
    public void setHandler(LocalMediaItem.MediaItem Handler) {
        this.viewModel = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setHandler((LocalMediaItem.MediaItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
