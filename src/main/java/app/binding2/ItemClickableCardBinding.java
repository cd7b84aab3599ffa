/*
 * Binds a region row: the label shows the region's name, the icon turns according to the region's
 * collapsed flag, and a tap on the root passes the region to a RegionEventListener. The region
 * (mListener) and the event listener (mModel) arrive through setVariable or the two setters; each
 * setter sets a dirty bit and requests a rebind. The collapsed ObservableBoolean is registered in
 * local slot 0, so its changes return through onFieldChange as bit 0x1. The next executeBindings
 * pass then recomputes the rotation.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.click.ClickListener;
import app.offline.RegionEventListener;
import app.offline.RegionItem;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.di2.ViewIds;

public class ItemClickableCardBinding extends ImageOverlayBinding implements ClickListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mLabel;
    private final View.OnClickListener mClickListener;
    /**
     * Bits: 0x1 collapsed flag changed, 0x2 new region, 0x4 new event listener, 0x8 full refresh.
     * Bits 0x10 and 0x20 are set only inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemClickableCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 root, 1 label, 2 icon, 3 divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because only the collapsed flag is observed.
        super(bindingComponent, root, 1, (View) bindings[3], (android.widget.ImageView) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag((Object) null);
        this.mLabel = (TextView) bindings[1];
        this.mLabel.setTag((Object) null);
        this.mIcon.setTag((Object) null);
        setRootTag(root);
        this.mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSelectedState((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelectedState(ObservableBoolean selectedState, int fieldId) {
        // Field id 0 means the whole observable changed, which is what ObservableBoolean reports
        // on set. Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (58 == variableId) {
            setItemPresenter((RegionItem.CategorizedRegion) variable);
        }
        else if (31 == variableId) {
            setItemModel((RegionEventListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemModel(RegionEventListener ItemModel) {
        this.mModel = ItemModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItemPresenter(RegionItem.CategorizedRegion ItemPresenter) {
        this.mListener = ItemPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }


    @Override

    public final void onItemClick(int sourceId, View callbackArg0) {
        // When an event listener is set, onClick is called even if no region is set yet, so it can
        // receive null.
        RegionItem.CategorizedRegion pres = mListener;
        RegionEventListener model = mModel;
        if (model != null) {
            model.onClick(pres);
        }
    }

    @Override
    protected void executeBindings() {
        long dirty = 0;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ObservableBoolean selectedState = null;
        boolean selectedStateGet = false;
        int mIconAndroidRotation = 0;
        String mapItemName = null;
        RegionItem.CategorizedRegion presenter = mListener;

        // Mask 0xB covers a flag change, a new region and a full refresh, the cases in which the
        // watched flag may differ. Re-registering slot 0 moves the observer to the current
        // region's flag, or drops it when there is no region.
        if ((dirty & 0xBL) != 0) {


            if (presenter != null) {
                selectedState = presenter.getCollapsed();
            }
            updateRegistration(0, selectedState);


            if (selectedState != null) {
                selectedStateGet = selectedState.get();
            }
            if((dirty & 0xBL) != 0) {
                if(selectedStateGet) {
                        dirty |= 0x20L;
                }
                else {
                        dirty |= 0x10L;
                }
            }
                // A collapsed flag of true gives rotation 0 and false gives 180. With no region
                // the flag reads false, so the icon sits at 180.
                mIconAndroidRotation = selectedStateGet ? 0 : 180;
        }
        // Mask 0xA re-reads the name only for a new region or a full refresh, because no
        // observable backs the name.
        if ((dirty & 0xAL) != 0) {

            if (presenter != null) {
                mapItemName = presenter.getName();
            }
        }

        // The click listener is attached only on a full refresh, since onItemClick reads both
        // fields when the tap happens.
        if ((dirty & 0x8L) != 0) {
            ViewExtensionsKt.setClickListener(mRoot, mClickListener, null);
        }
        if ((dirty & 0xAL) != 0) {
            TextViewUtilsKt.setHighlightedText(mLabel, mapItemName, null, null, false);
        }
        if ((dirty & 0xBL) != 0) {
            // setRotation is only available from API level 11, so the call is skipped on older
            // platforms.
            if(ViewDataBinding.getBuildSdkInt() >= 11){
                mIcon.setRotation(mIconAndroidRotation);
            }
        }
    }

    static {
        // Maps the divider's id to slot 3, so mapBindings places it in bindings[3], which the
        // constructor passes to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 3);
    }
}
