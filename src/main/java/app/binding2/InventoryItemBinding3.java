/*
 * Binds an inventory item screen: an icon loaded from the item image, a price view shown or hidden
 * by a checked flag, six click targets, and an included layout that receives the presenter and the
 * loading state. Each setter stores its value, sets one dirty bit and requests a rebind. The item
 * and loading-state observables are also registered, so their own changes set bits through
 * onFieldChange. executeBindings takes the bits, updates only the views whose masks match, and
 * then runs the included binding. Every click passes through one ClickListener per view into
 * onItemClick, which reads the current presenter at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.listener.InventoryListener;
import res.R;

public class InventoryItemBinding3 extends InventoryItemBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, holds one include. The include is stored at bindings slot 7 and is
        // passed to the superclass as the included ActionBarBinding3.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"layout_triple_login"},
            new int[] {7},
            new int[] {R.layout.layout_triple_login});
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions, and they take slots 8 to 12 of the 13-slot
        // array. Slots 1 to 6 hold the bound views.
        sViewsWithIds.put(R.id.effect, 8);
        sViewsWithIds.put(R.id.scrollView, 9);
        sViewsWithIds.put(R.id.buttonLayout, 10);
        sViewsWithIds.put(R.id.imageShare, 11);
        sViewsWithIds.put(R.id.closeBtn, 12);
    }
    // views
    @NonNull
    private final FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public InventoryItemBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private InventoryItemBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields: item (0), toolbar (1) and viewModel (2),
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (TextView) bindings[4]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (ActionBarBinding3) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.Button) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        // Registers the included layout's binding as a child of this one.
        setContainedBinding(this.includedBinding);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.priceView.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new ClickListener(this, 4);
        mCallback6 = new ClickListener(this, 6);
        mCallback2 = new ClickListener(this, 2);
        mCallback5 = new ClickListener(this, 5);
        mCallback1 = new ClickListener(this, 1);
        mCallback3 = new ClickListener(this, 3);
        // This runs after the listeners exist, because the first pass (full-rebind bit 0x20)
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The included layout is invalidated too, so a full rebind also refreshes it.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings runs the
        // include as its last step.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 44, 31, 99 and 81 route to the four setters. Any other id returns false.
        boolean variableSet = true;
        if (44 == variableId) {
            setItem((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.InventoryItem>) variable);
        }
        else if (31 == variableId) {
            setPresenter((InventoryListener) variable);
        }
        else if (99 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (81 == variableId) {
            setViewModel((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable androidx.databinding.ObservableField<com.telretec.triple.api.model.response.InventoryItem> Item) {
        // Subscribes local field 0 to this ObservableField. A later set on the field then reaches
        // onChangeItem and marks bit 0x1 without any setter call.
        updateRegistration(0, Item);
        this.items = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setPresenter(@Nullable InventoryListener Presenter) {
        // The presenter is not observed, so only this setter marks its bit 0x8.
        this.listener = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setChecked(@Nullable java.lang.Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }
    public void setViewModel(@Nullable androidx.databinding.ObservableBoolean ViewModel) {
        // Registered as local field 2, so toggling the ObservableBoolean marks bit 0x4 through
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.loadingState = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included layout follows the same lifecycle as this one.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((androidx.databinding.ObservableField<com.telretec.triple.api.model.response.InventoryItem>) object, fieldId);
            case 1 :
                return onChangeToolbar((ActionBarBinding3) object, fieldId);
            case 2 :
                return onChangeViewModel((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(androidx.databinding.ObservableField<com.telretec.triple.api.model.response.InventoryItem> Item, int fieldId) {
        // fieldId 0 is the whole-value change that an ObservableField reports when it is set.
        // Other ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ActionBarBinding3 Toolbar, int fieldId) {
        // The same rule applies to the included toolbar binding, whose changes mark bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
            // The bits are taken and cleared in one locked step, so changes made during binding
            // set new bits and schedule another pass.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.telretec.triple.api.model.response.InventoryItem> Item = items;
        InventoryListener Presenter = listener;
        java.lang.Boolean Checked = checked;
        androidx.databinding.ObservableBoolean ViewModel = loadingState;
        java.lang.Boolean CheckedViewVISIBLEViewGONE = false;
        com.telretec.triple.api.model.response.InventoryItem ItemGet = null;
        java.lang.String ItemImage = null;
        java.lang.Boolean checkedInvertBoolean = false;

        // Mask 0x21 is the item bit or the full-rebind bit. A null field or a null value leaves
        // the image URL null.
        if ((dirtyFlags & 0x21L) != 0) {
                if (Item != null) {
                    // read item.get()
                    ItemGet = Item.get();
                }


                if (ItemGet != null) {
                    // read item.image
                    ItemImage = ItemGet.getImage();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // read InvertBoolean(checked)
                checkedInvertBoolean = !(androidx.databinding.ViewDataBinding.safeUnbox(Checked));


                // read InvertBoolean(checked) ? VISIBLE : GONE
                CheckedViewVISIBLEViewGONE = checkedInvertBoolean ? true : false;
        }
        // Mask 0x24 is the loading-state bit or the full-rebind bit.
        if ((dirtyFlags & 0x24L) != 0) {
                if (ViewModel != null) {
                    // read viewModel
                    ViewModel.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewUtilsKt.setUnderline(this.titleView, true);
            ViewExtensionsKt.setClickListener(this.titleView, mCallback4, null);
            ViewExtensionsKt.setClickListener(this.iconView, mCallback1, null);
            ViewExtensionsKt.setRippleBackground(this.actionButton, null, this.actionButton.getResources().getDimension(R.dimen.second_padding_space), null, true);
            ViewExtensionsKt.setClickListener(this.actionButton, mCallback2, null);
            ViewExtensionsKt.setRippleBackground(this.secondaryButton, null, this.secondaryButton.getResources().getDimension(R.dimen.second_padding_space), null, true);
            ViewExtensionsKt.setClickListener(this.secondaryButton, mCallback3, null);
            ViewExtensionsKt.setClickListener(this.priceView, mCallback6, null);
            TextViewUtilsKt.setUnderline(this.countView, true);
            ViewExtensionsKt.setClickListener(this.countView, mCallback5, null);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Only the image URL is passed; every other argument of loadImage is null.
            ImageViewBindingAdapterKt.loadImage(this.iconView, ItemImage, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Mask 0x28 is the presenter bit or a full rebind. The include receives the same
            // presenter that the clicks here use.
            this.includedBinding.setPresenter(Presenter);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Mask 0x24 pushes the current loading-state observable into the include, even when it
            // is null.
            this.includedBinding.setState(ViewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Mask 0x30 is the checked bit or a full rebind.
            ViewExtensionsKt.setVisibleOrGone(this.priceView, CheckedViewVISIBLEViewGONE);
        }
        // Runs last, so the include sees the presenter and the state that were just set above.
        executeBindingsOn(includedBinding);
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The fields listener and items are read at click time, so a presenter set after binding
        // is used without a rebind. With no presenter, every target does nothing.
        switch(sourceId) {
            case 1: {
                com.telretec.triple.api.model.response.InventoryItem viewModelItemGet = null;
                InventoryListener listener = this.listener;
                androidx.databinding.ObservableField<com.telretec.triple.api.model.response.InventoryItem> viewModelItem = items;
                viewModelItemGet = null;

                // This branch needs both a presenter and an item field. The item inside the field
                // may still be null, and it is passed on as it is.
                if (((listener) != null) && ((viewModelItem) != null)) {
                    viewModelItemGet = viewModelItem.get();


                    listener.onItemAction(viewModelItemGet);
                }
                break;
            }
            case 2: {

                InventoryListener mPresenterOnSourceSelectedINTEGRATED = listener;
                if ((mPresenterOnSourceSelectedINTEGRATED) != null) {
                    InventoryListener.InventorySource mPresenterOnSourceSelectedINTEGRATEDInventorySourceINTEGRATEDEnumValue = InventoryListener.InventorySource.INTEGRATED;


                    // The action button always reports the INTEGRATED source.
                    mPresenterOnSourceSelectedINTEGRATED.onSourceSelected(mPresenterOnSourceSelectedINTEGRATEDInventorySourceINTEGRATEDEnumValue);
                }
                break;
            }
            case 3: {

                InventoryListener mPresenterOnToggle = listener;
                boolean mPresenterOnToggleJavaLangObjectNull = false;


                mPresenterOnToggleJavaLangObjectNull = (mPresenterOnToggle) != null;
                if (mPresenterOnToggleJavaLangObjectNull) {


                    mPresenterOnToggle.onToggle();
                }
                break;
            }
            case 4: {

                InventoryListener mPresenterOnCancel = listener;
                boolean mPresenterOnCancelJavaLangObjectNull = false;


                mPresenterOnCancelJavaLangObjectNull = (mPresenterOnCancel) != null;
                if (mPresenterOnCancelJavaLangObjectNull) {


                    mPresenterOnCancel.onCancel();
                }
                break;
            }
            case 5: {

                InventoryListener mPresenterOnShare = listener;
                boolean mPresenterOnShareJavaLangObjectNull = false;


                mPresenterOnShareJavaLangObjectNull = (mPresenterOnShare) != null;
                if (mPresenterOnShareJavaLangObjectNull) {


                    mPresenterOnShare.onShare();
                }
                break;
            }
            case 6: {

                InventoryListener mPresenterOnGoToMap = listener;
                boolean mPresenterOnGoToMapJavaLangObjectNull = false;


                mPresenterOnGoToMapJavaLangObjectNull = (mPresenterOnGoToMap) != null;
                if (mPresenterOnGoToMapJavaLangObjectNull) {


                    mPresenterOnGoToMap.onGoToMap();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): presenter
        flag 4 (0x10L): checked
        flag 5 (0x20L): null
    flag mapping end*/
}
