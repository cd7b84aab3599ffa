/*
 * Binds a ReplyItem.MoreReplyItem and a ReplyItemListener to a row that swaps between a text view
 * and a loading icon. The item's loading flag, registered in slot 0, drives the row's enabled
 * state and which of the two views shows, while the presenter is used only when the row is
 * clicked. The setters and the flag's change notification set bits in dirtyFlags and request a
 * rebind, and executeBindings applies the matching updates.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.LoadingIconView;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.AppResources;
import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;

public class LoadingTextBinding extends DividerBinding6
        implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The divider gets index 3 so that the constructor can hand it to the superclass.
        sViewsWithIds.put(AppResources.ViewIds.divider, 3);
    }
    // views
    @NonNull
    private final TextView textView;
    @NonNull
    private final LoadingIconView loadingView;
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Bits: 0x1 is the loading value, 0x2 the presenter, 0x4 the item and 0x8 a full invalidation.
     */
    private long dirtyFlags = -1L;
    public LoadingTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the loading flag.
        super(bindingComponent, root, 1
            , (View) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        this.loadingView = (LoadingIconView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Built once with id 1 and attached to the root layout on the first full pass.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the ObservableBoolean from getLoading.
                return onChangeItemName((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemName(ObservableBoolean ItemName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable 31 is the presenter and 49 is the item; any other id returns false.
        if (31 == variableId) {
            setPresenter((ReplyItemListener) variable);
        }
            else if (49 == variableId) {
                setItem((ReplyItem.MoreReplyItem) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(ReplyItemListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            // 0x2 falls outside every mask executeBindings tests, so a new presenter changes no
            // view; onItemClick reads it at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(ReplyItem.MoreReplyItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean itemName = null;
        boolean itemNameGet = false;
        boolean notItemNameGet = false;
        ReplyItem.MoreReplyItem viewModel = this.viewModel;

        // 0xd covers an invalidation, a new item and a loading change.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    itemName = viewModel.getLoading();
                }
            // Re-registering on each pass moves the listener to the current item's loading field;
            // a null item registers null.
            updateRegistration(0, itemName);


            if (itemName != null) {
                // read viewModel.loading.get()
                itemNameGet = itemName.get();
            }


            // read !viewModel.loading.get()
            notItemNameGet = !itemNameGet;
        }
        // Example: loading true gives itemNameGet true and notItemNameGet false, so the row is
        // disabled, the text hidden and the icon shown; false, or a null item, gives the reverse.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewExtensionsKt.setEnabledState(this.rootLayout, notItemNameGet);
            ViewExtensionsKt.setVisibleOrGone(this.textView, notItemNameGet);
            ViewExtensionsKt.setVisibleOrGone(this.loadingView, itemNameGet);
        }
        // The listener is attached only on a full invalidation and stays on the root across item
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewExtensionsKt.setClickListener(this.rootLayout, (android.view.View.OnClickListener) clickListener, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int cmdId, android.view.View callbackArg_0) {
        // Both fields are copied once so the call uses one consistent pair; a null presenter
        // ignores the click, while a null item is still passed to onModelClicked.
        ReplyItemListener presenter = this.presenter;
        ReplyItem.MoreReplyItem viewModel = this.viewModel;
        if (presenter != null) {

            presenter.onModelClicked(viewModel);
        }
    }
}
