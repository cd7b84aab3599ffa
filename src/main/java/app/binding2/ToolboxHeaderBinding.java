/*
 * Binds a weather tool header to a ToolWeatherUiModel whose three LiveData values drive the view.
 * One shows or hides the thumbnail, one supplies the icon resource, and one shows or hides the
 * whole container. setItem sets bit 0x8, each LiveData change sets its own bit (0x1, 0x2 or 0x4),
 * and invalidateAll sets 0x10. executeBindings re-registers and reads only the LiveData whose bits
 * are dirty, then applies them. Taps on the container and the thumbnail return through onItemClick
 * with source ids 1 and 2.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ViewIds;
import app.toolbox.ToolWeatherUiModel;

import com.telretec.triple.view.ToolboxActivity;

public class ToolboxHeaderBinding extends BaseCurationTitleBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the header text is found by id, into slot 3. The container, thumbnail and icon come
     * from the tagged slots 0, 2 and 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.headerText, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    private final android.widget.ImageView thumbnail;

    private final android.view.View.OnClickListener firstClickListener;

    private final android.view.View.OnClickListener secondClickListener;

    private long dirtyFlags = -1L;

    public ToolboxHeaderBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds));
    }

    private ToolboxHeaderBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // The three local field slots match the three LiveData registrations made in
        // executeBindings.
        super(_bindingComponent, _root, 3
            , (android.widget.TextView) _bindings[3]
            , (android.widget.ImageView) _bindings[1]
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        this.container.setTag(null);
        this.thumbnail = (android.widget.ImageView) _bindings[2];
        this.thumbnail.setTag(null);
        this.iconView.setTag(null);
        setRootTag(_root);
        firstClickListener = new ClickListener(this, 1);
        secondClickListener = new ClickListener(this, 2);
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
            // 0x10 is the full-bind bit and is part of every mask below. invalidateAll therefore
            // re-reads all three LiveData values and reattaches the click listeners.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot indices follow the registration order in executeBindings: 0 is the value
                // read through getHasSource, 1 is the icon resource and 2 is the loading flag.
                return onChangeIsSelected((androidx.lifecycle.LiveData<Boolean>) _observable, fieldId);
            case 1 :
                return onChangeCount((androidx.lifecycle.LiveData<Integer>) _observable, fieldId);
            case 2 :
                return onChangeIsLoading((androidx.lifecycle.LiveData<Boolean>) _observable, fieldId);
        }
        return false;
    }
    private boolean onChangeIsSelected(androidx.lifecycle.LiveData<Boolean> isSelected, int fieldId) {
        // Only field id 0 marks the binding dirty. Returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.LiveData<Integer> count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsLoading(androidx.lifecycle.LiveData<Boolean> isLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 49 is accepted, and it routes to setItem.
        if (49 == variableId) {
            setItem((ToolWeatherUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(ToolWeatherUiModel Item) {
        // A new item sets bit 0x8, which is part of all three read masks. Every LiveData is
        // therefore re-read and re-registered from the new model.
        this.dataBinding = Item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<Boolean> dataBindingIsSelected = null;
        androidx.lifecycle.LiveData<Integer> dataBindingSourceNameRes = null;
        java.lang.Boolean dataBindingIsSelectedGet = null;
        int dataBindingSourceNameResGet1 = 0;
        ToolWeatherUiModel dataBinding = this.dataBinding;
        java.lang.Integer dataBindingSourceNameResGet = null;
        androidx.lifecycle.LiveData<Boolean> dataBindingIsLoading = null;
        java.lang.Boolean dataBindingIsLoadingGet2 = null;

        // 0x1f is the union of all five bits. Each inner mask combines one LiveData bit with 0x8
        // and 0x10; for example, 0x1a is 0x2 | 0x8 | 0x10 for the icon resource.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (dataBinding != null) {
                        // read dataBinding.isSelected
                        dataBindingIsSelected = dataBinding.getHasSource();
                    }
                    // Registration happens even when the LiveData is null. That clears slot 0 and
                    // stops observing the previous item's LiveData.
                    updateLiveDataRegistration(0, dataBindingIsSelected);


                    if (dataBindingIsSelected != null) {
                        // read the current value of dataBinding.isSelected
                        dataBindingIsSelectedGet = dataBindingIsSelected.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (dataBinding != null) {
                        // read dataBinding.sourceNameRes
                        dataBindingSourceNameRes = dataBinding.getSourceNameRes();
                    }
                    // As with slot 0, a null LiveData here unregisters slot 1, and the icon then
                    // falls back to resource id 0.
                    updateLiveDataRegistration(1, dataBindingSourceNameRes);


                    if (dataBindingSourceNameRes != null) {
                        // read the current value of dataBinding.sourceNameRes
                        dataBindingSourceNameResGet = dataBindingSourceNameRes.getValue();
                    }


                    // unbox the resource id, null becomes 0
                    dataBindingSourceNameResGet1 = androidx.databinding.ViewDataBinding.safeUnbox(dataBindingSourceNameResGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (dataBinding != null) {
                        // read dataBinding.isLoading
                        dataBindingIsLoading = dataBinding.getLoading();
                    }
                    // A null item or loading LiveData leaves the value null, and that null is
                    // passed to the container visibility call.
                    updateLiveDataRegistration(2, dataBindingIsLoading);


                    if (dataBindingIsLoading != null) {
                        // read the current value of dataBinding.isLoading
                        dataBindingIsLoadingGet2 = dataBindingIsLoading.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The loading value controls the whole container, header included.
            ViewExtensionsKt.setVisibleOrGone(this.container, dataBindingIsLoadingGet2);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listeners read dataBinding at tap time. They are attached only on full-bind
            // passes and still act on whichever item is set later.
            ViewExtensionsKt.setClickListener(this.container, firstClickListener, null);
            ViewExtensionsKt.setClickListener(this.thumbnail, secondClickListener, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The thumbnail follows the value read from slot 0; it stays null when no item or
            // LiveData is set.
            ViewExtensionsKt.setVisibleOrGone(this.thumbnail, dataBindingIsSelectedGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapterKt.setImageResourceId(this.iconView, dataBindingSourceNameResGet1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // Source 1 (the container) asks the item's navigator to search for a weather spot, and
        // does nothing when the item or the navigator is null. Source 2 (the thumbnail) calls
        // showLoading on the item when one is set.
        switch(sourceId) {
            case 1: {
                ToolWeatherUiModel dataBinding = this.dataBinding;
                if ((dataBinding != null)) {
                    ToolboxActivity.WeatherHandler handler = dataBinding.getNavigator();
                    if ((handler != null)) {
                        handler.searchWeatherSpot(dataBinding);
                    }
                }
                break;
            }
            case 2: {
                ToolWeatherUiModel dataBinding = this.dataBinding;
                if ((dataBinding != null)) {
                    dataBinding.showLoading();
                }
                break;
            }
        }
    }

}
