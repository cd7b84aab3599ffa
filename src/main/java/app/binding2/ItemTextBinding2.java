/*
 * Keeps the container and label in step with a ScheduleItem.Label and with the ObservableBoolean
 * its getVisibility returns. Dirty bit 0x1 means that boolean changed, 0x2 means a new item was
 * set, and 0x4 means invalidateAll. Any of the three redoes the layout that depends on the
 * boolean, but only 0x2 or 0x4 redoes the label text. Each pass registers the current boolean as
 * local field 0, so onFieldChange hears changes from whichever item is bound now.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import adapters.BackgroundBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.di2.DimenRes;
import app.feature.title.ScheduleItem;

/**
 * Binds a container and its label from a ScheduleItem.Label. The item's visibility flag picks
 * the container's height, corner radius and gravity, and its type gives the label text.
 */
public class ItemTextBinding2 extends LabelBinding4 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView label;

    private long mDirtyFlags = -1L;

    public ItemTextBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot for the visibility ObservableBoolean that executeBindings
        // registers.
        super(bindingComponent, root, 1);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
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
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one ever registered, so any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeData((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeData(ObservableBoolean data, int fieldId) {
        switch (fieldId) {
            // Field id 0 reports a change to the observable as a whole, here a new boolean value.
            // It marks only bit 0x1, so only the layout part is redone.
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 58 is the variable id for the item; other ids return false so the caller knows the
        // variable was not applied.
        if (58 == variableId) {
            setViewModel((ScheduleItem.Label) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ScheduleItem.Label ViewModel) {
        this.mLabelItem = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleItem.Label ViewModelData = mLabelItem;
        int viewModelDataInt0 = 0;
        String viewModelDataName = null;
        ObservableBoolean dataData = null;
        boolean dataDataGet = false;
        float dynamicHeightContainerResourcesGetDimensionContainerDimenHeightDimension = 0f;
        float containerCornerRadiusDimension = 0f;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // A null item still reaches labelOf, with a null type, so the text is rewritten
                // rather than left stale.
                viewModelDataName = ScheduleItem.Label.labelOf(ViewModelData != null ? ViewModelData.getType() : null);
            }

            if (ViewModelData != null) {
                dataData = ViewModelData.getVisibility();
            }
            // Passing null when there is no item or no boolean drops the previous registration, so
            // an old item's boolean can no longer mark this binding dirty.
            updateRegistration(0, dataData);

            if (dataData != null) {
                // With no item or no boolean the flag stays false, which selects the small height,
                // the small radius and bottom gravity.
                dataDataGet = dataData.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                // mark which branch of the conditional resources was taken
                if (dataDataGet) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

            // Example: a true flag gives CENTER_VERTICAL gravity with the label_height_large and
            // label_radius_large dimensions; a false flag gives BOTTOM with the small pair.
            viewModelDataInt0 = dataDataGet ? (Gravity.CENTER_VERTICAL) : (Gravity.BOTTOM);

            dynamicHeightContainerResourcesGetDimensionContainerDimenHeightDimension = this.container.getResources().getDimension(dataDataGet ? (DimenRes.label_height_large) : (DimenRes.label_height_small));

            containerCornerRadiusDimension = this.container.getResources().getDimension(dataDataGet ? (DimenRes.label_radius_large) : (DimenRes.label_radius_small));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewExtensionsKt.setHeightPx(this.container, dynamicHeightContainerResourcesGetDimensionContainerDimenHeightDimension);

            BackgroundBindingAdapter.setCornerRadius(this.container, containerCornerRadiusDimension);

            this.container.setGravity(viewModelDataInt0);
        }
        // A visibility change alone (flags 0x1) skips this step, so the label text is rewritten
        // only for a new item or a full invalidate.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.label, viewModelDataName);
        }
    }
}
