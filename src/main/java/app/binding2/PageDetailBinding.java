/*
 * Concrete data binding for a page that shows a title, a list of transfer items, a list of expense
 * items and an empty message, driven by six LiveData values of a TripExpensesSettleViewModel and
 * two adapters. Each LiveData change or setter ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings snapshots and clears the bits, fetches and re-registers only the LiveData whose
 * masks meet the snapshot, then updates only the affected views. Bits above bit 9 are set in the
 * local snapshot to carry derived results, such as whether content is loaded, from one stage to
 * the next.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.di2.ViewIds;
import app.expense.ExpenseDetailAdapter;
import app.expense.ExpenseSummaryAdapter;
import app.expense.ExpensesItem;
import app.expense.TransferItem;
import androidx.databinding.adapters.TextViewBindingAdapter;
import expenses.viewmodel.TripExpensesSettleViewModel;

public class PageDetailBinding extends AppBarToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    // Bits 0-5: LiveData fields of the view model, bits 6-8: variables, bit 9: full rebind.
    private long dirtyFlags;
    private final CoordinatorLayout rootLayout;
    private final TextView titleView;
    private final TextView emptyView;
    private final NestedScrollView scrollView;
    private final RelativeLayout headerLayout;
    private final RecyclerView listView;
    private final RelativeLayout footerLayout;
    private final RecyclerView footerListView;

    static {
        includedLayouts = null;
        // Views without binding expressions are found by id and placed in slots 10 to 18 of the
        // 19-slot array that mapBindings fills.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.appBarLayout, 10);
        viewsWithIds.put(ViewIds.divider, 11);
        viewsWithIds.put(ViewIds.primaryText, 12);
        viewsWithIds.put(ViewIds.toolbar, 13);
        viewsWithIds.put(ViewIds.subtitleArea, 14);
        viewsWithIds.put(ViewIds.secondaryText, 15);
        viewsWithIds.put(ViewIds.actionButton, 16);
        viewsWithIds.put(ViewIds.actionText, 17);
        viewsWithIds.put(ViewIds.actionIcon, 18);
    }

    public PageDetailBinding(DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 19, includedLayouts, viewsWithIds));
    }

    private PageDetailBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Six is the number of LiveData slots, 0 to 5, watched through onFieldChange; the app bar
        // views in slots 1, 4 and 10 to 18 go to the superclass.
        super(component, view, 6, (AppBarLayout) bindings[10], (LinearLayout) bindings[1], (ImageButton) bindings[16], (ImageView) bindings[18], (TextView) bindings[17], (View) bindings[11], (TextView) bindings[4], (LinearLayout) bindings[14], (Toolbar) bindings[13], (TextView) bindings[12], (TextView) bindings[15]);
        // Everything counts as dirty until invalidateAll narrows it to bit 9.
        this.dirtyFlags = -1;
        this.contentContainer.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.emptyView = (TextView) bindings[3];
        this.emptyView.setTag(null);
        this.scrollView = (NestedScrollView) bindings[5];
        this.scrollView.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[6];
        this.headerLayout.setTag(null);
        this.listView = (RecyclerView) bindings[7];
        this.listView.setTag(null);
        this.footerLayout = (RelativeLayout) bindings[8];
        this.footerLayout.setTag(null);
        this.footerListView = (RecyclerView) bindings[9];
        this.footerListView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Each onChange handler reacts only to fieldId 0 and marks the bit for its slot; this one
     * serves slot 1, the expense list, with bit value 2.
     */
    private boolean onChangeItems(MutableLiveData<List<ExpensesItem>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 3, the hasExpenses LiveData, with bit value 8.
     */
    private boolean onChangeLoading(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 5, the hasTransfers LiveData, with bit value 32.
     */
    private boolean onChangeEmpty(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 2, the loaded LiveData, with bit value 4.
     */
    private boolean onChangeVisible(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 4, the transfer list, with bit value 16.
     */
    private boolean onChangeFooterItems(MutableLiveData<List<TransferItem>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 0, the date range text, with bit value 1.
     */
    private boolean onChangeTitle(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every view-update mask in executeBindings includes 512, so this rebuilds all views.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((MutableLiveData) object, fieldId);
            case 1:
                return onChangeItems((MutableLiveData) object, fieldId);
            case 2:
                return onChangeVisible((MutableLiveData) object, fieldId);
            case 3:
                return onChangeLoading((LiveData) object, fieldId);
            case 4:
                return onChangeFooterItems((MutableLiveData) object, fieldId);
            case 5:
                return onChangeEmpty((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Ids match those the setters pass to notifyPropertyChanged; any other id returns false
        // without a change.
        if (30 == variableId) {
            setHeaderAdapter((ExpenseDetailAdapter) value);
        } else if (61 == variableId) {
            setFooterAdapter((ExpenseSummaryAdapter) value);
        } else if (101 != variableId) {
            return false;
        } else {
            setViewModel((TripExpensesSettleViewModel) value);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Snapshots the variables so every view in this pass sees the same adapters and view
        // model.
        ExpenseDetailAdapter expenseDetailAdapter = this.dataState;
        ExpenseSummaryAdapter expenseSummaryAdapter = this.dataFlag;
        TripExpensesSettleViewModel tripExpensesSettleViewModel = this.viewModel;
        // 898 is full rebind (512), view model (256), footer adapter (128) and the expense list
        // slot (2).
        long expenseItemsFlag = flag & 898;
        LiveData<Boolean> summaryVisibleData = null;
        String title;
        boolean contentVisible;
        Boolean summaryVisible;
        List transferItems;
        LiveData<Boolean> transfersVisibleData;
        Boolean contentVisibleValue;
        Boolean transfersVisible;
        List expenseItems;
        // 1023 is every bit from 0 to 9. Each LiveData below is fetched only when its own mask
        // matches, and every such mask includes the view-model and full-rebind bits.
        if ((flag & 1023) != 0) {
            if ((flag & 769) != 0) {
                LiveData titleData;
                if (tripExpensesSettleViewModel != null) {
                    titleData = tripExpensesSettleViewModel.getDateRangeText();
                } else {
                    titleData = null;
                }
                // Moves slot 0's observer to the current LiveData, or drops it when the view model
                // is null, so later date text changes reach onChangeTitle.
                updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    title = (String) titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if (expenseItemsFlag != 0) {
                LiveData expenseItemsData;
                if (tripExpensesSettleViewModel != null) {
                    expenseItemsData = tripExpensesSettleViewModel.getExpensesList();
                } else {
                    expenseItemsData = null;
                }
                updateLiveDataRegistration(1, expenseItemsData);
                if (expenseItemsData != null) {
                    expenseItems = (List) expenseItemsData.getValue();
                } else {
                    expenseItems = null;
                }
            } else {
                expenseItems = null;
            }
            // 812 is full rebind, view model and slots 2, 3 and 5, which is everything that can
            // change the scroll view's visibility.
            long contentFlag = flag & 812;
            if (contentFlag != 0) {
                LiveData contentVisibleData;
                if (tripExpensesSettleViewModel != null) {
                    contentVisibleData = tripExpensesSettleViewModel.getLoaded();
                } else {
                    contentVisibleData = null;
                }
                updateLiveDataRegistration(2, contentVisibleData);
                if (contentVisibleData != null) {
                    contentVisibleValue = (Boolean) contentVisibleData.getValue();
                } else {
                    contentVisibleValue = null;
                }
                // A null loaded value unboxes to false.
                contentVisible = ViewDataBinding.safeUnbox(contentVisibleValue);
                // Derived bits: 8192 or 4096 record loaded as true or false; 32768 or 16384 do the
                // same, but only when the empty view's inputs (mask 804) changed.
                if (contentFlag != 0) {
                    if (contentVisible) {
                        flag |= 8192;
                    } else {
                        flag |= 4096;
                    }
                }
                if ((flag & 804) != 0) {
                    if (contentVisible) {
                        flag |= 32768;
                    } else {
                        flag |= 16384;
                    }
                }
            } else {
                contentVisibleValue = null;
                contentVisible = false;
            }
            // 776 is full rebind, view model and slot 3.
            if ((flag & 776) != 0) {
                if (tripExpensesSettleViewModel != null) {
                    summaryVisibleData = tripExpensesSettleViewModel.getHasExpenses();
                } else {
                    summaryVisibleData = null;
                }
                updateLiveDataRegistration(3, summaryVisibleData);
                if (summaryVisibleData != null) {
                    summaryVisible = summaryVisibleData.getValue();
                } else {
                    summaryVisible = null;
                }
            } else {
                summaryVisibleData = null;
                summaryVisible = null;
            }
            // 848 includes the header adapter bit 64, since the transfer list is handed to that
            // adapter.
            if ((flag & 848) != 0) {
                LiveData transferItemsData;
                if (tripExpensesSettleViewModel != null) {
                    transferItemsData = tripExpensesSettleViewModel.getTransferList();
                } else {
                    transferItemsData = null;
                }
                updateLiveDataRegistration(4, transferItemsData);
                if (transferItemsData != null) {
                    transferItems = (List) transferItemsData.getValue();
                } else {
                    transferItems = null;
                }
            } else {
                transferItems = null;
            }
            // 800 is full rebind, view model and slot 5.
            if ((flag & 800) != 0) {
                if (tripExpensesSettleViewModel != null) {
                    transfersVisibleData = tripExpensesSettleViewModel.getHasTransfers();
                } else {
                    transfersVisibleData = null;
                }
                updateLiveDataRegistration(5, transfersVisibleData);
                transfersVisible = transfersVisibleData != null ? transfersVisibleData.getValue() : null;
            } else {
                transfersVisibleData = null;
                transfersVisible = null;
            }
        } else {
            // Nothing was dirty, so every update mask below is zero and no view is touched.
            transfersVisible = null;
            contentVisibleValue = null;
            title = null;
            expenseItems = null;
            summaryVisible = null;
            transferItems = null;
            transfersVisibleData = null;
            contentVisible = false;
        }
        boolean summaryShown;
        boolean transfersShown;
        boolean emptyVisible;
        // 40960 is 8192 plus 32768, so this block runs only when content is loaded.
        if ((flag & 40960) != 0) {
            long summaryCheckFlag = flag & 8192;
            if (summaryCheckFlag != 0) {
                // Reads hasExpenses again because the block above skipped it when only slot 2
                // changed; with a null view model it keeps the earlier reference.
                LiveData<Boolean> summaryData = tripExpensesSettleViewModel != null ? tripExpensesSettleViewModel.getHasExpenses() : summaryVisibleData;
                updateLiveDataRegistration(3, summaryData);
                if (summaryData != null) {
                    summaryVisible = summaryData.getValue();
                }
                summaryShown = ViewDataBinding.safeUnbox(summaryVisible);
                if (summaryCheckFlag != 0) {
                    if (summaryShown) {
                        // 2048 marks the summary as shown and 1024 as not shown; 1024 triggers a
                        // later read of hasTransfers for the scroll view.
                        flag |= 2048;
                    } else {
                        flag |= 1024;
                    }
                }
            } else {
                summaryShown = false;
            }
            if ((flag & 32768) != 0) {
                if (tripExpensesSettleViewModel != null) {
                    transfersVisibleData = tripExpensesSettleViewModel.getHasTransfers();
                }
                updateLiveDataRegistration(5, transfersVisibleData);
                if (transfersVisibleData != null) {
                    transfersVisible = transfersVisibleData.getValue();
                }
                transfersShown = ViewDataBinding.safeUnbox(transfersVisible);
                // The empty message shows when content is loaded and there are no transfers.
                emptyVisible = !transfersShown;
            } else {
                transfersShown = false;
                emptyVisible = false;
            }
        } else {
            summaryShown = false;
            transfersShown = false;
            emptyVisible = false;
        }
        long emptyFlag = flag & 804;
        // Example after invalidateAll with loaded true and hasTransfers false: emptyFlag is 512
        // and contentVisible is true, so emptyVisible stays true. With loaded false it is forced
        // to false.
        if (emptyFlag == 0 || !contentVisible) {
            emptyVisible = false;
        }
        // When the summary is not shown, the scroll view depends on the transfers. This fetches
        // them even without bit 32768, as when only slot 3 changed: flag 8 gives 8 & 804 = 0 but 8
        // & 812 = 8.
        if ((flag & 1024) != 0) {
            if (tripExpensesSettleViewModel != null) {
                transfersVisibleData = tripExpensesSettleViewModel.getHasTransfers();
            }
            updateLiveDataRegistration(5, transfersVisibleData);
            if (transfersVisibleData != null) {
                transfersVisible = transfersVisibleData.getValue();
            }
            transfersShown = ViewDataBinding.safeUnbox(transfersVisible);
        }
        // Example: loaded true, hasExpenses false and hasTransfers true set 8192 and 1024, and
        // transfersShown becomes true, so the scroll view shows.
        long scrollFlag = flag & 812;
        // The scroll content shows when the content is visible and either the summary or the transfers are shown.
        boolean scrollVisible = scrollFlag != 0 && contentVisible ? (flag & 8192) != 0 ? summaryShown ? true : transfersShown : false : false;
        if ((flag & 772) != 0) {
            // 772 is full rebind, view model and slot 2; a null loaded value is passed to
            // setVisibleOrGone as it is.
            ViewExtensionsKt.setVisibleOrGone(this.contentContainer, contentVisibleValue);
        }
        if ((flag & 769) != 0) {
            // The same date range text goes to both the page title and the superclass subtitle
            // view.
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }
        if (emptyFlag != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.emptyView, emptyVisible);
        }
        if (scrollFlag != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.scrollView, scrollVisible);
        }
        if ((flag & 800) != 0) {
            // The transfer header and its list share the hasTransfers value.
            ViewExtensionsKt.setVisibleOrGone(this.headerLayout, transfersVisible);
            ViewExtensionsKt.setVisibleOrGone(this.listView, transfersVisible);
        }
        if ((flag & 848) != 0) {
            // The transfer items are bound to listView through the header adapter held in
            // dataState.
            RecyclerViewUtils.setPagedAdapterData(this.listView, expenseDetailAdapter, transferItems);
        }
        if ((flag & 776) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.footerLayout, summaryVisible);
            ViewExtensionsKt.setVisibleOrGone(this.footerListView, summaryVisible);
        }
        if ((flag & 898) != 0) {
            // The expense items go to footerListView through the footer adapter held in dataFlag.
            RecyclerViewUtils.setPagedAdapterData(this.footerListView, expenseSummaryAdapter, expenseItems);
        }
    }

    /**
     * Stores into the superclass field dataState and marks bit 6 (value 64), which re-binds the
     * transfer list.
     */
    public void setHeaderAdapter(ExpenseDetailAdapter headerAdapter) {
        this.dataState = headerAdapter;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    /**
     * Stores into dataFlag and marks bit 7 (value 128), which re-binds the expense list.
     */
    public void setFooterAdapter(ExpenseSummaryAdapter footerAdapter) {
        this.dataFlag = footerAdapter;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    /**
     * Marks bit 8 (value 256), which is in every fetch mask, so all LiveData are fetched again
     * from the new view model and re-registered.
     */
    public void setViewModel(TripExpensesSettleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
}
