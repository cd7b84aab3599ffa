/*
 * Concrete binding for a filter sheet whose only dynamic work is underlining three terms texts.
 * The public constructor lets ViewDataBinding.mapBindings collect fourteen views into an array.
 * The private one casts them into the FilterSheetBinding fields, keeps the root CoordinatorLayout,
 * then calls invalidateAll, which sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the flags under the lock and applies the underline when that bit is set. No
 * variable or observable field feeds it.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.TextViewUtilsKt;
import app.di2.ViewIds;

public class FilterSettingsBinding extends FilterSheetBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 4 to 13 of the bindings array; slots 0 to 3, the root and three
     * TextViews, are located without this table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.checkbox_background, 5);
        sViewsWithIds.put(ViewIds.checkbox_hotel, 6);
        sViewsWithIds.put(ViewIds.checkbox_culture, 7);
        sViewsWithIds.put(ViewIds.checkbox_shop, 8);
        sViewsWithIds.put(ViewIds.checkbox_nature, 9);
        sViewsWithIds.put(ViewIds.table_filter, 10);
        sViewsWithIds.put(ViewIds.checkbox_food_morning, 11);
        sViewsWithIds.put(ViewIds.checkbox_food_lunch, 12);
        sViewsWithIds.put(ViewIds.button_show_result, 13);
    }
    // views
    @NonNull
    private final CoordinatorLayout mCoordinatorLayout;

    public FilterSettingsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FilterSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange returns false
        // for every id. Each cast must match the view type at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (CheckBox) bindings[7]
            , (CheckBox) bindings[5]
            , (Button) bindings[13]
            , (CheckBox) bindings[11]
            , (CheckBox) bindings[12]
            , (CheckBox) bindings[9]
            , (CheckBox) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TableLayout) bindings[10]
            , (TextView) bindings[1]
            , (Toolbar) bindings[4]
            );
        // Clears the tag mapBindings used to locate this view.
        this.serviceTermsText.setTag(null);
        this.mCoordinatorLayout = (CoordinatorLayout) bindings[0];
        this.mCoordinatorLayout.setTag(null);
        this.privacyTermsText.setTag(null);
        this.locationTermsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones starting value with the single bit executeBindings tests, so
            // the view still counts as pending until the rebind runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock, so an invalidate arriving
        // during binding leaves its bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Bit 0x1 is set only by invalidateAll, so the underline is reapplied on each full
            // invalidate and at no other time.
            if ((dirtyFlags & 0x1L) != 0) {
                TextViewUtilsKt.setUnderline(this.serviceTermsText, true);
                TextViewUtilsKt.setUnderline(this.privacyTermsText, true);
                TextViewUtilsKt.setUnderline(this.locationTermsText, true);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
