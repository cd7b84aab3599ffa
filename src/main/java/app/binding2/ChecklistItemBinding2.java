/*
 * Binds a title row whose click is forwarded to a TripItemListener view model. The ripple
 * background and the click listener are attached once, on the full refresh that invalidateAll
 * requests. Later clicks read the viewModel field at click time, so setViewModel only needs to
 * store it and never changes what executeBindings draws.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.feature.trip.TripItemListener;

public class ChecklistItemBinding2 extends SimpleBinding2 implements ClickListener.ClickCallback {

    @NonNull
    private final LinearLayout container;

    @NonNull
    private final TextView titleView;

    /**
     * Created once in the constructor, with this binding as callback and id 1, and reused on every
     * bind.
     */
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public ChecklistItemBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private ChecklistItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        titleView = (TextView) bindings[1];
        titleView.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll so that the rebind it requests finds a listener to attach
        // to titleView.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        TripItemListener viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.onCreateTripClicked();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 31 is the only variable, so any other id returns false.
        if (31 == variableId) {
            setViewModel((TripItemListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(TripItemListener viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is recorded, but executeBindings tests only bit 2, so a new view model changes
            // no view; the next click simply reads it from the field.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // bit 1 is only set by invalidateAll, so these bindings are applied once
        if ((dirtyFlags & 2L) != 0L) {
            // The ripple radius is read from the view's own resources, in pixels, as getDimension
            // returns it.
            ViewExtensionsKt.setRippleBackground(titleView, null, titleView.getResources()
                .getDimension(DimenRes.ripple_radius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(titleView, this.clickListener, null);
        }
    }
}
