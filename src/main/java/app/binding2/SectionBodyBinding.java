/*
 * Binds a card whose only dynamic behaviour is a click listener on the mSubtitle view. A tap calls
 * onCardClick on the FenvoRiaItem stored in mState. The other views are found by id and passed to
 * the superclass but get no data here. Setting the item marks a bit and requests a rebind, yet
 * executeBindings reacts only to a full refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ViewIds;
import app.syvonia.FenvoRiaItem;

public class SectionBodyBinding extends GroupInfoBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Four view ids map to slots 2 to 5. Slot 1 is the tagged subtitle view and slot 0 the root
     * layout.
     */
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    static {
        SPARSE_VIEW_IDS.put(ViewIds.divider, 2);
        SPARSE_VIEW_IDS.put(ViewIds.titleText, 3);
        SPARSE_VIEW_IDS.put(ViewIds.descriptionText, 4);
        SPARSE_VIEW_IDS.put(ViewIds.contentGroup, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    // Control Flags
    private long dirtyFlags = -1L;

    public SectionBodyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover the root plus the five child views passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_VIEW_IDS));
    }
    private SectionBodyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (View) bindings[2]
            , (TextView) bindings[1]
            , (Group) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // This clears the tag mapBindings used to find the subtitle. It is the only child view
        // with a tag to clear, since the others were located by id.
        this.mSubtitle.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Invalidate all.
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
            // Bit 0x2 is the only bit executeBindings tests, so the subtitle's listener is
            // attached once per full refresh.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // mState
        FenvoRiaItem mState = this.mState;
        // mState != null
        boolean mStateJavaLangObjectNull = false;



        // The item is read at tap time, so a setAction after binding takes effect on the next tap
        // without a rebind. With no item, the tap does nothing.
        mStateJavaLangObjectNull = (mState) != (null);
        if (mStateJavaLangObjectNull) {


            mState.onCardClick();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (49 == variableId) {
                setAction((FenvoRiaItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setAction(FenvoRiaItem Action) {
        this.mState = Action;
        synchronized(this) {
            // Bit 0x1 is tested nowhere in executeBindings; the item matters only to onItemClick.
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
        // For example, after only setAction the bits are 0x1, so this block is skipped and the
        // listener set earlier stays in place.
        if ((dirtyFlags & 0x2L) != 0) {


            ViewExtensionsKt.setClickListener(this.mSubtitle, this.clickListener, null);
        }
    }
}
