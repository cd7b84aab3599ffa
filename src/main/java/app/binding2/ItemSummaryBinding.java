/*
 * Binds one settlement transfer row. The item supplies an order number, a payer, a payee, an
 * amount and a display type, which become a title, a coloured payer line, a coloured payee line
 * with a top margin, and an amount line inside a linear layout. setItem marks bit 0x1 and
 * invalidateAll marks bit 0x4. executeBindings snapshots these bits and, if either is set,
 * recomputes every text, colour, margin and the orientation from the item.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.expense.TransferItem;
import app.expense3.ExpensesUserUiModel;
import expenses.viewmodel.TripExpensesSettleViewModel;

public class ItemSummaryBinding extends ListBaseBinding {

    /**
     * Both tables are null, so mapBindings receives no included layouts and no id-to-slot map.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final TextView subtitleText;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final TextView extraText;
    /**
     * Starts with all bits set, so the binding counts as pending until the first pass clears it;
     * the constructor's invalidateAll replaces this value with 0x4.
     */
    private long dirtyFlags = -1L;

    public ItemSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.valueText = (TextView) bindings[4];
        this.valueText.setTag(null);
        this.extraText = (TextView) bindings[5];
        this.extraText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit and lies inside the 0x5 mask that gates all work in
            // executeBindings, so a rebind with a null item still writes default texts and
            // colours.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for any id other than 49 or 101, so the caller knows the variable does not
     * belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((TransferItem) variable);
        } else if (101 == variableId) {
            setListener((TripExpensesSettleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The bit is set before requestRebind so the scheduled pass sees it; notifyPropertyChanged(49)
     * reports the change to observers of this binding.
     */
    public void setItem(TransferItem item) {
        this.presenter = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Stores the listener only; unlike setItem, it sets no dirty bit and requests no rebind.
     */
    public void setListener(TripExpensesSettleViewModel listener) {
        this.viewModel = listener;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset under the lock, so a setItem call made during this pass
        // re-dirties the binding for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final TransferItem item = this.presenter;
        int subtitleTextColor = 0;
        float extraTextExtraTopMargin = 0;
        int valueTextColor = 0;
        boolean presenterFromIsMe = false;
        boolean presenterToIsMe = false;
        ExpensesUserUiModel presenterTo = null;
        java.lang.String titleTextAndroidStringsText_0 = null;
        ExpensesUserUiModel presenterFrom = null;
        java.lang.String extraTextAndroidStringsPresenterAmountPresenterAmount = null;
        int presenterDisplayType = 0;

        // 0x5 covers both the item bit and the full-rebind bit. With a null item every local keeps
        // its default: order 0 and amount 0 are still formatted into the title and amount strings,
        // both names stay null, and both colours fall back to the active colour.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean presenterFromIsDeactivated = false;
            boolean presenterToIsDeactivated = false;
            double presenterAmount = 0;
            int presenterOrder = 0;
            if (item != null) {
                // read item.from
                presenterFrom = item.getFrom();
                // read item.displayType
                presenterDisplayType = item.getDisplayType();
                // read item.order
                presenterOrder = item.getOrder();
                // read item.to
                presenterTo = item.getTo();
                // read item.amount
                presenterAmount = item.getAmount();
            }
            // from.isMe and from.isDeactivated stay false when the payer is null.
            if (presenterFrom != null) {
                // read item.from.isMe()
                presenterFromIsMe = presenterFrom.isMe();
                // read item.from.isDeactivated()
                presenterFromIsDeactivated = presenterFrom.isDeactivated();
            }
            // the dirty flags record which branch each condition takes
            if ((dirtyFlags & 0x5L) != 0) {
                if (presenterFromIsMe) {
                    // Exactly one of 0x40 and 0x20 is set on each pass, so the later 0x60 check
                    // always passes; only 0x40 decides whether the payer name is wrapped in the me
                    // format.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (presenterFromIsDeactivated) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            // the display type is also the layout orientation, so 1 means vertical
            boolean presenterDisplayTypeIsVertical = presenterDisplayType == 1;

            // read @{item.order}
            titleTextAndroidStringsText_0 = titleText.getResources().getString(R.string.order_number_format, presenterOrder);
            // read @{item.amount}
            extraTextAndroidStringsPresenterAmountPresenterAmount = extraText.getResources().getString(
                R.string.amount_format, presenterAmount);

            if((dirtyFlags & 0x5L) != 0) {
                if(presenterDisplayTypeIsVertical) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (presenterTo != null) {
                // read item.to.isMe()
                presenterToIsMe = presenterTo.isMe();
                // read item.to.isDeactivated()
                presenterToIsDeactivated = presenterTo.isDeactivated();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (presenterToIsMe) {
                    // The payee follows the same pattern: 0x100 when it is me, else 0x80, so the
                    // 0x180 check below always passes after a rebind.
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (presenterToIsDeactivated) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // The payer colour follows from.isDeactivated and the payee colour follows
            // to.isDeactivated; each colour is read through getColorFromResource on the view being
            // coloured.
            subtitleTextColor = (presenterFromIsDeactivated) ? (getColorFromResource(subtitleText, R.color.deactivated_text_color)) : (getColorFromResource(subtitleText, R.color.active_text_color));

            // The margin is a dimension from valueText's resources: vertical_top_margin when
            // displayType is 1, and horizontal_top_margin for any other value, including 0 for a
            // null item.
            extraTextExtraTopMargin = ((presenterDisplayTypeIsVertical) ? (valueText.getResources().getDimension(R.dimen.vertical_top_margin)) : (valueText.getResources().getDimension(R.dimen.horizontal_top_margin)));
            valueTextColor = (presenterToIsDeactivated) ? (getColorFromResource(valueText, R.color.deactivated_text_color)) : (getColorFromResource(valueText, R.color.active_text_color));
        }

        java.lang.String presenterToName = null;
        java.lang.String presenterToNameExtravalueTextAndroidResResources = null;
        if ((dirtyFlags & 0x180L) != 0) {
            if (presenterTo != null) {
                // read item.to.name
                presenterToName = presenterTo.getName();
            }
            // Only when bit 0x100 is set is the payee name passed through me_name_format;
            // otherwise the raw name is used below and no format call is made.
            if ((dirtyFlags & 0x100L) != 0) {
                // read @{item.to.name}
                presenterToNameExtravalueTextAndroidResResources = valueText.getResources().getString(R.string.me_name_format, presenterToName);
            }
        }

        java.lang.String presenterFromNameExtra = null;
        java.lang.String presenterFromNameExtrasubtitleTextAndroidResResources = null;
        if ((dirtyFlags & 0x60L) != 0) {
            if (presenterFrom != null) {
                // read item.from.name
                presenterFromNameExtra = presenterFrom.getName();
            }
            // The payer mirrors the payee: bit 0x40 formats the name, and otherwise the name is
            // shown as read.
            if ((dirtyFlags & 0x40L) != 0) {
                // read @{item.from.name}
                presenterFromNameExtrasubtitleTextAndroidResResources = subtitleText.getResources().getString(R.string.me_name_format,
                    presenterFromNameExtra);
            }
        }
        java.lang.String subtitleTextString = null;
        java.lang.String valueTextString = null;

        // Picks between the formatted and raw names by the same isMe flags that set the branch
        // bits, so the choice and the formatting always agree.
        if ((dirtyFlags & 0x5L) != 0) {
            if (presenterFromIsMe) {
                subtitleTextString = presenterFromNameExtrasubtitleTextAndroidResResources;
            } else {
                subtitleTextString = presenterFromNameExtra;
            }
            if (presenterToIsMe) {
                valueTextString = presenterToNameExtravalueTextAndroidResResources;
            } else {
                valueTextString = presenterToName;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleTextAndroidStringsText_0);
            // displayType is passed unchanged to setOrientation, so the same value that picks the
            // margin also sets the layout direction.
            this.contentLayout.setOrientation(presenterDisplayType);
            TextViewBindingAdapter.setText(this.subtitleText, subtitleTextString);
            this.subtitleText.setTextColor(subtitleTextColor);
            ViewExtensionsKt.setTopMargin(this.valueText, extraTextExtraTopMargin);
            TextViewBindingAdapter.setText(this.valueText, valueTextString);
            this.valueText.setTextColor(valueTextColor);
            TextViewBindingAdapter.setText(this.extraText, extraTextAndroidStringsPresenterAmountPresenterAmount);
        }
    }
}
