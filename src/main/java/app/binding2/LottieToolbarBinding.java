/*
 * Binds a toolbar layout with eleven mapped slots: slots 1 and 2 are tagged views, slots 3 to 10
 * are found by id, and all of them go with the root to ToolbarContentBinding. Its only variable is
 * a title string. setTitleText stores the string, sets bit 0x1 and requests a rebind.
 * executeBindings underlines primaryText only on the 0x2 pass that invalidateAll sets. It writes
 * the title into footerText whenever bit 0x1 or 0x2 is set.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import app.binding.TextViewUtilsKt;
import app.di2.ViewIds;

public class LottieToolbarBinding extends ToolbarContentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slot indices in the array that mapBindings fills. The constructor casts
     * each slot to its view type, so the indices here and there must match.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.frameContainer, 3);
        sViewsWithIds.put(ViewIds.lottieView, 4);
        sViewsWithIds.put(ViewIds.toolbar, 5);
        sViewsWithIds.put(ViewIds.linearContainer, 6);
        sViewsWithIds.put(ViewIds.infoText, 7);
        sViewsWithIds.put(ViewIds.separator, 8);
        sViewsWithIds.put(ViewIds.checkBox, 9);
        sViewsWithIds.put(ViewIds.actionButton, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    /**
     * -1 marks every bit dirty until invalidateAll, at the end of construction, narrows it to 0x2.
     */
    private long dirtyFlags = -1L;

    public LottieToolbarBinding(DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, androidx.databinding.ViewDataBinding.mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
    }

    private LottieToolbarBinding(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 0
            , (com.airbnb.lottie.LottieAnimationView) _bindings[4]
            , (android.widget.LinearLayout) _bindings[6]
            , (android.widget.FrameLayout) _bindings[3]
            , (android.widget.Button) _bindings[10]
            , (android.widget.CheckBox) _bindings[9]
            , (android.view.View) _bindings[8]
            , (android.widget.TextView) _bindings[2]
            , (androidx.appcompat.widget.Toolbar) _bindings[5]
            , (android.widget.TextView) _bindings[7]
            , (android.widget.TextView) _bindings[1]
            );
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) _bindings[0];
        // Clears the binding tags on the root and on the two tagged text views; those tags are
        // needed only to locate the views during mapping.
        this.root.setTag(null);
        this.primaryText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(_root);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _observable, int fieldId) {
        // No observables are registered, so no field change ever triggers a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 98 is the only one accepted. Any other id returns false, so the caller can
        // see the value was not set.
        if (98 == variableId) {
            setTitleText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitleText(java.lang.String TitleText) {
        this.toolbarTitle = TitleText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of property 98 are notified before the rebind is requested.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String toolbarTitle = this.toolbarTitle;

        // Bit 0x2 is set only by invalidateAll, so the underline is applied on full passes, never
        // on title updates alone.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewUtilsKt.setUnderline(this.primaryText, true);
        }
        // Mask 0x3 covers both the title bit and the full-bind bit. The first pass therefore sets
        // the text even if setTitleText was never called, passing null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, toolbarTitle);
        }
    }

}
