/*
 * Binds a child item with a loading flag to a clickable button that switches between a title and a
 * loading icon. setItem and setHandler store their values and set dirty bits, and a change of the
 * item's observed loading flag sets another. executeBindings then applies those bits: while
 * loading, the container is disabled, the title hidden and the icon shown. A click forwards the
 * current item to the handler.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public class LoadingButtonBinding extends ViewHolderBinding implements app.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new android.util.SparseIntArray();
        // The view with id actionRoot is found by its view id and placed in slot 3, which the
        // constructor passes to the superclass.
        viewsWithIds.put(app.di2.ViewIds.actionRoot, 3);
    }
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final com.telretec.triple.view.widget.LoadingIconView loadingIcon;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.view.View.OnClickListener clickListener;
    // 0x1: actionModel.state, 0x2: actionHandler, 0x4: actionModel, 0x8: one-time bindings
    private long dirtyFlags = -1;
    public LoadingButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private LoadingButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.loadingIcon = (com.telretec.triple.view.widget.LoadingIconView) bindings[2];
        this.loadingIcon.setTag(null);
        setRootTag(root);
        clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone is enough for a full pass, since 8 & 0xd and 8 & 0x8 are both
                // non-zero.
                dirtyFlags = 8;
        }
        requestRebind();
    }

    private boolean onStateChanged(androidx.databinding.ObservableBoolean model, int fieldId) {
        switch (fieldId) {
            // Field id 0 is sent when the observable boolean's value is set. It sets only the
            // state bit, so the next pass redraws the three views without reattaching the
            // listener.
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the loading flag registered in executeBindings, the only local
            // field given the constructor's count of 1.
            case 0 :
                return onStateChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // actionModel
        app.reply2.ReplyItem.MoreChildrenItem actionModel = firstCallback;
        // actionHandler != null
        boolean actionHandlerJavaLangObjectNull = false;
        // actionHandler
        app.reply2.ReplyItemListener actionHandler = secondCallback;

        // Both values are read at click time; the handler must be non-null, but the item passed to
        // onModelAction may be null.
        actionHandlerJavaLangObjectNull = (actionHandler) != (null);
        if (actionHandlerJavaLangObjectNull) {

            actionHandler.onModelAction(actionModel);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 sets the handler and id 49 the item; any other id returns false.
        if (31 == variableId) {
            setHandler((app.reply2.ReplyItemListener) variable);
        }
        else if (49 == variableId) {
            setItem((app.reply2.ReplyItem.MoreChildrenItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(app.reply2.ReplyItemListener Handler) {
        // Stored in the superclass field secondCallback. Bit 0x2 is outside the 0xd mask, so a new
        // handler alone changes no view and is only used on the next click.
        this.secondCallback = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(app.reply2.ReplyItem.MoreChildrenItem Item) {
        // Bit 0x4 is inside the 0xd mask, so a new item makes the next pass re-read and
        // re-register its loading flag.
        this.firstCallback = Item;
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
        // actionModel
        app.reply2.ReplyItem.MoreChildrenItem actionModel = firstCallback;
        // actionModel.state
        androidx.databinding.ObservableBoolean actionModelState = null;
        // actionModel.state.get()
        boolean actionModelStateGet = false;
        // !actionModel.state.get()
        boolean notActionModelStateGet = false;

        if ((dirtyFlags & 0xdL) != 0) {
            if (actionModel != null) {
                // read actionModel.state
                actionModelState = actionModel.getLoading();
            }
            // Re-registering local field 0 moves the listener from the old item's flag to the new
            // one, or drops it when there is none.
            updateRegistration(0, actionModelState);

            if (actionModelState != null) {
                // read actionModel.state.get()
                actionModelStateGet = actionModelState.get();
            }

            // A null item or null flag reads as false, so the button then stays enabled, with the
            // title shown and the icon gone.
            notActionModelStateGet = !actionModelStateGet;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            app.binding.ViewExtensionsKt.setEnabledState(this.container, notActionModelStateGet);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.titleText, notActionModelStateGet);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.loadingIcon, actionModelStateGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                app.binding.ViewExtensionsKt.setClickListener(this.container, this.clickListener, null);
        }
    }
}
