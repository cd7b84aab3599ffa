/*
 * Binds a section row whose only bound behavior is a click on the root layout that calls onDismiss
 * on a PoiListener. Five child views are found by id and passed to the superclass; the root layout
 * is the only tagged view. setHandler marks bit 2 and requests a rebind, while setCallback only
 * stores the ListItem.AddCustomPoiItem. Bit 4, the full rebind, is the only bit executeBindings
 * acts on, to install the click listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.poi.ui.PoiListener;
import app.spot.ListItem;

public class SectionBinding6 extends ItemRegionLinksBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;

    // Bits mark changed variables; the highest bit forces a full rebind.
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to an index from 1 to 5, so mapBindings fills those array slots by view id.
        sViewsWithIds.put(app.di2.ViewIds.divider, 1);
        sViewsWithIds.put(app.di2.ViewIds.contentLayout, 2);
        sViewsWithIds.put(app.di2.ViewIds.titleText, 3);
        sViewsWithIds.put(app.di2.ViewIds.actionText, 4);
        sViewsWithIds.put(app.di2.ViewIds.iconImage, 5);
    }

    public SectionBinding6(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
        this(bindingComponent, v, mapBindings(bindingComponent, v, 6, sIncludes, sViewsWithIds));
    }

    private SectionBinding6(
            androidx.databinding.DataBindingComponent bindingComponent,
            View v,
            Object[] objArr
    ) {
        // The views are passed in the superclass parameter order, not index order: action text
        // (4), divider (1), icon (5), content layout (2), title (3).
        super(bindingComponent, v, 0, (TextView) objArr[4],
                (View) objArr[1],
                (ImageView) objArr[5],
                (LinearLayout) objArr[2],
                (TextView) objArr[3]);

        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);

        setRootTag(v);
        // The click listener reports source id 1, which onItemClick does not look at.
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
        // The handler is read at click time; with no handler set a click does nothing.
        PoiListener handler = itemModel;
        if (handler != null) {
            handler.onDismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 58 -> {
                setCallback((ListItem.AddCustomPoiItem) variable);
                return true;
            }
            case 31 -> {
                setHandler((PoiListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setCallback(ListItem.AddCustomPoiItem callback) {
        // executeBindings never reads this value, so no dirty bit or rebind request is made.
        itemModel1 = callback;
    }

    public void setHandler(PoiListener handler) {
        itemModel = handler;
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
        // A handler change (bit 2) still runs executeBindings but applies nothing, since the
        // handler is read on each click.
        if ((dirtyFlagsLocal & 4L) != 0L) {
            ViewExtensionsKt.setClickListener(rootLayout, this.clickListener, null);
        }
    }
}
