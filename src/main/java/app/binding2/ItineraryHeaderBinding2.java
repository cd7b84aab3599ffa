/*
 * Keeps the header text in step with an observable count. Each pass that touches the item
 * re-registers local field slot 0 on the item's count ObservableField, so a later set() on it
 * comes back through onFieldChange and schedules another pass. Setters and the field callback only
 * mark bits and request a rebind. executeBindings snapshots and clears the bits under the lock,
 * then rereads only what those bits need.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.ItineraryListItem2;

/**
 * Binds an itinerary header: title shows itineraryModel.count, description shows
 * itineraryModel.limitLabel, and a tap on the root calls itemModel.onAddClick(). Dirty bits: 1
 * count field changed, 2 view model set, 4 item handler set, 8 full rebind.
 */
public class ItineraryHeaderBinding2 extends ItineraryTextPairBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRoot;
    private final View.OnClickListener mCallback;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 8 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;

    public ItineraryHeaderBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0 and the two TextViews at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItineraryHeaderBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the one observable that executeBindings
        // registers, the item's count.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[2]
        );
        this.title.setTag(null);
        this.description.setTag(null);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        // listeners
        mCallback = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * ObservableField reports its changes with field id 0, so only that id marks bit 1; returning
     * true tells the base class a rebind is needed.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the count field registered in executeBindings, which is
                // why the cast to ObservableField<String> matches.
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * sourceId is ignored because mCallback is the only listener. itemModel is read at tap time,
     * and onAddClick runs only when it is non-null.
     */
    @Override
    public final void onItemClick(int sourceId, View v) {
        // presenter
        ItineraryItemListener presenter = itemModel;


        boolean itemModelJavaLangObjectNull = false;

        itemModelJavaLangObjectNull = (presenter) != (null);
        if (itemModelJavaLangObjectNull) {

            presenter.onAddClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 31 fills itemModel, the click target, and id 49 fills itineraryModel, the text
            // source; any other id returns false.
            case 31 : {
                setViewModel((ItineraryItemListener) variable);
                return true;
            }
            case 49 : {
                setItemHandler((ItineraryListItem2.ItineraryAddItem) variable);
                return true;
            }
        }
        return false;
    }

    public void setViewModel(ItineraryItemListener ViewModel) {
        this.itemModel = ViewModel;
        synchronized(this) {
            // Bit 2 is in neither 0xd nor 0xc, so setting the click handler redraws nothing.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItemHandler(ItineraryListItem2.ItineraryAddItem ItemHandler) {
        this.itineraryModel = ItemHandler;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock shared with the setters and onChangeViewModelTitle, so
        // a count change arriving mid-pass sets a new bit and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field itineraryModel
        ItineraryListItem2.ItineraryAddItem itineraryModel = this.itineraryModel;

        // field itineraryModel.count
        ObservableField<java.lang.String> itineraryModelCount = null;
        // read itineraryModel.count value
        java.lang.String itineraryModelCountDirtyText = null;

        // read itineraryModel.limitLabel
        java.lang.String itineraryModelLimitLabel = null;

        // 0xd is bits 1, 4 and 8, so a count change, a new item or a full rebind all reread the
        // count.
        if ((dirtyFlags & 0xdL) != 0) {

            if (itineraryModel != null) {
                // read itineraryModel.count
                itineraryModelCount = itineraryModel.getCount();
            }
            // Registration runs even when the count is null, which drops any listener left on a
            // previous item's count.
            updateRegistration(0, itineraryModelCount);

            if (itineraryModelCount != null) {
                // read itineraryModel.count value
                itineraryModelCountDirtyText = itineraryModelCount.get();
            }
            // 0xc leaves out bit 1, so a count change alone does not reread limitLabel. Example:
            // dirtyFlags 1 gives 1 & 0xc = 0 and only the title updates; dirtyFlags 4 passes both
            // masks and both texts update.
            if((dirtyFlags & 0xcL) != 0) {
                if(itineraryModel != null) {
                    // read itineraryModel.limitLabel
                    itineraryModelLimitLabel = itineraryModel.getLimitLabel();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.title, itineraryModelCountDirtyText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.description, itineraryModelLimitLabel);
        }
        // The ripple background and the click listener are installed only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewExtensionsKt.setRippleBackground(this.mRoot,
                null,
                this.mRoot.getResources().getDimension(DimenRes.headerCornerRadius),
                null,
                true
            );
            ViewExtensionsKt.setClickListener(this.mRoot, this.mCallback, null);
        }
    }
}
