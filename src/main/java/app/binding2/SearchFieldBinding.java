/*
 * Binds a title and a hint string into a search layout whose other views (input, clear, cancel and
 * confirm buttons, divider, scroll view and list) are held by ListLayoutBinding. setTitle and
 * setHint store into the inherited title and subtitle fields, set a dirty bit and request a
 * rebind. executeBindings reads and clears the bits under the lock and updates only the title text
 * or the input hint as needed. mapBindings finds three views through tags and six through the id
 * table built in the static block.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ViewIds;

public class SearchFieldBinding extends ListLayoutBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        // Maps view ids to slots 3 to 8 of the bindings array. Slots 0 to 2 hold the tagged views
        // (container, title, input), which gives the 9 passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.clearButton, 3);
        viewsWithIds.put(ViewIds.scrollView, 4);
        viewsWithIds.put(ViewIds.recyclerView, 5);
        viewsWithIds.put(ViewIds.divider, 6);
        viewsWithIds.put(ViewIds.cancelButton, 7);
        viewsWithIds.put(ViewIds.confirmButton, 8);
    }
    // views
    @NonNull
    private final TextView titleView;

    // bit 1: title, bit 2: hint, bit 4: invalidate all
    private long mDirtyFlags = -1L;

    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(89);

        super.requestRebind();

    }

    public void setHint(String Hint) {
        // The hint lives in the inherited subtitle field, which executeBindings passes to
        // searchInput.setHint.
        this.subtitle = Hint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Title = this.title;
        java.lang.String hint = this.subtitle;
        // 0x6 is bit 2 or bit 4. Example: setHint alone leaves flags 0x2, so the hint is updated,
        // while 0x2 & 0x5 is zero and the title is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.searchInput.setHint(hint);

        }
        // 0x5 is bit 1 or bit 4, so a new title or a full invalidate rewrites the title text.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, Title);
        }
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
            // Bit 4 lies in both masks, so one full pass sets both the title and the hint.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can arrive
        // here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These are the ids the setters pass to notifyPropertyChanged; any other id returns false.
        if (89 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (37 == variableId) {
            setHint((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;

    }

    public SearchFieldBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));

    }

    private SearchFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match ListLayoutBinding's constructor: cancel 7, confirm 8, divider
        // 6, scroll view 4, container 0, input 2, clear button 3, list 5.
        super(bindingComponent, root, 0
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (View) bindings[6]
                , (NestedScrollView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (EditText) bindings[2]
                , (ImageButton) bindings[3]
                , (RecyclerView) bindings[5]

        );
        // Only the three views mapped by tag have their tags cleared here.
        this.container.setTag(null);
        this.searchInput.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
