/*
 * Binds a row that shows either a count label or a loading icon, depending on the item's loading
 * flag. setItem and setViewModel store the item and a listener. executeBindings registers the
 * item's count and loading observables as local slots 0 and 1, so their changes come back through
 * onFieldChange and rebind only the affected views. A tap on the root layout reaches onItemClick,
 * which passes the item to the listener's onModelAction. The bits are 0x1 count, 0x2 loading, 0x4
 * listener, 0x8 item and 0x10 full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;
import res.StringRes;
import app.di2.ViewIds;

import com.telretec.triple.view.widget.LoadingIconView;

public class LoadingCountBinding extends ViewHolderBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // This view is found by its id, not by a binding tag. It lands in slot 3 of the bindings
        // array, which goes to the superclass.
        sViewsWithIds.put(ViewIds.anchor_view, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView countLabel;
    @NonNull
    private final com.telretec.triple.view.widget.LoadingIconView loadingView;
    private final android.view.View.OnClickListener rootLayoutAndroidViewViewOnClickListener;

    public LoadingCountBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the count label, 2 the loading view, 3 the view
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoadingCountBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 matches the two observable slots, 0 and 1, registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.countLabel = (android.widget.TextView) bindings[1];
        this.countLabel.setTag(null);
        this.loadingView = (com.telretec.triple.view.widget.LoadingIconView) bindings[2];
        this.loadingView.setTag(null);
        setRootTag(root);
        // listeners
        rootLayoutAndroidViewViewOnClickListener = new ClickListener(this, 1);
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (31 == variableId) {
                setViewModel((ReplyItemListener) variable);
            }
            else if (49 == variableId) {
                setItem((ReplyItem.MoreChildrenItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(ReplyItemListener ViewModel) {
        this.secondCallback = ViewModel;
        synchronized(this) {
            // No mask in executeBindings contains 0x4, so a new listener only triggers an empty
            // pass. onItemClick reads the listener at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(ReplyItem.MoreChildrenItem Item) {
        this.firstCallback = Item;
        synchronized(this) {
            // 0x8 is in both field masks, 0x19 and 0x1a, so a new item re-reads and re-registers
            // both observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the count and slot 1 the loading flag, matching the updateRegistration
                // calls below.
                return onChangeItemCount((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeItemLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemCount(ObservableField<Integer> ItemCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemLoading(ObservableBoolean ItemLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        ReplyItem.MoreChildrenItem item = firstCallback;
        // !item.loading.get()
        boolean itemNotLoading = false;
        // item.loading.get()
        boolean itemLoadingGet;
        String countLabelText;

        // 0x1b is count, loading, item and full rebind. The listener bit on its own skips all
        // work.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Integer> itemCount;
                if (item != null) {
                    // read item.childCount
                    itemCount = item.getChildCount();
                } else {
                    itemCount = null;
                }
                // Registering null when there is no item removes the listener left on a previous
                // item's count.
                updateRegistration(0, itemCount);
                // read item.childCount.get()
                Integer itemCountGet = itemCount != null ? itemCount.get() : null;
                // The boxed count is passed as the format argument of the string resource; it is
                // null when there is no item or no count.
                countLabelText = countLabel.getResources().getString(StringRes.loading_count_label, itemCountGet);
            } else {
                countLabelText = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean itemLoading;
                if (item != null) {
                    // read item.loading
                    itemLoading = item.getLoading();
                } else {
                    itemLoading = null;
                }
                updateRegistration(1, itemLoading);
                boolean loading = false;
                if (itemLoading != null) {
                    // read item.loading.get()
                    loading = itemLoading.get();
                }
                itemLoadingGet = loading;
                // Both flags come from one read. So only one of the count label and the loading
                // view is visible at a time, and the row is disabled while loading.
                itemNotLoading = !loading;
            } else {
                itemLoadingGet = false;
            }
        } else {
            itemLoadingGet = false;
            countLabelText = null;
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            ViewExtensionsKt.setEnabledState(this.rootLayout, itemNotLoading);
            ViewExtensionsKt.setVisibleOrGone(this.countLabel, itemNotLoading);
            ViewExtensionsKt.setVisibleOrGone(this.loadingView, itemLoadingGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener depends on no variable, so it is attached only on a full rebind.
            ViewExtensionsKt.setClickListener(this.rootLayout, this.rootLayoutAndroidViewViewOnClickListener, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.countLabel, countLabelText);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ReplyItemListener viewModel = secondCallback;
        // item
        ReplyItem.MoreChildrenItem item = firstCallback;

        // With no listener the tap is dropped. The item is passed even when it is null.
        if (viewModel != null) {
            viewModel.onModelAction(item);
        }
    }
}
