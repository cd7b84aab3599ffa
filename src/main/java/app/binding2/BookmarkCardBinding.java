/*
 * Binds a quick-search card: the item model supplies an icon resource and a name for the icon and
 * label views, and a tap on the container forwards that model to the presenter. Each setter stores
 * its variable, sets a dirty bit (1 item, 2 presenter) and requests a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views those bits touch.
 * invalidateAll sets bit 4, which also installs the ripple background and the click listener.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.search3.SearchPoiQuickSearchUiModel;
import search.ui.ModelClickListener;

public class BookmarkCardBinding extends CardImageBinding implements ClickListener.ClickCallback {

    /**
     * With no included layouts and no id-only views, mapBindings finds every bound view by its
     * binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView cardView;
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;

    public BookmarkCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped into the array, and the private constructor casts each slot to the
        // type it expects, so the slot order is fixed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BookmarkCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
        );
        // The tags only marked views for mapBindings, so they are cleared once each view is held
        // in a field.
        this.icon.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.container.setTag(null);
        this.label.setTag(null);

        setRootTag(root);
        // listeners
        mCallback = new app.click.ClickListener(this, 1);
        // Sets bit 4 so the first pass also applies the ripple and the click listener for source
        // id 1. Until then mDirtyFlags is -1, so a rebind already counts as pending.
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
            // This assigns rather than ORs, because bit 4 alone reaches every branch: both masks
            // 0x5 and 0x4 include it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and nothing can report a
        // change here.
        return false;
    }

    /**
     * There is only one callback, so sourceId is not checked. Both fields are read at tap time, so
     * the latest setItem value is passed on, and a null item is still forwarded when the presenter
     * is set.
     */
    @Override
    public final void onItemClick(int sourceId, View v) {
        // controlModel
        app.search3.SearchPoiQuickSearchUiModel controlModel = this.controlModel;
        // presenterState
        search.ui.ModelClickListener presenterState = this.presenterState;


        boolean presenterStateControlModelJavaLangObjectNull = false;
        // presenterState != null

        presenterStateControlModelJavaLangObjectNull = (presenterState) != (null);
        if (presenterStateControlModelJavaLangObjectNull) {

            presenterState.onModelClick(controlModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Ids 58 and 31 are the only variables; any other id returns false, telling the caller
            // this layout has no such variable.
            case 58 : {
                setItem((SearchPoiQuickSearchUiModel) variable);
                return true;
            }
            case 31 : {
                setPresenter((ModelClickListener) variable);
                return true;
            }
        }
        return false;
    }

    public void setPresenter(ModelClickListener Presenter) {
        this.presenterState = Presenter;
        synchronized(this) {
            // No branch of executeBindings tests bit 2, since the presenter is read only in
            // onItemClick.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(SearchPoiQuickSearchUiModel Item) {
        this.controlModel = Item;
        synchronized(this) {
            // Bit 1 lets the 0x5 branches refresh the icon and label without redoing the ripple
            // and listener.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the same lock the setters use means a setter running
        // during this pass sets fresh bits that schedule another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field controlModel
        SearchPoiQuickSearchUiModel controlModel = this.controlModel;
        // field controlModel.iconResId
        int controlModelIconResIdInt = 0;
        // field controlModel.name
        java.lang.String controlModelName = null;

        // Example: after setItem alone, dirtyFlags is 1; 1 & 0x5 is nonzero and 1 & 0x4 is zero,
        // so only the icon and label update.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item the defaults stay, and resource id 0 and a null name go to the
                // adapters.
                if(controlModel != null) {
                    // read controlModel.iconResId
                    controlModelIconResIdInt = controlModel.getIconResId();
                    // read controlModel.name
                    controlModelName = controlModel.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapterKt.setImageResourceId(this.icon, controlModelIconResIdInt);
            TextViewBindingAdapter.setText(this.label, controlModelName);
        }
        // Only invalidateAll sets bit 4, so the ripple and listener are applied once per full
        // rebind, not on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewExtensionsKt.setRippleBackground(this.container,
                null,
                this.container.getResources().getDimension(DimenRes.cardCornerRadius),
                null,
                true
            );
            ViewExtensionsKt.setClickListener(this.container, this.mCallback, null);
        }
    }
}
