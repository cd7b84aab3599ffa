/*
 * Binds an expense row body to a row whose icon, title and value views show its icon resource,
 * name and label. setItem stores the body and sets bit 0x1; executeBindings copies and clears the
 * flags, then writes all three views whenever either bit is set. No observable fields are watched,
 * so later changes inside the body appear only after setItem or invalidateAll.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;

public class LabelBinding3 extends AbstractItemImageBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView valueText;
    // 0x1: presenter, 0x2: one-time bindings
    private long dirtyFlags = -1;
    public LabelBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots with no includes and no id-only views: the root layout at 0, the image and
        // title at 1 and 2 for the superclass, and the value text at 3.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private LabelBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mImageView.setTag(null);
        this.mTitleView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        setRootTag(root);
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
                // Setting 2 covers a full rebind, because executeBindings masks with 0x3 and bit 2
                // alone refreshes all three views.
                dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed a local field count of 0, so no observable is ever registered and
        // there is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 49 is known; other ids return false.
        if (49 == variableId) {
            setItem((app.expense.ExpenseRow.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(app.expense.ExpenseRow.Body Item) {
        // The body goes into the superclass field mPresenter; bit 0x1 plus requestRebind schedule
        // the next executeBindings.
        this.mPresenter = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setItem during the pass leaves its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // presenterIconResId
        int presenterIconResId = 0;
        // presenter.iconResId
        int presenterIconResId1 = 0;
        // presenterName
        java.lang.String presenterName = null;
        // presenterLabel
        java.lang.String presenterLabel = null;
        // presenter.name
        java.lang.String presenterName1 = null;
        // presenter
        app.expense.ExpenseRow.Body presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter.label
        java.lang.String presenterLabel1 = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // presenter != null
                presenterJavaLangObjectNull = (presenter) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (presenterJavaLangObjectNull) {
                        // presenter.iconResId
                        presenterIconResId1 = presenter.getIconResId();
                        // presenter.name
                        presenterName1 = presenter.getName();
                        // presenter.label
                        presenterLabel1 = presenter.getLabel();
                }
            }
            // With a null body these values stay at 0 and null, so setItem(null) passes null text
            // to the title and value views and resource id 0 to the image.
            if (presenterJavaLangObjectNull) {
                    // presenterIconResId
                    presenterIconResId = presenterIconResId1;
                    // presenterName
                    presenterName = presenterName1;
                    // presenterLabel
                    presenterLabel = presenterLabel1;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            app.binding.ImageViewBindingAdapterKt.setImageResourceId(this.mImageView, presenterIconResId);
            TextViewBindingAdapter.setText(this.mTitleView, presenterName);
            TextViewBindingAdapter.setText(this.valueText, presenterLabel);
        }
    }
}
