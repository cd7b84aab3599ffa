/*
 * Sizes three constraint layouts of a panel to one shared width taken from the position value, and
 * exposes three item views found by id to the base class. setPosition stores the value, sets dirty
 * bit 1 and queues a rebind, while invalidateAll sets bit 2 instead. executeBindings runs later,
 * reads and clears the bits under the lock, and applies the width when either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.di2.ViewIds;

public class PanelBinding2 extends SelectableItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the three item ids to array slots 4 to 6, so mapBindings places those views after
        // the four tagged layouts in slots 0 to 3.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(ViewIds.firstItem, 4);
        sparseIntArray.put(ViewIds.secondItem, 5);
        sparseIntArray.put(ViewIds.thirdItem, 6);
    }

    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout contentLayout;
    @NonNull
    private final ConstraintLayout footerLayout;
    @NonNull
    private final ConstraintLayout headerLayout;
    @NonNull
    private final LinearLayout rootLayout;

    public PanelBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private PanelBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Slots 4, 5 and 6 are the first, second and third item views handed to the base class.
        // The 0 means no observable fields are tracked.
        super(bindingComponent, view, 0, (View) objArr[4], (View) objArr[5], (View) objArr[6]);
        this.dirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) objArr[0];
        this.rootLayout = linearLayout;
        linearLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[1];
        this.contentLayout = constraintLayout;
        constraintLayout.setTag(null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) objArr[2];
        this.headerLayout = constraintLayout2;
        constraintLayout2.setTag(null);
        ConstraintLayout constraintLayout3 = (ConstraintLayout) objArr[3];
        this.footerLayout = constraintLayout3;
        constraintLayout3.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        // Only variable id 52 is accepted; any other id returns false, so the caller knows this
        // binding does not hold it.
        if (52 != variableId) {
            return false;
        }
        setPosition((Integer) obj);
        return true;
    }

    @Override
    public void setPosition(Integer num) {
        this.position = num;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        int positionValue = 0;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer positionBox = this.position;
        long positionFlags = flags & 3;
        if (positionFlags != 0) {
            // safeUnbox gives 0 for a null position, so an unset value yields a width of 0 instead
            // of a NullPointerException.
            positionValue = ViewDataBinding.safeUnbox(positionBox);
        }
        if (positionFlags != 0) {
            // The integer becomes the pixel width for all three layouts; a position of 320 sets
            // the content, header and footer each to 320f.
            float widthPx = positionValue;
            ViewExtensionsKt.setWidthPx(this.contentLayout, widthPx);
            ViewExtensionsKt.setWidthPx(this.headerLayout, widthPx);
            ViewExtensionsKt.setWidthPx(this.footerLayout, widthPx);
        }
    }
}
