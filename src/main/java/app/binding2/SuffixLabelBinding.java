/*
 * Binds a row that shows a category amount in a suffix text view, plus an optional label framed by
 * two dividers. Three variables feed it: an observable string on bit 0x1, registered so its
 * changes rebind; a click listener on 0x2; and an AmountCategoryItem on 0x4. invalidateAll sets
 * 0x8 for the full pass. executeBindings derives an icon, the enabled state and a compact amount
 * from the item, and the label text and divider visibility from the observable value. Taps on the
 * suffix text reach onItemClick, which passes the current item to the listener.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.expense.AmountCategoryItem;
import app.expense.ExpenseCategoryListener;
import app.di2.DrawableResources;
import res.StringResources;
import app.feature.image.SuffixTextViewKt;

public class SuffixLabelBinding extends BaseCurationDataBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout container;

    @NonNull
    private final com.telretec.triple.view.widget.SuffixTextView suffixText;

    @NonNull
    private final com.telretec.triple.view.widget.DividerView topDivider;

    @NonNull
    private final android.widget.TextView label;

    @NonNull
    private final com.telretec.triple.view.widget.DividerView bottomDivider;

    private final android.view.View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    public SuffixLabelBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Five slots are filled by position: 0 container, 1 suffix text, 2 top divider, 3 label, 4
        // bottom divider. All are found by tag, since sViewsWithIds is null.
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    private SuffixLabelBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // A local field count of 1 reserves the single observable slot, which setItemsObservable
        // registers at index 0.
        super(_bindingComponent, _root, 1
            );
        this.container = (android.widget.LinearLayout) _bindings[0];
        this.container.setTag(null);
        this.suffixText = (com.telretec.triple.view.widget.SuffixTextView) _bindings[1];
        this.suffixText.setTag(null);
        this.topDivider = (com.telretec.triple.view.widget.DividerView) _bindings[2];
        this.topDivider.setTag(null);
        this.label = (android.widget.TextView) _bindings[3];
        this.label.setTag(null);
        this.bottomDivider = (com.telretec.triple.view.widget.DividerView) _bindings[4];
        this.bottomDivider.setTag(null);
        setRootTag(_root);
        // This listener uses source id 1. onItemClick ignores the id because only the suffix text
        // is clickable.
        clickListener = new ClickListener(this, 1);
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
            // 0x8 is the full-bind bit. No setter sets it, so the click listener is attached only
            // on invalidateAll passes.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the observable string. A change to it sets bit 0x1, so the label block
                // runs again.
                return onChangeSuffix((ObservableField<String>) _observable, fieldId);
        }
        return false;
    }
    private boolean onChangeSuffix(ObservableField<String> Suffix, int fieldId) {
        // Field id 0 means the observable's value changed. Any other field id returns false and
        // schedules no rebind.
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
        // Ids 90, 31 and 49 map to the observable, the listener and the item. Unknown ids return
        // false.
        if (90 == variableId) {
            setItemsObservable((androidx.databinding.ObservableField<String>) variable);
        }
        else if (31 == variableId) {
            setViewModelSecondary((ExpenseCategoryListener) variable);
        }
        else if (49 == variableId) {
            setViewModelPrimary((AmountCategoryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModelSecondary(ExpenseCategoryListener ViewModelSecondary) {
        this.viewModelSecondary = ViewModelSecondary;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setViewModelPrimary(AmountCategoryItem ViewModelPrimary) {
        this.viewModelPrimary = ViewModelPrimary;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setItemsObservable(androidx.databinding.ObservableField<String> ItemsObservable) {
        // Replaces the field observed in slot 0. Later set calls on the new ObservableField then
        // reach onChangeSuffix, while the previous field is no longer observed.
        updateRegistration(0, ItemsObservable);
        this.itemsObservable = ItemsObservable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.databinding.ObservableField<String> itemsObservable = this.itemsObservable;
        java.lang.String itemsObservableGet = null;
        android.graphics.drawable.Drawable viewModelPrimaryIconGetJavaLangObjectNull = null;
        AmountCategoryItem viewModelPrimary = this.viewModelPrimary;
        java.lang.String viewModelPrimaryCompactAmount = null;
        double viewModelPrimaryAmount = 0.0;
        boolean viewModelPrimaryAmountDouble0 = false;

        // Mask 0xc covers the item bit and the full-bind bit. A null item leaves the amount at 0.0
        // and the compact amount null, so the row shows no icon and is disabled. For example, an
        // amount of 12.5 compares greater than 0, loads the suffix icon and enables the view.
        if ((dirtyFlags & 0xcL) != 0) {


                if (viewModelPrimary != null) {
                    // read viewModelPrimary.compactAmount
                    viewModelPrimaryCompactAmount = viewModelPrimary.getCompactAmount();
                    // read viewModelPrimary.amount
                    viewModelPrimaryAmount = viewModelPrimary.getAmount();
                }


                // read viewModelPrimary.amount > 0
                viewModelPrimaryAmountDouble0 = (viewModelPrimaryAmount) > (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelPrimaryAmountDouble0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModelPrimary.amount > 0 ? suffix icon : null
                viewModelPrimaryIconGetJavaLangObjectNull = (viewModelPrimaryAmountDouble0) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(suffixText.getContext(), DrawableResources.suffixIcon)) : (null);
        }
        boolean itemsObservableGetJavaLangStringNull = false;
        java.lang.String labelGetResourcesGetStringLabelResJavaLangStringItemsObservableGet = null;
        android.content.res.Resources labelResources = null;
        // Mask 0x9 covers the observable bit and the full-bind bit. A null field or a null value
        // hides the label and both dividers. The label text is still formatted, with a null
        // argument.
        if ((dirtyFlags & 0x9L) != 0) {


                if (itemsObservable != null) {
                    // read itemsObservable.get()
                    itemsObservableGet = itemsObservable.get();
                }


                // read itemsObservable.get() != null
                itemsObservableGetJavaLangStringNull = (itemsObservableGet) != (null);


                // read label.getResources()
                labelResources = label.getResources();



                // read label.getResources().getString(StringResources.suffixLabelFormat, itemsObservable.get())
                labelGetResourcesGetStringLabelResJavaLangStringItemsObservableGet = labelResources.getString(StringResources.suffixLabelFormat, itemsObservableGet);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The drawable, enabled state and suffix text are applied together from one reading of
            // the amount. A zero or negative amount removes the icon and disables the view, and
            // the three trailing arguments to setSuffixText are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.suffixText, viewModelPrimaryIconGetJavaLangObjectNull);
            this.suffixText.setEnabled(viewModelPrimaryAmountDouble0);
            SuffixTextViewKt.setSuffixText(this.suffixText, viewModelPrimaryCompactAmount, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setClickListener(this.suffixText, clickListener, null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // All three views share one visibility flag, so the dividers appear only when the
            // label does.
            ViewExtensionsKt.setVisibleOrGone(this.topDivider, itemsObservableGetJavaLangStringNull);
            ViewExtensionsKt.setVisibleOrGone(this.label, itemsObservableGetJavaLangStringNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelGetResourcesGetStringLabelResJavaLangStringItemsObservableGet);
            ViewExtensionsKt.setVisibleOrGone(this.bottomDivider, itemsObservableGetJavaLangStringNull);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // The fields are read at tap time. Without a listener the tap does nothing, and the item
        // may be null.
        ExpenseCategoryListener viewModelSecondary = this.viewModelSecondary;
        AmountCategoryItem viewModelPrimary = this.viewModelPrimary;
        if ((viewModelSecondary != null)) {
            viewModelSecondary.onCategoryClick(viewModelPrimary);
        }
    }

}
