/*
 * Binds a single-button item. The root frame's pixel height follows an observable int from a
 * MoreRecommendation, and clicking the button forwards that item and a count to a
 * RecommendationListener. Setters and the observable's change callback add bits to mDirtyFlags and
 * request a rebind. executeBindings snapshots and clears them, re-reading the observable when the
 * item, the observable or a full rebind is flagged. The listener and the count are read only when
 * a click arrives.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.selection.Recommendation2;
import app.feature.selection.RecommendationListener;

public class SingleButtonBinding2 extends StateItemBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 means labelRes changed, 0x2 a new listener, 0x4 a new item, 0x8 a new count and
     * 0x10 a full rebind. The height uses mask 0x15; 0x10 alone attaches the click listener.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final Button actionButton;
    // listeners
    private final View.OnClickListener clickListener;

    public SingleButtonBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two view slots found by binding tag: 0 for the root frame and 1 for the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SingleButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, used for the item's labelRes.
        super(bindingComponent, root, 1
        );
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 31, 49 and 64 go to the listener, item and count setters. Unknown ids return false,
        // and wrong types throw ClassCastException.
        if (31 == variableId) {
            setButtonModel((RecommendationListener) variable);
        }
        else if (49 == variableId) {
            setButtonCallback((Recommendation2.MoreRecommendation) variable);
        }
        else if (64 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setButtonModel(@Nullable RecommendationListener state) {
        this.state = state;
        synchronized(this) {
            // 0x2 is in no executeBindings mask, because the listener is read only in onItemClick.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setButtonCallback(@Nullable Recommendation2.MoreRecommendation item) {
        this.item = item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized(this) {
            // Like the listener, the count is read only at click time, so this bit triggers no
            // view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateObservable((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateObservable(ObservableInt Observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            // 0x1 is in 0x15, so a labelRes change resizes the root frame.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // model
        Recommendation2.MoreRecommendation model = item;
        // count
        Integer count = this.count;
        // state
        RecommendationListener state = this.state;


        // Uses the fields as they are at click time. With no listener the click is dropped, while
        // a null item or count is passed through.
        if (state != null) {
            state.onItemClick(model, count);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // model
        Recommendation2.MoreRecommendation model = item;
        // model.labelRes.get(), 0 when missing
        int modelJavaLangObjectNullModelTitle = 0;
        // model.labelRes
        ObservableInt modelTitle = null;


        if ((dirtyFlags & 0x15L) != 0) {

                    if (model != null) {
                        // read model.labelRes
                        modelTitle = model.getLabelRes();
                    }
                    // Registering under field 0 replaces the listener on a previous item's
                    // labelRes; null drops it.
                    updateRegistration(0, modelTitle);


                    if (modelTitle != null) {
                        // read model.labelRes.get()
                        modelJavaLangObjectNullModelTitle = modelTitle.get();
                    }
        }
        if ((dirtyFlags & 0x15L) != 0) {

                    // The int from labelRes is applied as the frame height in pixels; with no item
                    // or no observable the value is 0.
                    ViewExtensionsKt.setHeightPx(this.rootFrame, modelJavaLangObjectNullModelTitle);
        }
        if ((dirtyFlags & 0x10L) != 0) {

                ViewExtensionsKt.setClickListener(this.actionButton, clickListener, null);
        }
    }
}
