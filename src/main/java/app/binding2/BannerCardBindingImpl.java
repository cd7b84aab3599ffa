/*
 * Binds a clickable banner card layout. The constructor maps six view slots from the root, wraps
 * this object in a ClickListener, and calls invalidateAll, so the first executeBindings pass gives
 * the click area its ripple background and click handler. setListener and setModel, also reachable
 * through setVariable by numeric id, store values in superclass fields. A later click goes to
 * onItemClick, which forwards it to whichever BannerListener is stored at that moment. Dirty bits
 * are read and written only inside synchronized (this) blocks, and executeBindings takes a
 * snapshot of them and clears them in one step.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.feature.banner.BannerListener;
import app.syvonia.FenvoRiaSignatureBanner;
import app.di2.DimenRes;
import app.di2.ViewIds;

public class BannerCardBindingImpl extends BannerCardBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps id-only views to binding-array slots 2 to 5. Slots 0 and 1 are not listed here; the
     * constructor reads them as the root layout and the click area.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 marks a listener change and 0x4 a full invalidation. The initial -1 marks everything
     * pending until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ConstraintLayout clickArea;
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds.put(ViewIds.divider, 2);
        sViewsWithIds.put(ViewIds.icon, 3);
        sViewsWithIds.put(ViewIds.title_text, 4);
        sViewsWithIds.put(ViewIds.description_text, 5);
    }

    public BannerCardBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indexes 0 to 5, covering the two layouts and the four views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BannerCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed before slot 4, so the casts follow the superclass constructor's
        // parameter order, not slot order. localFieldCount is 0 because nothing observable is
        // registered.
        super(bindingComponent, root, 0, (View) bindings[2], (ImageView) bindings[3], (TextView) bindings[5],
                (TextView) bindings[4]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickArea = (ConstraintLayout) bindings[1];
        this.clickArea.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onItemClick, which ignores it.
        this.clickListener = new ClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings installs the ripple and the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Copying the field to a local means the null check and the call use one value; with no
        // listener the click is dropped.
        BannerListener listener = this.listener;
        if (listener != null) {
            listener.onBannerClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ids 31 and 49 are accepted; any other id returns false and changes nothing.
        if (31 == variableId) {
            setListener((BannerListener) variable);
            return true;
        }
        if (49 == variableId) {
            setModel((FenvoRiaSignatureBanner) variable);
            return true;
        }
        return false;
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
        synchronized (this) {
            // executeBindings acts only on 0x4, so this bit changes no view; clicks still reach
            // the new listener through onItemClick.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setModel(FenvoRiaSignatureBanner model) {
        // Only stores the model; no dirty bit or rebind follows, and executeBindings does not read
        // it.
        this.model = model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during this pass sets bits
            // for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only full invalidation applies the ripple, with its corner radius from
        // DimenRes.corner_radius, and re-attaches the click listener; bit 0x1 alone skips this
        // block.
        if ((dirtyFlags & 0x4L) != 0L) {
            View view = this.clickArea;
            ViewExtensionsKt.setRippleBackground(view, null, view.getResources().getDimension(DimenRes.corner_radius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.clickArea, this.clickListener, null);
        }
    }
}
