/*
 * Binds one expense row. It reads observable fields from an ExpenseItem and the select-mode flag
 * from a TripExpensesViewModel, then writes text, visibility, background colour, an icon and click
 * listeners onto views held here and in ContentHeaderBinding. Changes are tracked in the
 * dirtyFlags bitmask: bits 0x1–0x200 mark the ten observable slots, 0x400 the item, 0x800 the view
 * model and 0x1000 a full invalidation. Setters and onFieldChange only set bits and request a
 * rebind. executeBindings later takes and clears the mask, re-reads the affected values,
 * re-registers observers and updates only the views tied to those bits.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ColorResources;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import app.expense3.ExpenseRowItem.ExpenseItem;
import app.extension.ContextUtilsKt;
import expenses.viewmodel.TripExpensesViewModel;

public class ProductItemBinding2 extends ContentHeaderBinding implements ClickListener.ClickCallback {

    /**
     * Null because this layout has no included layouts.
     */
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids that carry no binding expression to fixed slots 12–15 of the bindings
        // array, so mapBindings can place them there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider_top, 12);
        sViewsWithIds.put(ViewIds.menu_button, 13);
        sViewsWithIds.put(ViewIds.content_layout, 14);
        sViewsWithIds.put(ViewIds.divider_bottom, 15);
    }

    // views
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    private final TextView subtitleText2;
    @NonNull
    private final ImageButton actionButton;
    @NonNull
    private final TextView personalView;

    @NonNull
    private final ConstraintLayout badgeContainer;

    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener actionClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x1000.
     * Every read and write goes through synchronized (this), so setters, observable callbacks and
     * executeBindings never interleave on it.
     */
    private long dirtyFlags = -1;

    public ProductItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, indices 0–15, covering both tagged views and the
        // four id-only views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ProductItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable slots, matching cases 0–9 of onFieldChange and the
        // updateRegistration calls in executeBindings. The remaining arguments are views picked
        // from the array by index for the superclass to store.
        super(bindingComponent, root, 10
                , (TextView) bindings[9]
                , (TextView) bindings[4]
                , (TextView) bindings[7]
                , (View) bindings[15]
                , (ImageButton) bindings[13]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[8]
                , (TextView) bindings[10]
                , (View) bindings[12]
                , (ConstraintLayout) bindings[14]
                , (TextView) bindings[3]
        );

        // The tags were only needed by mapBindings to locate these views, so each is cleared once
        // the view sits in its slot.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.tagLayout.setTag(null);
        this.priceText.setTag(null);
        this.countText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleText2 = (TextView) bindings[11];
        this.subtitleText2.setTag(null);
        this.actionButton = (ImageButton) bindings[2];
        this.actionButton.setTag(null);
        this.personalView = (TextView) bindings[5];
        this.personalView.setTag(null);
        this.badgeContainer = (ConstraintLayout) bindings[6];
        this.badgeContainer.setTag(null);
        this.badgeText.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        this.titleClickListener = new ClickListener(this, 1);
        this.actionClickListener = new ClickListener(this, 2);
        // Runs last so the first executeBindings sees 0x1000 and binds every view, including the
        // click listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1000 is included in every mask tested by executeBindings, so the next pass
            // recomputes and rewrites all views and re-attaches the listeners.
            dirtyFlags = 4096;
        }

        // requestRebind schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, and each cast
        // must match what was registered there. For example, slot 3 is the view model's
        // select-mode ObservableBoolean and slot 6 is item.getTitle().
        switch (localFieldId) {
            case 0:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeCount((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeLabel((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeTitleColor((ObservableField<Integer>) object, fieldId);
            case 6:
                return onChangeLabelColor((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeActionVisible((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeBadgeVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler follows one rule. fieldId 0 means the whole observable changed, so
     * the slot's bit (1 shifted left by the slot number, here 0x1) is set and true is returned to
     * request a rebind. Any other fieldId is ignored and returns false.
     */
    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds item.getPayerCount(), so 0x2 drives the count text and visibility of titleText.
     */
    private boolean onChangeCount(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds item.getLocation(); 0x4 drives subtitleText2.
     */
    private boolean onChangeLabel(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 is the view model's select-mode flag, so 0x8 falls under the 0x1808 mask rather than
     * the item masks.
     */
    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 holds item.getPayerNames(); 0x10 drives countText.
     */
    private boolean onChangeDescription(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 holds item.getCompanionCount(); 0x20 drives dateText.
     */
    private boolean onChangeTitleColor(ObservableField<Integer> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 holds item.getTitle(); 0x40 drives the text of badgeText.
     */
    private boolean onChangeLabelColor(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 holds item.isPersonal(); 0x80 toggles personalView and badgeContainer together.
     */
    private boolean onChangeActionVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 holds item.getHighlighting(); 0x100 drives the root background colour.
     */
    private boolean onChangeBadgeVisible(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 holds item.getCompanionNames(); 0x200 drives priceText.
     */
    private boolean onChangeSubtitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int localFieldId, View root) {
        switch (localFieldId) {
            case 1: {
                ExpenseItem expenseItem = presenter;
                TripExpensesViewModel tripViewModel = viewModel;
                if (tripViewModel != null) {
                    tripViewModel.onDeleteExpense(expenseItem);
                }
                break;
            }
            case 2: {
                ExpenseItem expenseItem = presenter;
                TripExpensesViewModel tripViewModel = viewModel;
                if (tripViewModel != null) {
                    tripViewModel.onExpenseViewClicked(root, expenseItem);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((ExpenseItem) variableValue);
        } else if (101 == variableId) {
            setViewModel((TripExpensesViewModel) variableValue);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item in the inherited presenter field and sets 0x400, which every item mask
     * contains, so all item-dependent blocks re-run. It then notifies property 49 and schedules a
     * rebind.
     */
    public void setItem(ExpenseItem item) {
        this.presenter = item;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * 0x800 appears only in the 0x1808 mask, so a new view model redoes just the select-mode read
     * and tagLayout visibility. The click handlers read viewModel directly and need no rebind.
     */
    public void setViewModel(TripExpensesViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change arriving while views are
        // being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ExpenseItem item = this.presenter;
        TripExpensesViewModel viewModel = this.viewModel;

        // Defaults left by a skipped block are never written to views, because each write below is
        // guarded by the same mask as the block that computes its value.
        String itemTitleAmountTextString = null;
        String titleCountText = null;
        boolean titleCountVisible = false;
        String itemSubtitleString = null;
        boolean itemSubtitleVisible = false;
        String payerNamesText = null;
        boolean payerNamesVisible = false;
        String companionCountText = null;
        boolean companionCountVisible = false;
        String itemCountString = null;
        boolean itemTitlePersonalValue = false;
        boolean itemTitlePersonalValueBadgeVisibility = false;
        int rootBackgroundColor = 0;
        String payersText = null;
        boolean payersVisible = false;
        Drawable drawableResource = null;
        boolean viewModelIsSelectMode = false;

        // 0x17f7 is the union of the item bit, the full-rebind bit and slots 0–2 and 4–9. Slot 3
        // and the view-model bit are left out because they only concern the select-mode block
        // below.
        if ((dirtyFlags & 0x17f7L) != 0) {
            // The category is read with get() but never registered, so the icon is recomputed only
            // on a new item (0x400) or a full rebind. A null item, or a null id from the lookup,
            // gives 0 through safeUnbox.
            if ((dirtyFlags & 0x1400L) != 0) {
                // read item.iconRes
                int itemIconRes = item != null ? ViewDataBinding.safeUnbox(app.expense2.ExpenseCategoryKtKt.getIconResId(item.getCategory().get())) : 0;
                drawableResource = ContextUtilsKt.getDrawable(getRoot().getContext(), itemIconRes);
            }
            if ((dirtyFlags & 0x1401L) != 0) {
                ObservableField<String> itemTitleAmountText = null;
                if (item != null) {
                    // read item.titleAmountText
                    itemTitleAmountText = item.getAmountText();
                }
                // Registering on every pass moves the observer to the current item's field. A null
                // argument drops the old registration, so a replaced item no longer triggers this
                // binding.
                updateRegistration(0, itemTitleAmountText);

                if (itemTitleAmountText != null) {
                    itemTitleAmountTextString = itemTitleAmountText.get();
                }
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                ObservableField<Integer> itemTitleCount = null;
                if (item != null) {
                    // read item.titleCount
                    itemTitleCount = item.getPayerCount();
                }
                updateRegistration(1, itemTitleCount);

                Integer itemTitleCountValue = null;
                if (itemTitleCount != null) {
                    itemTitleCountValue = itemTitleCount.get();
                }
                // The count is formatted even when null, but titleCountVisible then hides
                // titleText. With a count of 3, that value is the single format argument and the
                // view is shown.
                titleCountText = this.titleText.getResources().getString(ResourceIds2.format_count, itemTitleCountValue);
                titleCountVisible = itemTitleCountValue != null;
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                ObservableField<String> itemSubtitle = null;
                if (item != null) {
                    // read item.subtitle
                    itemSubtitle = item.getLocation();
                }
                updateRegistration(2, itemSubtitle);

                if (itemSubtitle != null) {
                    itemSubtitleString = itemSubtitle.get();
                }
                // An empty location string still counts as present; only null hides subtitleText2.
                itemSubtitleVisible = itemSubtitleString != null;
            }
            if ((dirtyFlags & 0x1410L) != 0) {
                ObservableField<String> itemPayerNames = null;
                if (item != null) {
                    // read item.payerNames
                    itemPayerNames = item.getPayerNames();
                }
                updateRegistration(4, itemPayerNames);

                String itemPayerNamesValue = null;
                if (itemPayerNames != null) {
                    itemPayerNamesValue = itemPayerNames.get();
                }
                payerNamesText = this.countText.getResources().getString(ResourceIds2.format_payer_names, itemPayerNamesValue);
                // The same null-only rule applies to countText: present payer names are formatted
                // with format_payer_names and shown.
                payerNamesVisible = itemPayerNamesValue != null;
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                ObservableField<Integer> itemCompanionCount = null;
                if (item != null) {
                    // read item.companionCount
                    itemCompanionCount = item.getCompanionCount();
                }
                updateRegistration(5, itemCompanionCount);

                Integer itemCompanionCountValue = null;
                if (itemCompanionCount != null) {
                    itemCompanionCountValue = itemCompanionCount.get();
                }
                companionCountVisible = itemCompanionCountValue != null;
                companionCountText = this.dateText.getResources().getString(ResourceIds2.format_count, itemCompanionCountValue);
            }
            if ((dirtyFlags & 0x1440L) != 0) {
                ObservableField<String> itemCount = null;
                if (item != null) {
                    // read item.count
                    itemCount = item.getTitle();
                }
                updateRegistration(6, itemCount);

                if (itemCount != null) {
                    itemCountString = itemCount.get();
                }
            }
            if ((dirtyFlags & 0x1480L) != 0) {
                ObservableBoolean itemTitlePersonal = null;
                if (item != null) {
                    // read item.titlePersonal
                    itemTitlePersonal = item.isPersonal();
                }
                updateRegistration(7, itemTitlePersonal);

                if (itemTitlePersonal != null) {
                    itemTitlePersonalValue = itemTitlePersonal.get();
                }
                // personalView and badgeContainer always take opposite visibility. A personal item
                // shows personalView and hides the badge, while a null observable counts as false,
                // so the badge shows.
                itemTitlePersonalValueBadgeVisibility = !itemTitlePersonalValue;
            }
            if ((dirtyFlags & 0x1500L) != 0) {
                ObservableBoolean itemHighlighting = null;
                if (item != null) {
                    // read item.highlighting
                    itemHighlighting = item.getHighlighting();
                }
                updateRegistration(8, itemHighlighting);

                // A missing highlighting observable leaves this false, which selects the white
                // background.
                boolean itemHighlightingValue = false;
                if (itemHighlighting != null) {
                    itemHighlightingValue = itemHighlighting.get();
                }
                if ((dirtyFlags & 0x1500L) != 0) {
                    if (itemHighlightingValue) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }

                // highlighted rows get the highlight color, others stay white
                rootBackgroundColor = ViewDataBinding.getColorFromResource(this.root,
                        itemHighlightingValue ? ColorResources.highlight_background : android.R.color.white);
            }
            if ((dirtyFlags & 0x1600L) != 0) {
                ObservableField<String> itemPayers = null;
                if (item != null) {
                    // read item.payers
                    itemPayers = item.getCompanionNames();
                }
                updateRegistration(9, itemPayers);

                // The same null-only visibility rule applies to priceText.
                String itemPayersValue = itemPayers != null ? itemPayers.get() : null;
                payersText = this.priceText.getResources().getString(ResourceIds2.format_payers, itemPayersValue);
                payersVisible = itemPayersValue != null;
            }
        }
        // Runs on a select-mode change (0x8), a new view model (0x800) or a full rebind. With no
        // view model, select mode stays false and tagLayout is hidden.
        if ((dirtyFlags & 0x1808L) != 0) {
            ObservableBoolean viewModelSelectMode = null;
            if (viewModel != null) {
                // read viewModel.isSelectMode
                viewModelSelectMode = viewModel.getSelectMode();
            }
            updateRegistration(3, viewModelSelectMode);

            if (viewModelSelectMode != null) {
                viewModelIsSelectMode = viewModelSelectMode.get();
            }
        }
        // Each view write uses the mask of the block that produced its value, so a change in one
        // slot touches only its own views.
        if ((dirtyFlags & 0x1402L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleCountText);
            ViewExtensionsKt.setVisibleOrGone(this.titleText, titleCountVisible);
        }
        if ((dirtyFlags & 0x1401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemTitleAmountTextString);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, companionCountText);
            ViewExtensionsKt.setVisibleOrGone(this.dateText, companionCountVisible);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.tagLayout, viewModelIsSelectMode);
        }
        if ((dirtyFlags & 0x1600L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, payersText);
            ViewExtensionsKt.setVisibleOrGone(this.priceText, payersVisible);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, payerNamesText);
            ViewExtensionsKt.setVisibleOrGone(this.countText, payerNamesVisible);
        }
        if ((dirtyFlags & 0x1500L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, androidx.databinding.adapters.Converters.convertColorToDrawable(rootBackgroundColor));
        }
        // Listeners are attached only on a full rebind because they never change; they read
        // presenter and viewModel at click time.
        if ((dirtyFlags & 0x1000L) != 0) {
            ViewExtensionsKt.setClickListener(this.root, this.titleClickListener, null);
            ViewExtensionsKt.setClickListener(this.actionButton, this.actionClickListener, null);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText2, itemSubtitleString);
            ViewExtensionsKt.setVisibleOrGone(this.subtitleText2, itemSubtitleVisible);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.personalView, itemTitlePersonalValue);
            ViewExtensionsKt.setVisibleOrGone(this.badgeContainer, itemTitlePersonalValueBadgeVisibility);
        }
        if ((dirtyFlags & 0x1440L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, itemCountString);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // Runs under 0x1400, the same condition as the icon lookup, so drawableResource is
            // always freshly computed here.
            TextViewDrawableKt.setCompoundDrawablesWithMutated(this.badgeText, null, null, null, null, drawableResource, null);
        }
    }
}
