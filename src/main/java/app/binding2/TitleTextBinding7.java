/*
 * Binds a row's title text from a label item's string resource id. setTitleModel stores the item,
 * raises bit 0x1 and requests a rebind, while invalidateAll raises 0x2. Either bit makes
 * executeBindings look up the string through the root view's context and set it on the title view.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feature.trip.LabelItem;

public class TitleTextBinding7 extends SingleViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    private final TextView titleView;

    public TitleTextBinding7(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views, root and title, located by tag.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private TitleTextBinding7(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots: the label item is not watched, so a changed id shows only after
        // setTitleModel or invalidateAll.
        super(bindingComponent, root, 0);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 49 matches the id setTitleModel passes to notifyPropertyChanged; any other id returns
        // false.
        if (49 == variableId) {
            setTitleModel((LabelItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleModel(@Nullable LabelItem TitleModel) {
        // The model is kept in the inherited previewView field, which executeBindings reads.
        this.previewView = TitleModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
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
        int titleModelLabelResId = 0;
        java.lang.String titleModelLabelText = null;
        android.content.Context rootContext = null;
        LabelItem previewView = this.previewView;

        if ((dirtyFlags & 0x3L) != 0) {
                    // A null model is treated as resource id 0.
                    titleModelLabelResId = previewView != null ? previewView.getLabelResId() : 0;
                // The root view's context resolves the string, so the text follows that view's
                // resources and configuration.
                rootContext = getRoot().getContext();
                // Id 0 is skipped rather than looked up, so a null model or a zero id leaves the
                // text null and sets null on the title view. Example: a nonzero id is resolved
                // with getString, and that text is shown.
                if (titleModelLabelResId != 0) {
                    titleModelLabelText = rootContext.getString(titleModelLabelResId);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleModelLabelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): titleModel
        flag 1 (0x2L): null
    flag mapping end*/
}
