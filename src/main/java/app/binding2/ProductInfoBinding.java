/*
 * Binds a ToolTimeZoneUiModel.DisplayInfo to a product-info row. The row's text views show the
 * date, day of week, region and time, and an image view shows the icon resource. setViewModel
 * stores the model and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings takes the
 * flags and rewrites all five views whenever either bit is present. No fields are observed, so
 * changes inside the model appear only after setViewModel or invalidateAll.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.di2.ViewIds;
import app.toolbox.ToolTimeZoneUiModel;

public class ProductInfoBinding extends ItemBaseBinding4 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the spacer and divider are matched by id, at indices 6 and 7. Indices 0 to 5 come from
     * tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.spacerView, 6);
        sViewsWithIds.put(ViewIds.dividerView, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    /**
     * A value of -1 sets every bit, so hasPendingBindings() reports pending work even before invalidateAll() runs.
     */
    private long dirtyFlags = -1;
    public ProductInfoBinding(androidx.databinding.DataBindingComponent component, @NonNull View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }
    private ProductInfoBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[7]
                , (View) bindings[6]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
        );
        // These views are inherited fields set by the super constructor from the bindings array.
        // They are untagged once they are stored.
        this.nameText.setTag(null);
        this.descriptionText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.iconView.setTag(null);
        setRootTag(view);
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
            // Bit 0x2 stands for a full rebind. It is distinct from the view model bit 0x1, but
            // both fall inside the 0x3 mask.
            dirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 49 is accepted. Any other id returns false and leaves the model
        // unchanged.
        if (49 == variableId) {
            setViewModel((ToolTimeZoneUiModel.DisplayInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolTimeZoneUiModel.DisplayInfo ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
        // The model is read once into a local, so every view in this pass is filled from the same
        // object.
        ToolTimeZoneUiModel.DisplayInfo viewModel = this.mViewModel;
        String iconViewAndroidExtTextAttrChanged1 = null;
        String iconViewAndroidExtTextAttrChanged4 = null;
        String iconViewAndroidExtTextAttrChanged = null;
        String iconViewAndroidExtTextAttrChanged0 = null;
        int iconViewIcon = 0;
        String iconViewAndroidExtTextAttrChanged3 = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, every text stays null and the icon stays 0, so the views are
            // cleared instead of keeping old values.
            if (viewModel != null) {
                iconViewAndroidExtTextAttrChanged1 = viewModel.getDate();
                iconViewAndroidExtTextAttrChanged4 = viewModel.getTime();
                iconViewAndroidExtTextAttrChanged = viewModel.getDayOfWeek();
                iconViewIcon = viewModel.getIcon();
                iconViewAndroidExtTextAttrChanged0 = viewModel.getRegion();
            }
            // The time value is copied into the local that is later written to priceText.
            iconViewAndroidExtTextAttrChanged3 = iconViewAndroidExtTextAttrChanged4;
        }
        // For example, flags 0x1 after setViewModel, or 0x2 after invalidateAll(), both pass 0x3 and rewrite
        // all five views together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, iconViewAndroidExtTextAttrChanged1);
            TextViewBindingAdapter.setText(this.descriptionText, iconViewAndroidExtTextAttrChanged);
            TextViewBindingAdapter.setText(this.titleText, iconViewAndroidExtTextAttrChanged0);
            TextViewBindingAdapter.setText(this.priceText, iconViewAndroidExtTextAttrChanged3);
            ImageViewBindingAdapterKt.setImageResourceId(this.iconView, iconViewIcon);
        }
    }
}
