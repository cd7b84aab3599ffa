/*
 * Binds a title row of the expense list: a title text view, a date label text view and a divider
 * inside a ConstraintLayout. setItem stores the row item and marks it dirty, and executeBindings
 * picks the title from the item's first-day flag. On the first day the title shows the item's date
 * label; otherwise it shows a counter string built from the item's observable day state, which the
 * pass subscribes to so later changes re-run it. Setters, the observable callback and
 * invalidateAll set bits in mDirtyFlags under a lock, and executeBindings reads and clears them.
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
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.expense3.ExpenseRowItem;
import app.res.Ids;
import app.di2.AppResources;
import expenses.viewmodel.TripExpensesViewModel;

public class CountLabelBinding3 extends TextCardBinding4  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider is found by its view id rather than by a binding tag, and it lands in slot 3
        // of the four-slot bindings array.
        sViewsWithIds.put(Ids.dividerId, 3);
    }
    /**
     * Dirty bits: 0x1 day state changed, 0x2 item replaced, 0x8 full rebind; 0x10 and 0x20 are
     * added only inside executeBindings to mark the first-day or later-day branch. Starting at -1
     * keeps the binding pending until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final TextView dateLabelView;


    public CountLabelBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CountLabelBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (slot 0, the item's day state) is declared, and the views in slots
        // 1, 3 and 0 go to the superclass; slot 2 is kept here as the date label.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (View) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.dateLabelView = (TextView) bindings[2];
        this.dateLabelView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeItemDayState(ObservableField<Integer> itemDayState, int fieldId) {
        // Only a change to the whole field (id 0) sets bit 0x1; returning true tells the base
        // class that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (localFieldId != 0) {
            return false;
        }
        return onChangeItemDayState((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((ExpenseRowItem.TitleItem) variable);
        }
        else if (101 == variableId) {
            setListener((TripExpensesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 makes the next executeBindings re-read both the first-day flag and the date label.
     */
    public void setItem(ExpenseRowItem.TitleItem Item) {
        this.sectionHolder = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Only stores the listener: it sets no dirty bit, requests no rebind, and executeBindings does
     * not read it.
     */
    public void setListener(TripExpensesViewModel Listener) {
        this.itemHolder = Listener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpenseRowItem.TitleItem item = this.sectionHolder;
        String titleText = null;
        // Resources are fetched only when the item changed or everything is rebound (mask 0xa =
        // 0x2 | 0x8).
        Resources androidRootViewContextResources = (dirtyFlags & 0xaL) != 0 ? getRoot().getContext().getResources() : null;
        boolean showDayState = false;
        String itemDateLabel = null;

        // Mask 0xb also holds the day-state bit, so a counter change alone re-evaluates the
        // branch. Example: the item is not its first day and its day state changes to 3. Flags are
        // 0x1, so showDayState becomes true and 0x20 is added. The date label is skipped because
        // 0xa is clear, and only the title gets the new counter text.
        if ((dirtyFlags & 0xbL) != 0) {
                boolean itemIsFirstDay = false;
                if (item != null) {
                    // read item.isFirstDay()
                    itemIsFirstDay = item.getFirstDay();
                }
                showDayState = !itemIsFirstDay;
                if (!itemIsFirstDay) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
                if ((dirtyFlags & 0xaL) != 0 && item != null) {
                    // read item.getDateLabel(androidRootViewContextResources)
                    itemDateLabel = item.getDateLabel(androidRootViewContextResources);
                }
        }
        // On the first day the title needs the date label even when only the day state fired and
        // 0xa was clear, so the label is read again here.
        if ((dirtyFlags & 0x10L) != 0) {
            Resources resources = getRoot().getContext().getResources();
            if (item != null) {
                itemDateLabel = item.getDateLabel(resources);
            }
        }
        String dayStateLabel = null;
        if ((dirtyFlags & 0x20L) != 0) {
                ObservableField<Integer> itemDayState = null;
                if (item != null) {
                    // read item.getDayState()
                    itemDayState = item.getDayState();
                }
                // Subscribes slot 0 to the current item's day state so onFieldChange hears later
                // updates; the subscription is refreshed only on the later-day branch.
                updateRegistration(0, itemDayState);
                Integer itemDayStateGet = itemDayState != null ? itemDayState.get() : null;
                dayStateLabel = this.titleView.getResources().getString(AppResources.ResourceIds2.Counter, itemDayStateGet);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            titleText = showDayState ? dayStateLabel : itemDateLabel;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        // The date label view is refreshed only on an item change or a full rebind. It is shown
        // only when the title shows the counter, so on the first day the date appears only in the
        // title.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.dateLabelView, itemDateLabel);
            ViewExtensionsKt.setVisibleOrGone(this.dateLabelView, showDayState);
        }
    }
}
