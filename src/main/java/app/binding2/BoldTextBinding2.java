/*
 * Binds a selectable tab label. The section item supplies the label text and an observable
 * selected state, and the header item receives the section item when the label is clicked. Each
 * setter stores its value, sets a dirty bit and requests a rebind; executeBindings later takes
 * those bits under the lock and updates just the views whose inputs changed. The selected state is
 * observed, so toggling it re-runs the typeface and selection step without any setter call, and
 * clicks read the current fields when they happen.
 */
package app.binding2;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.search3.SearchPoiTabModel;
import searchpoi.map.TabSelectionListener;
import search.ui.LabelBindingsKt;

/**
 * The sectionItem and headerItem fields used here are not declared in this class, so they come
 * from a superclass; clicks from boldClickListener arrive in onItemClick.
 */
public class BoldTextBinding2 extends SectionBinding8 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final TextView boldText;
    @NonNull
    private final LinearLayout boldRoot;
    // listeners
    private final View.OnClickListener boldClickListener;
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1;

    public BoldTextBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns a two-slot array, filling slot 0 with the
        // root LinearLayout and slot 1 with the label, both found through binding tags since no
        // ids are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BoldTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because executeBindings registers exactly one observable, the selected
        // state, under local field id 0.
        super(bindingComponent, root, 1
            );
        this.boldRoot = (LinearLayout) bindings[0];
        this.boldRoot.setTag(null);
        this.boldText = (TextView) bindings[1];
        this.boldText.setTag(null);
        setRootTag(root);
        // listeners
        this.boldClickListener = new ClickListener(this, 1);
        // Schedules the first full bind, so the ripple background and click listener are set up
        // before the views are first shown.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit is set, including the full-rebind bit left by the
            // constructor until the first pass runs.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bits are 0x1 selected state changed, 0x2 section item set, 0x4 header item set,
                // 0x8 full rebind; assigning 0x8 replaces the starting value of -1, which had
                // every bit set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the slot filled by updateRegistration(0, ...) in executeBindings; no
        // other slot is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onSelectedStateChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // field id 0 means that every property of the observed value changed
    private boolean onSelectedStateChanged(ObservableBoolean sectionItemSelectedState, int fieldId) {
        // An ObservableBoolean reports its change with field id 0; that sets bit 0x1 and returns
        // true so a rebind is requested, while other ids return false and change nothing.
        switch (fieldId) {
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
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Fields are copied into locals before the null check and the call; a null header item
        // makes the click do nothing, and a null section item is passed on as it is.
        TabSelectionListener headerItem = this.headerItem;
        SearchPoiTabModel sectionItem = this.sectionItem;
        if ((headerItem) != (null)) {
            headerItem.onTabSelected(sectionItem);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // An id other than 58 or 31 returns false, telling the caller this layout has no such
        // variable.
        boolean variableSet = true;
        if (58 == variableId) {
            setSectionItem((SearchPoiTabModel) variable);
        }
        else if (31 == variableId) {
            setHeaderItem((TabSelectionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    public void setHeaderItem(TabSelectionListener HeaderItem) {

        this.headerItem = HeaderItem;

        synchronized(this) {
            // Bit 0x4 is in none of the masks tested in executeBindings, so a new header item
            // changes no view and is only used by the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setSectionItem(SearchPoiTabModel SectionItem) {

        this.sectionItem = SectionItem;

        synchronized(this) {
            // Bit 0x2 matches both the label mask 0xa and the typeface mask 0xb, so a new section
            // item refreshes the text, typeface and selection.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared in one locked step, so a setter that runs while
            // binding is in progress sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchPoiTabModel sectionItem = this.sectionItem;
        ObservableBoolean sectionItemSelectedState = null;
        boolean sectionItemSelectedStateGet = false;
        Typeface selectedStateTypeface = null;

        // Mask 0xb is the full rebind, a new section item or a selected-state change.
        if ((dirtyFlags & 0xbL) != 0) {
            if (sectionItem != null) {
                sectionItemSelectedState = sectionItem.getSelectedState();
            }
            // Moves the observation to the current item's selected state, or drops it when there
            // is none, so the previous item's state stops triggering rebinds here.
            updateRegistration(0, sectionItemSelectedState);

            if ((sectionItemSelectedState) != (null)) {
                sectionItemSelectedStateGet = sectionItemSelectedState.get();
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(sectionItemSelectedStateGet) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Example: a selected state of true gives a BOLD typeface; a missing section item or a
            // null state leaves the flag false and gives NORMAL.
            selectedStateTypeface = Typeface.defaultFromStyle(((sectionItemSelectedStateGet) ? (Typeface.BOLD) : (Typeface.NORMAL)));
        }
        // Mask 0xa is the full rebind or a new section item; a toggle of the selected state alone
        // (0x1) leaves the label text untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            LabelBindingsKt.setLabelText(this.boldText, sectionItem);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.boldText.setTypeface(selectedStateTypeface);
            this.boldText.setSelected(sectionItemSelectedStateGet);
        }
        // Ripple background, sized by the tab corner radius, and the click listener are set up on
        // a full rebind alone, since neither depends on a variable.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.boldText, null, this.boldText.getResources().getDimension(DimenRes.tabCornerRadius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.boldText, boldClickListener, null);
        }
    }
}
