/*
 * Binds a trip-expenses screen. It maps 22 views from the inflated layout, takes four variables
 * (two list adapters, a number format and a TripExpensesViewModel) and observes seven
 * registrations on that view model. Setters and observable callbacks only OR bits into mDirtyFlags
 * and request a rebind; executeBindings then copies and clears those bits under the lock, reads
 * the view model and updates only the views whose bits are set. Bit 0x800 stands for a full rebind
 * and is part of every view mask, so the first pass after construction sets every view. A click on
 * keyCurrency reaches onItemClick through ClickListener, which calls toggleMyExpenses on the view
 * model.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.RecyclerViewUtils;
import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.expense.ExpenseListAdapter;
import app.expense.HeaderAdapter;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ResourceIds2;
import app.di2.ViewIds;
import expenses.viewmodel.TripExpensesViewModel;
import resources.ThemeResources;

import com.google.android.material.appbar.AppBarLayout;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ItineraryDetailBinding2 extends AppBarListBinding2 implements ClickListener.ClickCallback {

    /**
     * No include entries; the view in slot 14 is bound separately in the constructor with
     * InflatedBinding.bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Views found by resource id rather than by binding tag, each mapped to its slot (15 to 21) in
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * Bits 0x1 to 0x40 are the seven observable slots, 0x80 item, 0x100 view model, 0x200 format,
     * 0x400 presenter and 0x800 a full rebind. The -1 start is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final View mboundView12;
    @NonNull
    private final ConstraintLayout mboundView4;
    @NonNull
    private final FrameLayout mboundView7;
    /**
     * Binding for slot 14, or null when mapBindings found no view there.
     */
    private final InflatedBinding mboundView14;
    /**
     * Click callback with source id 1, attached to keyCurrency only on a full rebind.
     */
    @Nullable
    private final View.OnClickListener mCallback3;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.appBar, 15);
        viewsWithIds.put(ViewIds.toolbar, 16);
        viewsWithIds.put(ViewIds.toolbarLayout, 17);
        viewsWithIds.put(ViewIds.toolbarTitle, 18);
        viewsWithIds.put(ViewIds.divider, 19);
        viewsWithIds.put(ViewIds.headerImage, 20);
        viewsWithIds.put(ViewIds.headerText, 21);
    }

    public ItineraryDetailBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's hierarchy and fills a 22-slot array, indexed by tag number
        // or by the viewsWithIds table, which the private constructor then unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    private ItineraryDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, matching the registration slots 0 to 6 used in executeBindings and
        // dispatched in onFieldChange.
        super(bindingComponent, root, 7, (RecyclerView) bindings[13], (AppBarLayout) bindings[15], (ImageView) bindings[20], (ConstraintLayout) bindings[9], (ImageButton) bindings[3], (TextView) bindings[21], (CoordinatorLayout) bindings[0], (TextView) bindings[5], (RecyclerView) bindings[8], (View) bindings[19], (ImageButton) bindings[1], (TextView) bindings[6], (ImageButton) bindings[2], (Toolbar) bindings[16], (TextView) bindings[11], (LinearLayout) bindings[17], (TextView) bindings[18]);
        // The tags on bound views served mapBindings as markers for finding them; they are cleared
        // once the views are captured.
        this.currencyRecyclerView.setTag(null);
        this.dayButton.setTag(null);
        this.categoryButton.setTag(null);
        this.menuButton.setTag(null);
        this.settleButton.setTag(null);
        this.expensesRecyclerView.setTag(null);
        this.mboundView1 = (ImageView) bindings[10];
        this.mboundView1.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        Object _v_mboundView14 = bindings[14];
        this.mboundView14 = _v_mboundView14 != null ? InflatedBinding.bind((View) _v_mboundView14) : null;
        this.bottomSheetIcon.setTag(null);
        this.keyCurrency.setTag(null);
        this.toolbarTitle.setTag(null);
        this.headerText.setTag(null);
        // Links the root view to this binding so the binding can later be retrieved from the view.
        setRootTag(root);
        this.mCallback3 = new ClickListener(this, 1);
        // Must come last: it schedules the first executeBindings, which reads the fields assigned
        // above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x800, which every view mask contains, so the next pass recomputes and applies
            // every view.
            mDirtyFlags = 2048L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPendingChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onDirtyFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onAmountChanged((ObservableField<Double>) object, fieldId);
            case 4:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onToggleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole observable changed; any other field id is ignored and reported as
     * unhandled.
     */
    private boolean onPendingChanged(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onDirtyFlagChanged(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onLoadingChanged(LiveData<Boolean> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onAmountChanged(ObservableField<Double> model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onToggleChanged(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Variables are read once into locals, so the whole pass works on one set of values even
        // if a setter runs meanwhile.
        HeaderAdapter decorationAdapterItem = this.decorationAdapter;
        ExpenseListAdapter adapterViewModel = this.adapter;
        NumberFormat decimalFormatFormat = this.decimalFormat;
        TripExpensesViewModel viewModelPresenter = this.viewModel;
        boolean viewModelEditingStateGet;
        boolean notSelectMode;
        boolean notSoloTripFlag;
        boolean totalAmountPositive;
        boolean totalAmountNotPositive;
        String totalAmountText;
        int loadedVisibility;
        boolean viewModelLoadedGet;
        Drawable editingStateDrawable;
        // Each bit of the dirty flags marks an observable or a variable that changed since the last pass.
        if ((dirtyFlags & 0xe7fL) != 0L) {
            // Editing state is recomputed when its observable, the presenter or a full rebind is
            // dirty (0x1 | 0x400 | 0x800).
            long editingStateFlags = dirtyFlags & 0xc01L;
            if (editingStateFlags != 0L) {
                ObservableBoolean viewModelEditingState;
                if (viewModelPresenter != null) {
                    viewModelEditingState = viewModelPresenter.isEditing();
                } else {
                    viewModelEditingState = null;
                }
                // Registering on each pass moves the listener to whatever observable the current
                // presenter returns, or drops it when the presenter is null.
                updateRegistration(0, viewModelEditingState);
                if (viewModelEditingState != null) {
                    viewModelEditingStateGet = viewModelEditingState.get();
                } else {
                    viewModelEditingStateGet = false;
                }
                if (editingStateFlags != 0L) {
                    dirtyFlags |= viewModelEditingStateGet ? 131072L : 65536L;
                }
                // A null view model or observable yields false here, so keyCurrency gets the
                // default menu icon.
                if (viewModelEditingStateGet) {
                    editingStateDrawable = ThemeResources.getDrawable(keyCurrency.getContext(), DrawableResources.menuIconSelected);
                } else {
                    editingStateDrawable = ThemeResources.getDrawable(keyCurrency.getContext(), DrawableResources.menuIconDefault);
                }
            } else {
                editingStateDrawable = null;
                viewModelEditingStateGet = false;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                ObservableBoolean viewModelSelectMode;
                if (viewModelPresenter != null) {
                    viewModelSelectMode = viewModelPresenter.getSelectMode();
                } else {
                    viewModelSelectMode = null;
                }
                updateRegistration(1, viewModelSelectMode);
                // A null select-mode observable counts as false, which leaves the day button
                // shown.
                notSelectMode = !(viewModelSelectMode != null ? viewModelSelectMode.get() : false);
            } else {
                notSelectMode = false;
            }
            if ((dirtyFlags & 0xc04L) != 0L) {
                LiveData<Boolean> viewModelSoloTripFlag;
                if (viewModelPresenter != null) {
                    viewModelSoloTripFlag = viewModelPresenter.getSoloTripFlag();
                } else {
                    viewModelSoloTripFlag = null;
                }
                updateLiveDataRegistration(2, viewModelSoloTripFlag);
                // safeUnbox turns a null LiveData value into false, so a missing solo flag keeps
                // keyCurrency visible.
                notSoloTripFlag = !ViewDataBinding.safeUnbox(viewModelSoloTripFlag != null ? viewModelSoloTripFlag.getValue() : null);
            } else {
                notSoloTripFlag = false;
            }
            // 0xe08 adds the format bit 0x200, so a new number format rebuilds the header text.
            // The narrower 0xc08 check below ties the positive/non-positive split to the amount
            // alone.
            if ((dirtyFlags & 0xe08L) != 0L) {
                ObservableField<Double> viewModelTotalAmount;
                if (viewModelPresenter != null) {
                    viewModelTotalAmount = viewModelPresenter.getTotalAmount();
                } else {
                    viewModelTotalAmount = null;
                }
                updateRegistration(3, viewModelTotalAmount);
                // A null field or value becomes 0.0, which counts as not positive. At 0.0,
                // mboundView1 is shown and mboundView12 is gone; at 12.5 it is the reverse.
                double totalAmount = ViewDataBinding.safeUnbox(viewModelTotalAmount != null ? viewModelTotalAmount.get() : null);
                if ((dirtyFlags & 0xc08L) != 0L) {
                    totalAmountPositive = totalAmount > 0.0;
                    totalAmountNotPositive = totalAmount <= 0.0;
                } else {
                    totalAmountNotPositive = false;
                    totalAmountPositive = false;
                }
                // Without a format, null is passed as the argument of the totalAmountFormat
                // string.
                String formattedAmount = decimalFormatFormat != null ? decimalFormatFormat.format(totalAmount) : null;
                totalAmountText = headerText.getResources().getString(ResourceIds2.totalAmountFormat, formattedAmount);
            } else {
                totalAmountText = null;
                totalAmountNotPositive = false;
                totalAmountPositive = false;
            }
            // Loaded state for mboundView4's visibility, registered in slot 5 (bit 0x20).
            long loadedVisibilityFlags = dirtyFlags & 0xc20L;
            if (loadedVisibilityFlags != 0L) {
                ObservableBoolean viewModelLoaded;
                if (viewModelPresenter != null) {
                    viewModelLoaded = viewModelPresenter.getLoaded();
                } else {
                    viewModelLoaded = null;
                }
                updateRegistration(5, viewModelLoaded);
                boolean loaded;
                if (viewModelLoaded != null) {
                    loaded = viewModelLoaded.get();
                } else {
                    loaded = false;
                }
                if (loadedVisibilityFlags != 0L) {
                    dirtyFlags |= loaded ? 32768L : 16384L;
                }
                // INVISIBLE keeps the layout's space while loading.
                if (!loaded) {
                    loadedVisibility = View.INVISIBLE;
                } else {
                    loadedVisibility = View.VISIBLE;
                }
            } else {
                // Only applied when 0xc20 is dirty, and in that case the branch above has already
                // set it.
                loadedVisibility = 0;
            }
            // Second read of loaded, in slot 6 (bit 0x40), which drives the enabled states. 0xc50
            // also contains 0x10, so a select-mode change seen by slot 4 reaches the buttons too.
            long loadedEnabledFlags = dirtyFlags & 0xc50L;
            if (loadedEnabledFlags != 0L) {
                ObservableBoolean viewModelLoaded;
                if (viewModelPresenter != null) {
                    viewModelLoaded = viewModelPresenter.getLoaded();
                } else {
                    viewModelLoaded = null;
                }
                updateRegistration(6, viewModelLoaded);
                if (viewModelLoaded != null) {
                    viewModelLoadedGet = viewModelLoaded.get();
                } else {
                    viewModelLoadedGet = false;
                }
                if (loadedEnabledFlags != 0L) {
                    if (viewModelLoadedGet) {
                        // 0x2000 exists only in this local copy and tells the code below to read
                        // select mode as well; it is never stored back into mDirtyFlags.
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                viewModelLoadedGet = false;
            }
        } else {
            // Defaults for a pass with none of these bits set, such as one caused only by setItem
            // or setViewModel; no view below reads them in that case.
            notSoloTripFlag = false;
            totalAmountText = null;
            notSelectMode = false;
            viewModelLoadedGet = false;
            viewModelEditingStateGet = false;
            loadedVisibility = 0;
            totalAmountNotPositive = false;
            totalAmountPositive = false;
            editingStateDrawable = null;
        }
        // Select mode is read, and registered in slot 4, only when loaded was true (bit 0x2000).
        boolean buttonsEnabled;
        if ((dirtyFlags & 0x2000L) != 0L) {
            ObservableBoolean viewModelSelectMode;
            if (viewModelPresenter != null) {
                viewModelSelectMode = viewModelPresenter.getSelectMode();
            } else {
                viewModelSelectMode = null;
            }
            updateRegistration(4, viewModelSelectMode);
            buttonsEnabled = !(viewModelSelectMode != null ? viewModelSelectMode.get() : false);
        } else {
            buttonsEnabled = false;
        }
        long enabledFlags = dirtyFlags & 0xc50L;
        // Completes a short-circuit AND: buttonsEnabled = loaded && !selectMode. With loaded true
        // and select mode false, 0x2000 is set and the result is true; with loaded false the
        // result is false whatever select mode holds.
        if (enabledFlags == 0L || !viewModelLoadedGet) {
            buttonsEnabled = false;
        }
        // The header adapter goes to currencyRecyclerView on a full rebind or after setItem.
        if ((0x880L & dirtyFlags) != 0L) {
            RecyclerViewUtils.setPagedAdapterData(this.currencyRecyclerView, decorationAdapterItem, null);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.dayButton, notSelectMode);
        }
        if (enabledFlags != 0L) {
            this.categoryButton.setEnabled(buttonsEnabled);
            this.bottomSheetIcon.setEnabled(buttonsEnabled);
            this.toolbarTitle.setEnabled(buttonsEnabled);
        }
        if ((0xc40L & dirtyFlags) != 0L) {
            this.settleButton.setEnabled(viewModelLoadedGet);
            this.keyCurrency.setEnabled(viewModelLoadedGet);
        }
        // Runs only on a full rebind: ripple backgrounds sized by toolbarItemSize and the
        // keyCurrency click listener, none of which depend on the view model.
        if ((0x800L & dirtyFlags) != 0L) {
            View view = this.settleButton;
            float dimension = view.getResources().getDimension(DimenRes.toolbarItemSize);
            Boolean enabled = Boolean.TRUE;
            ViewExtensionsKt.setRippleBackground(view, null, dimension, null, enabled);
            View menuView = this.keyCurrency;
            ViewExtensionsKt.setRippleBackground(menuView, null, menuView.getResources().getDimension(DimenRes.toolbarItemSize), null, enabled);
            ViewExtensionsKt.setClickListener(this.keyCurrency, this.mCallback3, null);
        }
        // The ExpenseListAdapter from setViewModel goes to expensesRecyclerView on a full rebind
        // or after that setter.
        if ((0x900L & dirtyFlags) != 0L) {
            RecyclerViewUtils.setAdapterWithData(this.expensesRecyclerView, adapterViewModel, null);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.mboundView1, totalAmountNotPositive);
            ViewExtensionsKt.setVisibleOrGone(this.mboundView12, totalAmountPositive);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            this.mboundView4.setVisibility(loadedVisibility);
        }
        // keyCurrency's selected state and its start drawable both follow the editing flag
        // computed above.
        if ((dirtyFlags & 0xc01L) != 0L) {
            this.keyCurrency.setSelected(viewModelEditingStateGet);
            TextViewDrawableKt.setCompoundDrawablesWithMutated(this.keyCurrency, editingStateDrawable, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            ViewExtensionsKt.setVisibleOrGone(this.keyCurrency, notSoloTripFlag);
        }
        if ((dirtyFlags & 0xe08L) != 0L) {
            TextViewBindingAdapter.setText(this.headerText, totalAmountText);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        TripExpensesViewModel viewModel = this.viewModel;
        if (viewModel != null && getRoot().getContext() != null) {
            viewModel.toggleMyExpenses(getRoot().getContext().getResources());
        }
    }

    /**
     * Each setter stores its value, sets its bit, notifies the property id and requests a rebind;
     * the views change later, in executeBindings.
     */
    public void setItem(HeaderAdapter Item) {
        this.decorationAdapter = Item;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Stores the ExpenseListAdapter in the adapter field under bit 0x100 and property id 2.
     */
    public void setViewModel(ExpenseListAdapter ViewModel) {
        this.adapter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public void setFormat(DecimalFormat Format) {
        this.decimalFormat = Format;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Bit 0x400 is in every mask that reads the view model, so a new presenter rereads each
     * observable and moves all registrations to it.
     */
    public void setPresenter(TripExpensesViewModel Presenter) {
        this.viewModel = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((HeaderAdapter) variable);
        }
        else if (2 == variableId) {
            setViewModel((ExpenseListAdapter) variable);
        }
        else if (28 == variableId) {
            setFormat((DecimalFormat) variable);
        }
        else if (101 == variableId) {
            setPresenter((TripExpensesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
