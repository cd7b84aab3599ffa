/*
 * Binds a header with a title and a RecyclerView of day buttons to a DayButtonList and a listener.
 * It registers no observables, so only setPresenter, setViewModel and invalidateAll mark it dirty.
 * executeBindings then sets the list spacing and the title's click listener on a full refresh,
 * shows the list only when getHasMultipleButtons is true, and passes the buttons and listener to
 * bindItems. A tap on the title calls the listener's onClose.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.binding.RecyclerViewUtils;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.ViewIds;
import com.telretec.triple.feature.itinerary.DayButton;
import com.telretec.triple.feature.itinerary.DayButtonList;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;
import com.telretec.triple.feature.itinerary.RecyclerViewBindingsKt;

public class ItineraryListBinding2 extends ItineraryActionBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The dividers are resolved by id alone, so mapBindings places them at indices 3 and 4.
        viewIdIndex.put(ViewIds.viewIdBottomDivider, 3);
        viewIdIndex.put(ViewIds.viewIdTopDivider, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final RecyclerView itemList;
    // listeners
    private final View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags;

    public ItineraryListBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views: 0 is the root, 1 the title, 2 the list, and 3 and 4 the dividers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includedLayouts, viewIdIndex));
    }

    private ItineraryListBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // There are no local observable slots; the parent receives the top divider, the bottom
        // divider and the title.
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (View) bindings[3]
                , (TextView) bindings[1]
        );
        dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemList = (RecyclerView) bindings[2];
        this.itemList.setTag(null);
        // views
        this.titleText.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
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
            // 0x4 is in all three masks (0x7, 0x6 and 0x4), so this bit alone forces a full bind.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no slots registered, this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // itineraryModel
        ItineraryItemListener itineraryModel = this.itineraryModel;
        // presenter
        ItineraryItemListener presenter = itineraryModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (itineraryModel) != (null);
        if (presenterJavaLangObjectNull) {




            // itineraryModel was copied to a local before the null check, so a concurrent
            // setPresenter cannot null it before the call.
            presenter.onClose();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id besides 31 and 49 returns false and sets nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setPresenter((ItineraryItemListener) variable);
                break;
            case 49 :
                setViewModel((DayButtonList) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 matches only mask 0x7, so a new listener rebinds the list items but leaves the
     * list's visibility alone.
     */
    public void setPresenter(ItineraryItemListener presenter) {
        this.itineraryModel = presenter;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches masks 0x7 and 0x6, updating both the items and the list's visibility.
     */
    public void setViewModel(DayButtonList viewModel) {
        this.itineraryItem = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field presenter
        ItineraryItemListener presenter = this.itineraryModel;
        // field viewModel
        DayButtonList viewModel = this.itineraryItem;
        // field viewModel.hasMultipleButtons()
        boolean viewModelHasMultipleButtons = false;
        // field viewModel.buttons
        List<DayButton> viewModelButtons = null;

        // Example: after setPresenter alone, the flags are 0x1. hasMultipleButtons is not read and
        // visibility is not touched, but the buttons are read again and bindItems receives the new
        // listener.
        if ((dirtyFlags & 0x7L) != 0) {


                // read viewModel.hasMultipleButtons()
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelHasMultipleButtons = viewModel.getHasMultipleButtons();
                }

                // A null view model leaves the buttons null, and bindItems receives null.
                if (viewModel != null) {
                    // read viewModel.buttons
                    viewModelButtons = viewModel.getButtons();
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The spacing and title listener depend on no variable, so they run only on a full
            // refresh.
            RecyclerViewUtils.setItemSpacing(this.itemList, this.itemList.getResources().getDimension(DimenRes.dimenItemSpacing));
            ViewExtensionsKt.setClickListener(this.titleText, clickListener, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewExtensionsKt.setVisibleOrGone(this.itemList, viewModelHasMultipleButtons);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            RecyclerViewBindingsKt.bindItems(this.itemList, viewModelButtons, presenter);
        }
    }
}
