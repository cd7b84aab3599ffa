/*
 * Binds a clickable region tab row: a ConstraintLayout root holding a caption TextView and an icon
 * ImageView, fed by a RegionTab item and an AirlineListener action. The item's regionName
 * observable is registered, so setting it updates the caption. A root click goes through a
 * ClickListener to onItemClick, which hands the current item to the action.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TitleBinding7 extends ThumbnailBinding3 implements app.click.ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The icon has an id but no binding expression, so it is listed here for mapBindings to
        // place it at index 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.di2.R.id.iconView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.view.View.OnClickListener mCallback21;

    public TitleBinding7(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TitleBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for regionName; index 2 is the icon and index 1 the caption.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // listeners
        mCallback21 = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telretec.triple.feature.triphome.TripHomeTab.RegionTab triphomeItem = mItem;
        java.lang.String triphomeItemRegionNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> triphomeItemRegionName = null;

        // Bits: 0x1 regionName, 0x2 action, 0x4 item, 0x8 invalidateAll. Mask 0xd leaves out 0x2,
        // so a new action does not rebind the caption.
        if ((dirtyFlags & 0xdL) != 0) {



                if (triphomeItem != null) {
                    // read triphomeItem.regionName
                    triphomeItemRegionName = triphomeItem.getRegionName();
                }
                // Registering slot 0 routes later sets of regionName to onTitleChanged; a null
                // item registers null.
                updateRegistration(0, triphomeItemRegionName);


                if (triphomeItemRegionName != null) {
                    // read triphomeItem.regionName.get()
                    triphomeItemRegionNameGet = triphomeItemRegionName.get();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full invalidate; the callback reads mAction and mItem at click
            // time, so later setters need not reattach it.
            app.binding.ViewExtensionsKt.setClickListener(this.rootLayout, mCallback21, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.caption, triphomeItemRegionNameGet);
        }
    }
    /**
     * Receives source id 1 from the ClickListener built in the constructor; the id is not checked
     * since there is one callback. With a null action the click does nothing, while a null item is
     * passed on as is.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // action
        app.listener.AirlineListener action = mAction;
        // item
        com.telretec.triple.feature.triphome.TripHomeTab.RegionTab item = mItem;
        // action != null
        boolean actionJavaLangObjectNull = false;



        actionJavaLangObjectNull = (action) != (null);
        if (actionJavaLangObjectNull) {


            // void method
            action.onItemClick(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 matches both masks, so the first pass attaches the click listener and binds the
            // caption.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setActionState((app.listener.AirlineListener) variable);
        }
        else if (49 == variableId) {
            setItem((com.telretec.triple.feature.triphome.TripHomeTab.RegionTab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is tested by no mask in executeBindings; the new action takes effect because
     * onItemClick reads mAction when clicked.
     */
    public void setActionState(@Nullable app.listener.AirlineListener Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(@Nullable com.telretec.triple.feature.triphome.TripHomeTab.RegionTab Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> triphomeItem_regionName, int fieldId) {
        // fieldId 0 means the whole string was set; it marks bit 0x1 and returns true so a rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
/* flag bit map
0 : item.regionName
 */
}
