/*
 * Data-binding implementation for a screen whose root coordinator layout is shown or hidden from
 * an observable boolean and whose buttons forward clicks to a presenter. mapBindings collects the
 * views into a 21-slot array; most go to ActionBarBinding3 and two stay in this class, and eight
 * ClickListener instances are created with source ids 1 to 8. setState and setPresenter record
 * changes as bits in dirtyFlags and request a rebind. executeBindings consumes those bits: after a
 * full invalidation it installs listeners and ripple backgrounds, and when the state changes it
 * updates visibility. onItemClick turns a source id into a presenter call.
 */
package app.binding2;

import androidx.annotation.NonNull;

import app.click.ClickListener;

public class CoordinatorScreenBinding extends ActionBarBinding3 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Assigns slots 9 to 20 by view id; the constructor reads slots 0 to 8 separately, with 0
     * being the root coordinator layout and 8 the title text.
     */
    private static final android.util.SparseIntArray idToIndex;

    static {
        idToIndex = new android.util.SparseIntArray();
        idToIndex.put(app.di2.ViewIds.toolbar, 9);
        idToIndex.put(app.di2.ViewIds.headerButton, 10);
        idToIndex.put(app.di2.ViewIds.toolbarDivider, 11);
        idToIndex.put(app.di2.ViewIds.contentLayout, 12);
        idToIndex.put(app.di2.ViewIds.headerText, 13);
        idToIndex.put(app.di2.ViewIds.descriptionText, 14);
        idToIndex.put(app.di2.ViewIds.captionText, 15);
        idToIndex.put(app.di2.ViewIds.messageText, 16);
        idToIndex.put(app.di2.ViewIds.actionButton, 17);
        idToIndex.put(app.di2.ViewIds.hintText, 18);
        idToIndex.put(app.di2.ViewIds.statusText, 19);
        idToIndex.put(app.di2.ViewIds.bottomLayout, 20);
    }

    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.widget.TextView titleText;
    /**
     * Each listener is built with a distinct number from 1 to 8, and that number matches a case in
     * onItemClick; for example, clickListener8 gets 5 and is set on infoButton, so a tap there
     * reaches the case that calls presenter.onInfo().
     */
    private final android.view.View.OnClickListener clickListener1;
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener3;
    private final android.view.View.OnClickListener clickListener4;
    private final android.view.View.OnClickListener clickListener5;
    private final android.view.View.OnClickListener clickListener6;
    private final android.view.View.OnClickListener clickListener7;
    private final android.view.View.OnClickListener clickListener8;
    /**
     * Bit 0x1 means the state observable changed, 0x2 that the presenter changed, and 0x4 a full
     * invalidation. It starts as all ones, and the constructor's invalidateAll sets it to 0x4.
     */
    private long dirtyFlags = -1L;

    public CoordinatorScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, idToIndex));
    }

    private CoordinatorScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the local field count, giving one observer slot for the ObservableBoolean
        // registered in setState.
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageButton) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[11]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the tags on every view that executeBindings later writes to, including the two
        // views this class keeps in its own fields.
        this.infoButton.setTag(null);
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        this.logoImage.setTag(null);
        // The root coordinator and the title text are held only here, since the superclass
        // constructor does not receive slots 0 and 8.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[8];
        this.titleText.setTag(null);
        this.refreshButton.setTag(null);
        this.actionButton.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new app.click.ClickListener(this, 2);
        this.clickListener2 = new app.click.ClickListener(this, 6);
        this.clickListener3 = new app.click.ClickListener(this, 8);
        this.clickListener4 = new app.click.ClickListener(this, 4);
        this.clickListener5 = new app.click.ClickListener(this, 3);
        this.clickListener6 = new app.click.ClickListener(this, 1);
        this.clickListener7 = new app.click.ClickListener(this, 7);
        this.clickListener8 = new app.click.ClickListener(this, 5);
        // Schedules the first pass with only bit 0x4, which matches both the listener block and
        // the visibility block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs, because a full invalidation already covers what 0x1 and
            // 0x2 would trigger.
            dirtyFlags = 0x4L;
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
        // Local field 0 is the ObservableBoolean registered by setState, and it is the only local
        // field.
        switch (localFieldId) {
            case 0 :
                return onCounterChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onCounterChanged(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        // Field id 0 is the all-properties id that ObservableBoolean reports when its value is
        // set, so any change marks 0x1; returning true tells the framework to schedule a rebind.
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
        // Id 31 takes the presenter and id 81 the observable state; a value of the wrong type
        // throws ClassCastException, and unknown ids return false.
        if (31 == variableId) {
            setPresenter((app.listener.InventoryListener) variable);
        }
        else if (81 == variableId) {
            setState((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter and marks 0x2. No block in executeBindings tests 0x2 alone; onItemClick
     * reads this.presenter at click time instead of capturing it, so the new presenter takes
     * effect on the next click.
     */
    @Override
    public void setPresenter(app.listener.InventoryListener Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setState(androidx.databinding.ObservableBoolean State) {
        // Registering under local field 0 moves the observer from any previous ObservableBoolean
        // to this one, so later set() calls on it reach onCounterChanged.
        updateRegistration(0, State);
        this.viewModel = State;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean state = false;
        androidx.databinding.ObservableBoolean viewModel = this.viewModel;

        // Get State from ViewModel (State)
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                state = viewModel.get();
            }
        }
        // Only a full invalidation reinstalls listeners and backgrounds; a later setState, with
        // flags 0x1, skips this block and only updates visibility.
        if ((dirtyFlags & 0x4L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.infoButton, this.clickListener8, null);
            // Both buttons get a ripple background whose corner radius comes from the same
            // dimension resource, read in pixels by getDimension.
            float editButtonRadius = this.cancelButton.getResources().getDimension(app.di2.DimenRes.cornerRadius);
            app.binding.ViewExtensionsKt.setRippleBackground(this.cancelButton, null, editButtonRadius, null, java.lang.Boolean.TRUE);
            app.binding.ViewExtensionsKt.setClickListener(this.cancelButton, this.clickListener2, null);
            app.binding.ViewExtensionsKt.setClickListener(this.deleteButton, this.clickListener4, null);
            app.binding.ViewExtensionsKt.setClickListener(this.logoImage, this.clickListener1, null);
            // The title text is underlined and also clickable, through the listener built with id
            // 8.
            app.binding.TextViewUtilsKt.setUnderline(this.titleText, true);
            app.binding.ViewExtensionsKt.setClickListener(this.titleText, this.clickListener3, null);
            app.binding.ViewExtensionsKt.setClickListener(this.refreshButton, this.clickListener5, null);
            float sourceButtonRadius = this.actionButton.getResources().getDimension(app.di2.DimenRes.cornerRadius);
            app.binding.ViewExtensionsKt.setRippleBackground(this.actionButton, null, sourceButtonRadius, null, java.lang.Boolean.TRUE);
            app.binding.ViewExtensionsKt.setClickListener(this.actionButton, this.clickListener7, null);
            app.binding.ViewExtensionsKt.setClickListener(this.backButton, this.clickListener6, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            app.binding.ViewExtensionsKt.setAnimatedVisible(this.coordinatorLayout, state);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // Each case copies presenter into a local before the null check, so a concurrent
        // setPresenter cannot null it between the check and the call; with no presenter a click
        // does nothing, and an id with no case is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean hasPresenter = false;
                // presenter
                app.listener.InventoryListener presenter = this.presenter;
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {
                    // presenter.onClose()
                    presenter.onClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean hasPresenter = false;
                // presenter
                app.listener.InventoryListener presenter = this.presenter;
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {
                    // presenter.onOpen()
                    presenter.onOpen();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean hasPresenter = false;
                // presenter
                app.listener.InventoryListener presenter = this.presenter;
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {
                    // presenter.onRefresh()
                    presenter.onRefresh();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // presenter != null
                boolean hasPresenter = false;
                // presenter
                app.listener.InventoryListener presenter = this.presenter;
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {
                    // presenter.onDelete()
                    presenter.onDelete();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // presenter != null
                boolean hasPresenter = false;
                // presenter
                app.listener.InventoryListener presenter = this.presenter;
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {
                    // presenter.onInfo()
                    presenter.onInfo();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // presenter != null
                boolean hasPresenter = false;
                // presenter
                app.listener.InventoryListener presenter = this.presenter;
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {
                    // presenter.onEditClick()
                    presenter.onEditClick();
                }
                break;
            }
            // Unlike the other cases, this one passes a fixed source constant to the presenter
            // instead of calling a no-argument method.
            case 7: {
                // localize variables for thread safety
                // presenter != null
                boolean hasPresenter = false;
                // presenter
                app.listener.InventoryListener presenter = this.presenter;
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {
                    // presenter.onSourceSelected(app.listener.InventoryListener.InventorySource.TRIPLE)
                    presenter.onSourceSelected(app.listener.InventoryListener.InventorySource.TRIPLE);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // presenter != null
                boolean hasPresenter = false;
                // presenter
                app.listener.InventoryListener presenter = this.presenter;
                // presenter != null
                hasPresenter = (presenter) != (null);
                // presenter != null
                if (hasPresenter) {
                    // presenter.onRemove()
                    presenter.onRemove();
                }
                break;
            }
        }
    }
}
