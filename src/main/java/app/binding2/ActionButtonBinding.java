/*
 * Binds a MenuItemUiModel to a LinearLayout row that holds two images and a text. The first image
 * and the text come from the item's icon and name resource ids. The second image is shown or
 * hidden by the item's observable badge flag, and a click on the row runs the item's click
 * function. setItem and the badge's change callback OR bits into mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits and updates only the views whose inputs
 * changed.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.feature.search.MenuItemUiModel;
import resources.Dimens;

/**
 * The bound item is kept in the inherited mSearchViewModel field. Clicks come back through
 * ClickCallback.onItemClick.
 */
public class ActionButtonBinding extends SearchBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback2;

    public ActionButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and collects the four bound views into slots 0 to
        // 3. This layout has no included layouts and no views bound only by id, so both tables are
        // null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding can register; slot 0 is the item's
        // badge ObservableBoolean.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view, so it does
        // not linger on the inflated view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        // Runs after every view field is assigned, so the scheduled first pass never sees an unset
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, the initial all-ones value with 0x4. 0x4 lies inside
                // both the 0x7 and 0x6 masks, so the first pass reads icon, name and badge as well
                // as doing the one-time ripple and listener setup.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 belongs to this layout. Any other id returns false, so the caller
        // knows the variable was not taken.
        if (49 == variableId) {
            setItem((MenuItemUiModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MenuItemUiModel item) {
        // Flag 0x2 makes the next pass reread icon, name and badge from the new item. A null item
        // leaves them at 0, 0 and false.
        this.mSearchViewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the badge, is ever registered, so other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemLoading(ObservableBoolean ItemLoading, int fieldId) {
        // A fieldId of 0 is what a whole-value change such as ObservableBoolean.set reports. It
        // sets 0x1, which matches the 0x7 mask but not 0x6, so only the badge visibility is
        // recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // this pass sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIconResId = 0;
        ObservableBoolean itemLoading = null;
        int itemNameResId = 0;
        boolean itemLoadingGet = false;
        MenuItemUiModel item = mSearchViewModel;

        // Example: after only a badge change, dirtyFlags is 0x1. The 0x6 test fails, so icon and
        // name are neither read nor applied, while the badge is reread and its visibility
        // reapplied.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.iconResId
                        itemIconResId = item.getIconResId();
                        // read item.nameResId
                        itemNameResId = item.getNameResId();
                    }
            }

                if ((dirtyFlags & 0x7L) != 0) {

                        if (item != null) {
                            // read item.badge
                            itemLoading = item.getBadge();
                        }
                        // Points slot 0 at the current badge observable, so later set() calls
                        // reach onFieldChange. With a null item, null is registered.
                        updateRegistration(0, itemLoading);


                        if (itemLoading != null) {
                            // read item.badge.get()
                            itemLoadingGet = itemLoading.get();
                        }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            View view = this.mboundView0;
            // The ripple corner radius is read from the Dimens.ripple_corner_radius resource of
            // this view's Resources.
            ViewExtensionsKt.setRippleBackground(view, null, view.getResources().getDimension(Dimens.ripple_corner_radius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.mboundView0, this.mCallback2, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null item, both resource ids are still 0 here and are passed on unchanged.
            ImageViewBindingAdapterKt.setImageResourceId(this.mboundView1, itemIconResId);
            TextViewUtilsKt.setTextFromResId(this.mboundView3, itemNameResId);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The image is visible only when the badge observable exists and holds true; a null
            // item or a null badge gives false.
            ViewExtensionsKt.setVisibleOrGone(this.mboundView2, itemLoadingGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // localize variables for thread safety
        // item
        MenuItemUiModel item = mSearchViewModel;
        // item.itemClick
        Function0<Unit> itemItemClick = null;



        // The item is read at click time, so a later setItem takes effect without a rebind.
        // Nothing happens if the item or its click function is null, and both click arguments are
        // ignored.
        if (item != null) {
            // read item.itemClick
            itemItemClick = item.getItemClick();
            if (itemItemClick != null) {
                // read item.itemClick.invoke()
                itemItemClick.invoke();
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.badge
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
