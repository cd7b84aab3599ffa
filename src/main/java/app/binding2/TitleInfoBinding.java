/*
 * Binds a header row. The subtitle view shows the title observable of a FeedItem.HeaderItem, and
 * clicks on the inner container go to a FeedHandler with the clicked view and that header.
 * setUiState raises 0x4, a title change raises 0x1 and invalidateAll sets 0x8, and executeBindings
 * re-reads the title under any of them. setViewModel raises 0x2, which no mask tests, so the
 * handler matters only when onItemClick reads it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.feed2.FeedHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;
import feed.item.FeedItem;

public class TitleInfoBinding extends BaseFooterBinding 
        implements app.click.ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expressions get fixed indices after the bound ones: the
        // divider 3, the background 4 and the title text 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.di2.ViewIds.dividerView, 3);
        sViewsWithIds.put(app.di2.ViewIds.backgroundView, 4);
        sViewsWithIds.put(app.di2.ViewIds.titleText, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView00;
    @NonNull
    private final ConstraintLayout mboundView01;
    private final android.view.View.OnClickListener mCallback1;

    public TitleInfoBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six views in total: 0 and 1 are the bound containers, 2 is the third bound
        // view (a TextView), and 3 to 5 come from the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TitleInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the title field.
        super(bindingComponent, root, 1
            , (View) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (View) bindings[3]
            );
        this.mboundView00 = (ConstraintLayout) bindings[0];
        this.mboundView00.setTag(null);
        this.mboundView01 = (ConstraintLayout) bindings[1];
        this.mboundView01.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the field is set when the first bind attaches it to the
        // inner container.
        mCallback1 = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 alone; mask 0xd and the listener check both contain it, so the first bind
                // sets the click listener and the subtitle.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Id 31 is the handler and 49 the header item; other ids return false.
        boolean variableSet = true;
        if (31 == variableId) {
            setViewModel((FeedHandler) variable);
        }
        else if (49 == variableId) {
            setUiState((FeedItem.HeaderItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(FeedHandler ViewModel) {
        this.stateHolder = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setUiState(FeedItem.HeaderItem UiState) {
        this.dataItem = UiState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUiStateTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUiStateTitle(androidx.databinding.ObservableField<java.lang.String> UiStateTitle, int fieldId) {
        // fieldId 0 is the whole-value change; other ids are ignored and no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during the bind schedules another
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String uiStateTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> UiStateTitle = null;
        feed.item.FeedItem.HeaderItem uiState = dataItem;

        // 0xd is invalidation, header and title slot, so a handler change alone (0x2) skips it. A
        // null header or title field sets the subtitle to null text and leaves slot 0
        // unregistered.
        if ((dirtyFlags & 0xdL) != 0) {

                if (uiState != null) {
                    // read UiState.title
                    UiStateTitle = uiState.getTitles();
                }
                updateRegistration(0, UiStateTitle);

                if((dirtyFlags & 0xdL) != 0) {
                if (UiStateTitle != null) {
                    // read UiState.title.get()
                    uiStateTitleGet = UiStateTitle.get();
                }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidation, since the callback depends on no variable.
            ViewExtensionsKt.setClickListener(this.mboundView01, mCallback1, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, uiStateTitleGet);
        }
    }

    /**
     * callbackArg_0 is ignored. The handler and header are copied to locals, and onHeaderClick
     * runs only when the handler is non-null, with a header that may be null.
     */
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
            app.feed2.FeedHandler stateHolder = null;
            feed.item.FeedItem.HeaderItem dataItem = null;
            boolean stateHolderJavaLangObjectNull = false;

        stateHolder = this.stateHolder;
        dataItem = this.dataItem;

        stateHolderJavaLangObjectNull = (stateHolder) != (null);
        if (stateHolderJavaLangObjectNull) {

            stateHolder.onHeaderClick(callbackArg_1, dataItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): uiState.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): uiState
        flag 3 (0x8L): null
    flag mapping end*/
}
