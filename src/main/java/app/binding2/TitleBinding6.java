/*
 * Binds a title row whose only bound behavior is a click on the title text that passes a
 * SearchResult.BookingExpandButton to an AirlineListener. Setters store the title (bit 1) and
 * handler (bit 2) in superclass fields and request a rebind. executeBindings acts only on the
 * full-rebind bit 4, installing the click listener, because both values are read when the click
 * happens. The divider is found by id; the root and title view are tagged.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.click.ClickListener;
import app.listener.AirlineListener;
import app.binding.ViewExtensionsKt;
import app.search2.SearchResult;

public class TitleBinding6 extends ItemRegionHeaderBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView titleView;

    private final View.OnClickListener clickListener;

    // Bits mark changed variables; the highest bit forces a full rebind.
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Mapping the divider's id to 2 makes mapBindings place it at objArr[2].
        sViewsWithIds.put(app.di2.ViewIds.divider, 2);
    }

    public TitleBinding6(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
        // 3 views: root at 0, title text at 1, divider at 2.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 3, sIncludes, sViewsWithIds));
    }

    private TitleBinding6(
            androidx.databinding.DataBindingComponent bindingComponent,
            View v,
            Object[] objArr
    ) {
        // Only the divider goes to the superclass; root and title view are kept as private fields
        // here.
        super(bindingComponent, v, 0, (View) objArr[2]);

        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);

        titleView = (TextView) objArr[1];
        titleView.setTag(null);

        setRootTag(v);
        // The click listener must exist before invalidateAll so the first executeBindings has it
        // to install.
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
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // The button may be null and is passed on as is; only a missing listener skips the call.
        SearchResult.BookingExpandButton button = headerModel;
        AirlineListener airlineListener = linksModel;
        if (airlineListener != null) {
            airlineListener.onItemClick(button);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 58 -> {
                setTitle((SearchResult.BookingExpandButton) variable);
                return true;
            }
            case 31 -> {
                setHandler((AirlineListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setTitle(SearchResult.BookingExpandButton title) {
        headerModel = title;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    public void setHandler(AirlineListener handler) {
        linksModel = handler;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        // The listener goes on titleView, not rootLayout, so clicks reach onItemClick only through
        // the title view.
        if ((dirtyFlagsLocal & 4L) != 0L) {
            ViewExtensionsKt.setClickListener(titleView, this.clickListener, null);
        }
    }
}
