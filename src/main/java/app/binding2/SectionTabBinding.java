/*
 * Concrete data binding for a single section tab shown as a TextView. setTabModel stores a
 * TabSelectionListener and setTabState a SectionTabUiModel. executeBindings shows the tab's name
 * and mirrors the model's loading ObservableBoolean into the view's selected state; on a full
 * rebind it also installs a ripple background and a click listener. A click routes through
 * onItemClick, which hands the current tab model to the listener, and dirty bits live in one long
 * guarded by the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.telretec.triple.api.model.response.SectionTab;

import app.click.ClickListener;
import app.servicemain.SectionTabUiModel;
import app.servicemain.TabSelectionListener;

public class SectionTabBinding extends BaseDataBinding implements app.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView nameText;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public SectionTabBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SectionTabBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.nameText = (android.widget.TextView) bindings[0];
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean tabViewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                    synchronized (this) {
                        dirtyFlags  |= 0x1L;
                    }
                return true;
            }
        }
        return false;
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
            // Bit 3 alone; masks 0xd, 0xc and 0x8 all include it, so one pass after this sets the
            // text, the selection, the ripple and the click handling.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Reads both fields at click time, so a listener set after binding takes effect without a
     * rebind. Nothing happens while no listener is set, and a null tab model is passed through as
     * is.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        TabSelectionListener controller = primaryModel;
        SectionTabUiModel tabViewModel = secondaryModel;

        if (controller != null) {
            controller.onTabSelected(tabViewModel);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 31 :
                setTabModel((TabSelectionListener) variable);
                return true;
            case 49 :
                setTabState((SectionTabUiModel) variable);
                return true;
        }
        return false;
    }

    public void setTabModel(TabSelectionListener controller) {
        this.primaryModel = controller;
        synchronized(this) {
            // No mask in executeBindings tests bit 1, because the listener only matters when a
            // click occurs.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setTabState(SectionTabUiModel tabViewModel) {
        this.secondaryModel = tabViewModel;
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
        java.lang.String tabViewModelTabName = null;
        // Stays false when the model or its loading field is null, leaving the view unselected.
        boolean tabViewModelLoadingGet = false;
        SectionTabUiModel tabViewModel = secondaryModel;

        // 0xd is bits 0, 2 and 3. The name lookup inside narrows to 0xc, bits 2 and 3, because a
        // loading change does not alter the tab's name.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {
                SectionTab tabViewModelTab = (tabViewModel != null) ? tabViewModel.getTab() : null;

                if (tabViewModelTab != null) {
                    tabViewModelTabName = tabViewModelTab.getName();
                }
            }

            // Re-registered on each such pass so the listener follows the loading field of
            // whichever model is current; with a null model the default false is used.
            androidx.databinding.ObservableBoolean tabViewModelLoading = (tabViewModel != null) ? tabViewModel.getLoading() : null;
            updateRegistration(0, tabViewModelLoading);

            if (tabViewModelLoading != null) {
                tabViewModelLoadingGet = tabViewModelLoading.get();
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, tabViewModelTabName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.nameText.setSelected(tabViewModelLoadingGet);
        }
        // One-time setup: the ripple radius comes from the tabRippleRadius dimension, and the
        // click listener created in the constructor is attached.
        if ((dirtyFlags & 0x8L) != 0) {
            View view = this.nameText;
            app.binding.ViewExtensionsKt.setRippleBackground(view, null, view.getResources().getDimension(app.di2.DimenRes.tabRippleRadius), null, Boolean.TRUE);
            app.binding.ViewExtensionsKt.setClickListener(this.nameText, this.clickListener, null);
        }
    }
    // bit 0: observed field, bits 1-2: variables, bit 3: one-time bindings
    private  long dirtyFlags = 0xffffffffffffffffL;
}
