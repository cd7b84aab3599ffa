/*
 * Concrete FlightSearchBinding for a coordinator layout: the public constructor finds twelve views
 * once with mapBindings, and the private one hands them to the superclass. bindingFlags, guarded
 * by the instance lock, links invalidateAll, hasPendingBindings and executeBindings. The only view
 * it drives is subtitleText, which gets a fixed string resource. setVariable accepts a single id
 * and only stores the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.di2.ResourceIds2;
import app.di2.ViewIds;
import expenses.viewmodel.TripExpensesCategoryViewModel;

public class CoordinatorItineraryBinding extends FlightSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout view ids to slots 2 to 11 of the bindings array; slots 0 and 1 have no entry, so
     * mapBindings can reach those two views only through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.appBar, 2);
        sViewsWithIds.put(ViewIds.headerDivider, 3);
        sViewsWithIds.put(ViewIds.primaryLabel, 4);
        sViewsWithIds.put(ViewIds.secondaryLabel, 5);
        sViewsWithIds.put(ViewIds.toolbar, 6);
        sViewsWithIds.put(ViewIds.subtitle, 7);
        sViewsWithIds.put(ViewIds.infoLabel, 8);
        sViewsWithIds.put(ViewIds.footerLabel, 9);
        sViewsWithIds.put(ViewIds.actionButton, 10);
        sViewsWithIds.put(ViewIds.itemList, 11);
    }

    @NonNull
    private final CoordinatorLayout root;

    /**
     * Dirty bits guarded by synchronized(this); 0x2 means the subtitle must be written, and zero
     * means nothing is pending.
     */
    private long bindingFlags;

    public CoordinatorItineraryBinding(DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 12, sIncludes, sViewsWithIds));
    }

    private CoordinatorItineraryBinding(
        DataBindingComponent component,
        View root,
        Object[] bindings
    ) {
        super(
            component, root, 0, (AppBarLayout) bindings[2], (ImageButton) bindings[10],
                (View) bindings[3], (TextView) bindings[8], (RecyclerView) bindings[11],
                (LinearLayout) bindings[7], (Toolbar) bindings[6], (TextView) bindings[4],
                (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[9]
        );
        // Starts fully dirty; invalidateAll below narrows this to exactly 0x2 and requests the
        // first rebind.
        this.bindingFlags = -1L;
        this.root = (CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.bindingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.bindingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    public boolean setVariable(
        int variableId,
        Object l
    ) {
        boolean z;
        // Only id 101 is accepted; any other id returns false, so the caller knows this layout has
        // no such variable. A value of the wrong type throws ClassCastException.
        if (101 == variableId) {
            setViewModel((TripExpensesCategoryViewModel) l);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    public void setViewModel(TripExpensesCategoryViewModel viewModel) {
        // Stores the model only: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change arriving mid-pass sets a fresh bit
            // for the next pass. Example: after construction l is 0x2, so the subtitle is written;
            // a second call sees 0 and writes nothing.
            l = this.bindingFlags;
            this.bindingFlags = 0x0L;
        }
        if (
            (l & 0x2) != 0
        ) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, this.subtitleText.getResources().getString(
                    ResourceIds2.coordinatorSubtitle));
        }
    }
}
