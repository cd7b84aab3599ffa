/*
 * Data binding for a banner layout with a pager, a guideline, a button and its container. It has
 * no variables and observes no fields, so its only work is styling the button once. The
 * constructor maps four views, clears the layout tags used to find two of them, and calls
 * invalidateAll. invalidateAll sets the single dirty bit and schedules executeBindings, which
 * gives the button a ripple background whose corner radius comes from the banner_button_radius
 * dimension.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.pager.AutoScrollViewPager;

import app.R;
import app.binding.ViewExtensionsKt;

public class BannerPagerBinding2 extends BannerPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id instead of by layout tag; each value is the view's slot in the
     * array mapBindings returns, so pager lands at index 2 and guideline at 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.guideline, 3);
    }

    private long dirtyFlags;

    public BannerPagerBinding2(DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 4, sIncludes, sViewsWithIds));
    }

    private BannerPagerBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (Button)bindings[1],
                (ConstraintLayout)bindings[0], (Guideline)bindings[3],
                (AutoScrollViewPager)bindings[2]);
        this.dirtyFlags = -1;
        // Slots 0 and 1 were located through their layout tags, so those tags are cleared once the
        // views are mapped.
        this.button.setTag((Object)null);
        this.container.setTag((Object)null);

        setRootTag(view);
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
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Bit 0x1 is set only by invalidateAll, so the ripple is applied on the first bind and
        // again after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.button, null, this.button.getResources().getDimension(R.dimen.banner_button_radius), null, true);
        }
    }
}
