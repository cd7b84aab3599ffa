/*
 * Binds a reply list screen whose only bound data is a reply view model, handed on to a nested
 * binding, editButtons, inherited from the superclass. The nested binding is attached with
 * setContainedBinding and observed in slot 0. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each forward to it, so the screen and its input area rebind and report
 * pending work as one unit.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import app.reply2.ReplyEditTextModel;

public class ReplyListBinding extends ItineraryListBinding3 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        // Seven binding slots; the view at index 1 includes layout_reply_input, whose binding
        // takes index 2. Indices 3 to 6 are views found by id that carry no expressions.
        INCLUDES = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        INCLUDES.setIncludes(1, 
            new String[] {"layout_reply_input"},
            new int[] {2},
            new int[] {R.layout.layout_reply_input});
        VIEWS_WITH_IDS = new android.util.SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.app_bar, 3);
        VIEWS_WITH_IDS.put(R.id.toolbar, 4);
        VIEWS_WITH_IDS.put(R.id.button_sort, 5);
        VIEWS_WITH_IDS.put(R.id.recycler_view, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public ReplyListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private ReplyListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot; the located views go to the superclass in the order it expects,
        // with the included binding from bindings[2].
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageButton) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (SearchBinding3) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.content.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        // Makes this binding the parent of editButtons, so the nested binding's rebind requests
        // are handled through this one.
        setContainedBinding(editButtons);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 hits mask 0x6, so the first pass pushes the view model into editButtons.
            mDirtyFlags = 0x4L;
        }
        // The nested binding is invalidated too, so a full refresh rebinds both.
        editButtons.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in editButtons counts as pending here as well.
        if (editButtons.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeReplyInput((SearchBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReplyInput(SearchBinding3 ReplyInput, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@NonNull androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding uses the same lifecycle owner.
        editButtons.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 70 matches the id setReplyViewModel passes to notifyPropertyChanged; any other id
        // returns false.
        if (70 == variableId) {
            setReplyViewModel((ReplyEditTextModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setReplyViewModel(@Nullable ReplyEditTextModel ReplyViewModel) {
        this.viewModel = ReplyViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        ReplyEditTextModel viewModelObject = viewModel;

        // Mask 0x6 is a new view model (0x2) or a full invalidation (0x4); bit 0x1 from slot 0
        // updates nothing here.
        if ((dirtyFlags & 0x6L) != 0) {
            this.editButtons.setModel(viewModelObject);
        }
        // Runs outside any mask, so every pass also executes editButtons' own pending bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.editButtons);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): replyInput
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
