/*
 * Data-binding implementation for a checklist category row: it shows the category name in
 * titleText and forwards clicks on the row and on closeButton to a CategoryListener. The setters
 * store the category or the listener, set a bit in dirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits under the lock and updates only the views they
 * cover. Clicks go through two ClickListener instances, which call back into onItemClick with
 * their source id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.ChecklistCategory;

import app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import checklist.CategoryListener;

public class ChecklistCategoryBinding extends CategoryItemBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps the divider id to slot 3 of the bindings array, so mapBindings also captures that
     * untagged view.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    @NonNull
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener minusClickListener;

    private final View.OnClickListener plusClickListener;
    /**
     * Bit 1 marks a new category, bit 2 a new listener and bit 4 a full refresh. All bits start
     * set, and the constructor's invalidateAll replaces them with 4.
     */
    private long dirtyFlags = -1L;

    static {
        
        VIEWS_WITH_IDS.put(R.id.divider, 3);
    }

    public ChecklistCategoryBinding(DataBindingComponent component, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root ConstraintLayout, 1 is titleText, 2 is
        // closeButton and 3 is the divider.
        this(component, root, mapBindings(component, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChecklistCategoryBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (ImageButton) bindings[2], (View) bindings[3], (TextView) bindings[1]);
        // The tags were only needed by mapBindings to locate these views, so they are cleared once
        // the views are captured.
        this.closeButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source id 2 belongs to the close button and 1 to the row; onItemClick switches on these
        // numbers.
        this.minusClickListener = new ClickListener(this, 2);
        this.plusClickListener = new ClickListener(this, 1);
        // Schedules the first full bind, which attaches the click listeners and sets the title.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which every mask in executeBindings includes.
            this.dirtyFlags = 4; 
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException from the cast.
        if (58 == variableId) {
            setCategory((ChecklistCategory) variable);
        } else if (31 == variableId) {
            setListener((CategoryListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered and there is no field
        // change to handle.
        return false;
    }

    public void setListener(CategoryListener Listener) {
        this.viewModel = Listener;
        synchronized (this) {
            // No view depends on the listener because it is read at click time. Bit 2 therefore
            // only keeps hasPendingBindings true until the next bind.
            this.dirtyFlags |= 2; 
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setCategory(ChecklistCategory category) {
        this.category = category;
        synchronized (this) {
            this.dirtyFlags |= 1; 
        }
        notifyPropertyChanged(58); 
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0; 
        }
        ChecklistCategory viewModelCategory = this.category;
        // Mask 5 covers a new category or a full refresh. For example, after setCategory alone the
        // flags are 1: 1 & 5 is nonzero, so the name is re-read and set, while 1 & 4 is zero, so
        // the listeners are not reattached. A null category gives a null title.
        String viewModelCategoryName = (dirtyFlags & 5) != 0 && viewModelCategory != null
                ? viewModelCategory.getName() : null;
        if ((dirtyFlags & 4) != 0) {
            // Listeners are attached only on a full refresh because the same listener objects
            // serve every category.
            ViewExtensionsKt.setClickListener(this.closeButton, this.minusClickListener, null);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.plusClickListener, null);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelCategoryName);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View clickView) {
        // Both sources read category and listener when the click happens and call onCategoryClick.
        // A click is ignored when no listener is set, and any other source id does nothing.
        switch(sourceId) {
            case 1: {

                ChecklistCategory category2blk = category;

                CategoryListener componentCategoryCls = viewModel;

                if (componentCategoryCls != null) {
                    componentCategoryCls.onCategoryClick(category2blk);
                }
                break;
            }
            case 2: {  
                ChecklistCategory categoryCopy2blk = category;

                CategoryListener componentCategoryCopyCls = viewModel;

                if (componentCategoryCopyCls != null) {
                    componentCategoryCopyCls.onCategoryClick(categoryCopy2blk);
                }
                break;
            }
        }
    }
}
