/*
 * Binds one category of a breakdown to a row. The row shows an icon, a name and a formatted
 * amount, and the percentage appears in the subtitle when the category is below a threshold and in
 * the caption when above. Setting the category (variable id 49) sets bit 0x1 and requests a
 * rebind; invalidateAll sets 0x2. executeBindings pushes every value when either bit is set.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LabelItemBinding extends ImageTextBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The trailing icon has no binding expression, so it is found by view ID instead of a tag.
        // It fills slot 6 of the seven-slot array and goes to the base without its tag being
        // cleared.
        sViewsWithIds.put(app.di2.ViewIds.trailingIcon, 6);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelText;

    public LabelItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LabelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 5, 4 and 6 go to the base in that order; slots 0 and 3 are the root and the
        // amount label kept here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText = (TextView) bindings[3];
        this.labelText.setTag(null);
        this.captionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies in the single 0x3 mask, so it forces a full push.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (49 == variableId) {
                setItem((app.expense3.CategoryBreakdown.Category) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setItem(@Nullable app.expense3.CategoryBreakdown.Category Item) {
        this.itemState = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String labelTextResourcesGetStringResIdModelAmount = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAmount = null;
        java.lang.String modelDescription = null;
        app.expense3.CategoryBreakdown.Category model = this.itemState;
        java.lang.String modelName = null;
        int modelIconResId = 0;
        boolean modelSubtitleVisible = false;
        boolean modelCaptionVisible = false;

        // Both bits lead to the same full read; there is no partial update in this binding.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null category every value keeps its default: null texts, icon id 0 and
                // both visibility flags false, so subtitle and caption are both gone.
                if (model != null) {
                    // read item.amount
                    modelAmount = model.getAmountLabel();
                    // read item.description
                    modelDescription = model.getPercentage();
                    // read item.subtitleVisible
                    modelSubtitleVisible = model.getBelowThreshold();
                    // read item.captionVisible
                    modelCaptionVisible = model.getAboveThreshold();
                    // read item.name
                    modelName = model.getName();
                    // read item.iconResId
                    modelIconResId = model.getIconResId();
                }
                // The amount is formatted through a string resource taken from the label's own
                // Resources; a null category passes a null amount as the format argument.
                labelTextResourcesGetStringResIdModelAmount = this.labelText.getResources().getString(app.di2.ResourceIds2.amountFormat, modelAmount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.binding.ImageViewBindingAdapterKt.setImageResourceId(this.imageView, modelIconResId);
            TextViewBindingAdapter.setText(this.titleView, modelName);
            // The same percentage text goes to both subtitle and caption, and the two threshold
            // flags decide which is visible. Example: below true and above false shows only the
            // subtitle.
            TextViewBindingAdapter.setText(this.subtitleView, modelDescription);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.subtitleView, modelSubtitleVisible);
            TextViewBindingAdapter.setText(this.labelText, labelTextResourcesGetStringResIdModelAmount);
            TextViewBindingAdapter.setText(this.captionView, modelDescription);
            app.binding.ViewExtensionsKt.setVisibleOrGone(this.captionView, modelCaptionVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so field changes are never handled.
        switch (localFieldId) {
        }
        return false;
    }

}
