/*
 * Binds a checklist item's name and optional description to a row, and routes taps on the row and
 * on its check button to an ItemListener. setItem sets bit 1, setListener sets bit 2, and
 * invalidateAll sets bit 4, which also attaches both click listeners. executeBindings reads the
 * item only when bit 1 or bit 4 is dirty. The listener is looked up from its field at click time,
 * so changing it needs no view update.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import checklist.ItemListener;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.ChecklistItem;
import com.telretec.triple.api.model.response.ChecklistItemProperty;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.di2.ViewIds;

public class ChecklistRowBinding extends ChecklistItemBinding implements ClickListener.ClickCallback {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final TextView descriptionView;

    /**
     * Wired to rootLayout with id 1, while checkClickListener is wired to checkButton with id 2.
     */
    private final View.OnClickListener rowClickListener;

    private final View.OnClickListener checkClickListener;

    private long dirtyFlags = -1L;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have ids but no expressions get slots 4 and 5 in the six-slot array from
     * mapBindings, so the constructor can hand them to the superclass.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.divider, 4);
        viewsWithIds.put(ViewIds.checklist_item_content, 5);
    }

    public ChecklistRowBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includes, viewsWithIds));
    }

    private ChecklistRowBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order is 0 root, 1 title, 2 description, 3 check button, 4 divider and 5 content.
        super(bindingComponent, view, 0, (ImageButton) bindings[3], (LinearLayout) bindings[5],
            (View) bindings[4], (TextView) bindings[1]);
        checkButton.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        descriptionView = (TextView) bindings[2];
        descriptionView.setTag(null);
        titleView.setTag(null);
        setRootTag(view);
        rowClickListener = new ClickListener(this, 1);
        checkClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int viewId, View view) {
        // Both ids lead to the same listener call with the current item. A tap before setListener
        // is ignored, and a null item is passed on as it is.
        switch (viewId) {
            case 1: {
                ChecklistItem checklistItem = this.checklistItem;
                ItemListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onItemClick(checklistItem);
                }
                break;
            }
            case 2: {
                ChecklistItem checklistItem = this.checklistItem;
                ItemListener viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onItemClick(checklistItem);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (58 == variableId) {
            setItem((ChecklistItem) variable);
            return true;
        }
        if (31 == variableId) {
            setListener((ItemListener) variable);
            return true;
        }
        return false;
    }

    public void setListener(ItemListener listener) {
        this.viewModel = listener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(ChecklistItem item) {
        this.checklistItem = item;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChecklistItem item = this.checklistItem;
        String name = null;
        String description = null;
        boolean descriptionVisible = false;
        // Mask 5 means the item changed or a full refresh was asked for.
        long dirtyFlags1 = dirtyFlags & 5L;
        if (dirtyFlags1 != 0L) {
            boolean hasDescription = false;
            ChecklistItemProperty templateProps = null;
            if (item != null) {
                name = item.getName();
                templateProps = item.getTemplateProps();
            }
            if (templateProps != null) {
                description = templateProps.getDescription();
            }
            if (description != null) {
                hasDescription = true;
            }
            // Bits 16 and 8 only record which branch the description took within this pass; they
            // are set on the local copy and never stored back.
            if (dirtyFlags1 != 0L) {
                if (hasDescription) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // the description is shown only when it is present and not empty
            if ((dirtyFlags & 16L) != 0L && hasDescription) {
                // Traced: a description of "Pack" gives true and an empty description gives false.
                // A null item or missing template props leave description null and hasDescription
                // false, so the view stays gone.
                descriptionVisible = !(description != null ? description.isEmpty() : false);
            }
        }
        if ((dirtyFlags & 4L) != 0L) {
            // Listeners are attached only on a full refresh, since they are fixed objects created
            // in the constructor.
            ViewExtensionsKt.setClickListener(checkButton, this.checkClickListener, null);
            ViewExtensionsKt.setClickListener(rootLayout, this.rowClickListener, null);
        }
        // Text and visibility are set together, so a row reused for an item without a description
        // has its old text cleared and hidden.
        if (dirtyFlags1 != 0L) {
            TextViewBindingAdapter.setText(descriptionView, description);
            ViewExtensionsKt.setVisibleOrGone(descriptionView, descriptionVisible);
            TextViewBindingAdapter.setText(titleView, name);
        }
    }
}
