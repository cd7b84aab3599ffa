/*
 * Binds a button-like row to a reply item whose observable loading flag switches the row between
 * an enabled title and a loading icon, and forwards taps on the row to a reply listener. The
 * item's ObservableBoolean is registered in observable slot 0, so flipping it calls onFieldChange,
 * raises bit 0x1 and rebinds without any setter call. Setters raise 0x2 for the handler and 0x4
 * for the item. executeBindings clears the bits, re-registers the observable and applies the three
 * view states; the click listener is attached only on a full invalidation.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import app.R;
import app.click.ClickListener;
import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;

public class LoadingButtonBinding2 extends ActionBarBinding4 implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        // Index 3 is the view with id line; no expression binds it, and it is handed to the
        // superclass constructor rather than kept here.
        VIEWS_WITH_IDS.put(R.id.line, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final com.telretec.triple.view.widget.LoadingIconView loadingIcon;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public LoadingButtonBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private LoadingButtonBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the item's loading flag.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.loadingIcon = (com.telretec.triple.view.widget.LoadingIconView) bindings[2];
        this.loadingIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 alone hits both mask 0xd and mask 0x8, so the first pass binds the loading state
            // and attaches the click listener.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the loading ObservableBoolean registered in executeBindings.
                return onChangeLoadingState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(ObservableBoolean LoadingState, int fieldId) {
        // ObservableBoolean reports its own changes with field id 0; returning true tells the base
        // binding to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 31 and 49 match the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (31 == variableId) {
            setActionHandler((ReplyItemListener) variable);
        }
        else if (49 == variableId) {
            setItemModel((ReplyItem.MoreReplyItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionHandler(@Nullable ReplyItemListener ActionHandler) {
        // Bit 0x2 is in no view mask: the handler is read only when a click happens.
        this.mHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItemModel(@Nullable ReplyItem.MoreReplyItem ItemModel) {
        this.mItem = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ReplyItem.MoreReplyItem actionListener = this.mItem;
        boolean loadingStateA = false;
        boolean loadingStateANot = false;
        ObservableBoolean instanceLoadingState = null;

        // Mask 0xd covers a loading change (0x1), a new item (0x4) and a full invalidation (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
                if (actionListener != null) {
                    // read actionListener.loadingState
                    instanceLoadingState = actionListener.getLoading();
                }
                // Called even when the observable is null, so switching to a new item, or to null,
                // drops the watch on the old item's flag and watches the new flag if there is one.
                this.updateRegistration(0, instanceLoadingState);


                if (instanceLoadingState != null) {
                    // read actionListener.loadingState.a
                    loadingStateA = instanceLoadingState.get();
                }


                // read !loadingState.a
                loadingStateANot = !loadingStateA;
        }
        // Example: loading true gives a disabled row, a hidden title and a visible icon; false, or
        // a null item or flag, gives an enabled row with the title shown and the icon gone.
        if ((dirtyFlags & 0xdL) != 0) {
            app.binding.ViewExtensionsKt.setEnabledState(this.root, loadingStateANot);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.titleView, loadingStateANot);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.loadingIcon, loadingStateA);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.root, this.clickListener, null);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // actionModel
        ReplyItemListener actionModel = this.mHandler;
        // actionListener
        ReplyItem.MoreReplyItem actionListener = this.mItem;

            // Without a handler the tap is ignored; the current item, which may be null, is passed
            // as the clicked model.
            if (actionModel != null) {
                actionModel.onModelClicked(actionListener);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): actionListener.loadingState
        flag 1 (0x2L): actionModel
        flag 2 (0x4L): actionListener
        flag 3 (0x8L): null
    flag mapping end*/
}
