/*
 * Binds a TitleItem to a header row: titleView shows either a counter string or the item's date
 * label, and mTitleText shows the date label only when the item is not the first day. setData and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. The item's day-state
 * ObservableField is registered as local field 0, so a change to it reaches onFieldChange and
 * marks bit 0x1 without a new setData call.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.di2.AppResources.ResourceIds2;
import app.di2.AppResources.ViewIds;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.expense3.ExpenseRowItem.TitleItem;

public class DetailBinding3 extends BaseDividerBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by id rather than by binding tag; the divider lands in slot 3 of the array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.divider, 3);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    private final TextView mTitleText;

    /**
     * Dirty bits: 0x1 the observed counter changed, 0x2 setData was called, 0x4 invalidateAll was
     * called; 0x8 and 0x10 are only ever set on the local copy inside executeBindings. Starting at
     * -1L keeps every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public DetailBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 the root ConstraintLayout, 1 titleView, 2 mTitleText, 3
        // the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, used by the counter observable that executeBindings
        // registers as id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        this.titleView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleText = (TextView) bindings[2];
        this.mTitleText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Variable id 49 is routed to setData; any other id leaves the binding unchanged and
        // returns false, and a value that is not a TitleItem throws ClassCastException.
        if (49 == variableId) {
            setData((TitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(TitleItem data) {
        this.mItemState = data;
        synchronized(this) {
            // Bit 0x2 makes the next pass reread the item, fetch resources for the date label and
            // rewrite both text views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the counter registered in executeBindings; no other id is
                // handled, so other ids report no change.
                return onChangeCounter((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCounter(ObservableField<Integer> Counter, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks bit 0x1 and returns true, which asks for a rebind; any other
            // field id is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear the flags under the lock so changes arriving during this pass set
            // fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field
        TitleItem data = mItemState;
        // Getter
        String titleViewText = null;
        // Resources are fetched only when the item was set or everything was invalidated (0x2 or
        // 0x4); a counter-only pass (0x1) leaves them null and skips the date label in this block.
        Resources resources = (dirtyFlags & 0x6L) != 0 ? getRoot().getContext().getResources() : null;
        boolean notFirstDay;
        String dateLabel;

        if ((dirtyFlags & 0x7L) != 0) {
            boolean firstDay;
            if (data != null) {
                // read data.firstDay
                firstDay = data.getFirstDay();
            }
            else {
                // A null item counts as not the first day, so the counter branch is taken.
                firstDay = false;
            }
            notFirstDay = !firstDay;
            // Record on the local copy which text source the title needs: 0x10 for the counter
            // string, 0x8 for the date label. Example: setData on an item with firstDay false
            // gives 0x2 | 0x10.
            if ((dirtyFlags & 0x7L) != 0) {
                if (!firstDay) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0 && data != null) {
                // read data.getDateLabel(resources)
                dateLabel = data.getDateLabel(resources);
            }
            else {
                dateLabel = null;
            }
        }
        else {
            notFirstDay = false;
            dateLabel = null;
        }
        // Covers a counter-only pass on a first-day item: 0x1 alone left dateLabel null above, so
        // the date label is read again here before titleView is set.
        if ((dirtyFlags & 0x8L) != 0) {
            Resources rootResources = getRoot().getContext().getResources();
            if (data != null) {
                dateLabel = data.getDateLabel(rootResources);
            }
        }
        String counterText;
        if ((dirtyFlags & 0x10L) != 0) {
            ObservableField<Integer> counter;
            if (data != null) {
                // read data.counter
                counter = data.getDayState();
            }
            else {
                counter = null;
            }
            // Rebinds local field 0 to the current item's counter, or clears it when the item or
            // counter is null, so later counter changes reach onChangeCounter.
            updateRegistration(0, counter);
            // counterGet is null when there is no counter; it is still passed as the format
            // argument of the Counter string.
            Integer counterGet = counter != null ? counter.get() : null;
            // read @string/Counter
            counterText = titleView.getResources().getString(ResourceIds2.Counter, counterGet);
        }
        else {
            counterText = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: firstDay false with a counter of 3 shows the Counter string formatted with
            // 3; firstDay true shows the date label instead.
            titleViewText = notFirstDay ? counterText : dateLabel;
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleViewText);
        }
        // mTitleText changes only when the item is set or everything is invalidated, so a counter
        // change leaves it as is; it is visible only when the item is not the first day.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, dateLabel);
            ViewExtensionsKt.setVisibleOrGone(this.mTitleText, notFirstDay);
        }
    }
}
