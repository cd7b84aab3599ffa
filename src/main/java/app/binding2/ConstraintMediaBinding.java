/*
 * Binds a result header card: the header result decides which header, divider and footer views are
 * visible, and two click areas forward to an action handler. Each setter stores its value, sets a
 * dirty bit and requests a rebind; executeBindings consumes the bits under the lock and recomputes
 * visibility when the header result changed or everything was invalidated. The handler is read
 * when a click happens, so swapping it changes no view. No observables are registered, so a
 * changed count or flag inside the same result shows only after the result is set again.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.poi.actionhandler.HotelBookingActionHandler;
import app.di2.ViewIds;
import app.search2.SearchResult;

/**
 * The presenter and profileItem fields and the header, divider and footer views are not declared
 * here, so they come from a superclass.
 */
public class ConstraintMediaBinding extends ItemCardBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // These four views are found by view id into slots 5 to 8; slots 0 to 4 come from binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.firstBackground, 5);
        sViewsWithIds.put(ViewIds.firstIcon, 6);
        sViewsWithIds.put(ViewIds.secondBackground, 7);
        sViewsWithIds.put(ViewIds.secondIcon, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout cardRoot;
    // listeners
    private final View.OnClickListener mboundView2;
    private final View.OnClickListener mboundView7;
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1;

    public ConstraintMediaBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, matching the highest index cast in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConstraintMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (View) bindings[5]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (View) bindings[4]
            , (View) bindings[7]
            , (ImageView) bindings[8]
            , (ConstraintLayout) bindings[3]
            );
        this.dividerView.setTag(null);
        this.footerLayout.setTag(null);
        this.cardRoot = (ConstraintLayout) bindings[0];
        this.cardRoot.setTag(null);
        this.headerLayout.setTag(null);
        this.headerView.setTag(null);
        setRootTag(root);
        // listeners
        this.mboundView2 = new ClickListener(this, 2);
        this.mboundView7 = new ClickListener(this, 1);
        // Schedules the first full bind so both listeners are attached before the card is shown.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bits are 0x1 item holder set, 0x2 action handler set, 0x4 full rebind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The source id tells the two click areas apart; an unknown id matches no case and does
        // nothing.
        switch(sourceId) {
            case 1: {
                HotelBookingActionHandler itemViewModel = this.presenter;
                // A null handler makes either click do nothing.
                if ((itemViewModel) != (null)) {
                    itemViewModel.onRefreshClick();
                }
                break;
            }
            case 2: {
                HotelBookingActionHandler itemViewModel1 = this.presenter;
                if ((itemViewModel1) != (null)) {
                    itemViewModel1.onReloadClick();
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An id other than 58 or 31 returns false, so the caller knows this layout has no such
        // variable.
        if (58 == variableId) {
            setItemHolder((SearchResult.HeaderResult) variable);
        }
        else if (31 == variableId) {
            setActionHandler((HotelBookingActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    public void setActionHandler(HotelBookingActionHandler ActionHandler) {

        this.presenter = ActionHandler;

        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings, so a new handler changes no view and is
            // only used by later clicks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItemHolder(SearchResult.HeaderResult ItemHolder) {

        this.profileItem = ItemHolder;

        synchronized(this) {
            // Bit 0x1 matches mask 0x5, so visibility is recomputed on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are read and cleared together under the lock so a setter racing with this
            // pass keeps its bit for the next one.
            mDirtyFlags = 0;
        }
        SearchResult.HeaderResult itemHolder = this.profileItem;
        boolean showReserveHotel = false;
        boolean itemHolderItemCountGreaterThan1 = false;

        if ((dirtyFlags & 0x5L) != 0) {
            int itemHolderItemCount = 0;
            boolean itemHolderIsShowReserveHotel = false;
            // With a null holder the count stays 0 and the flag false, so all three views below
            // are hidden.
            if (itemHolder != null) {
                itemHolderItemCount = itemHolder.getItemCount();
                itemHolderIsShowReserveHotel = itemHolder.getShowReserveHotel();
            }
            // Example: an item count of 1 gives false and hides headerLayout; a count of 3 shows
            // it.
            itemHolderItemCountGreaterThan1 = itemHolderItemCount > 1;
            showReserveHotel = ViewDataBinding.safeUnbox(itemHolderIsShowReserveHotel);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The divider and headerView share the same flag, so they appear and disappear
            // together.
            ViewExtensionsKt.setVisibleOrGone(this.dividerView, showReserveHotel);
            ViewExtensionsKt.setVisibleOrGone(this.headerLayout, itemHolderItemCountGreaterThan1);
            ViewExtensionsKt.setVisibleOrGone(this.headerView, showReserveHotel);
        }
        // Listeners are attached on a full rebind alone because they depend on no variable.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewExtensionsKt.setClickListener(this.footerLayout, this.mboundView7, null);
            ViewExtensionsKt.setClickListener(this.headerView, this.mboundView2, null);
        }
    }
}
