/*
 * Binds a comment row. The item's description ObservableField fills the title, and whether that
 * value is null or empty decides whether the action button shows or the title itself takes clicks.
 * Setters and observable changes set bits in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the lock and updates only the views whose masks match.
 * Both click paths go through onItemClick, which passes the current item to the listener's
 * onCommentClick. The constructor ends with invalidateAll, so the first pass also sets the
 * button's ripple background and listener.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.ViewIds;

import com.telretec.triple.feature.itinerary.CommentItem;
import com.telretec.triple.feature.itinerary.ItineraryItemListener;

public class ButtonTextBinding2 extends ItineraryItemBinding7 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the divider's view id to slot 3 of the bindings array, so mapBindings finds that view
     * by id rather than by binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.divider, 3);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final Button actionButton;
    // listeners
    private final View.OnClickListener clickHandlerStart;
    private final View.OnClickListener clickHandlerEnd;

    // status bits
    private long mDirtyFlags = -1L;
    
    public ButtonTextBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        // Four slots are filled: root at 0, title at 1, action button at 2 and the divider at 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }
    private ButtonTextBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field is declared because only the description ObservableField is observed,
        // under registration id 0.
        super(bindingComponent, view, 1
            , (TextView) bindings[1]
            , (View) bindings[3]
            );
        // Clears the tags mapBindings used to find these views, now that each one is held in a
        // field.
        this.titleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(view);
        // listeners
        this.clickHandlerStart = new ClickListener(this, 2);
        this.clickHandlerEnd = new ClickListener(this, 1);
        // Marks everything dirty so the first executeBindings pass applies every binding,
        // including the one-time button setup under 0x8.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside every view mask used by
                // executeBindings, so any narrower pending bits are already covered.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 31 maps to the listener and id 49 to the item; any other id returns false so the
        // caller can tell the variable was not taken.
        if (31 == variableId) {
            setViewModel((ItineraryItemListener) variable);
        }
        else if (49 == variableId) {
            setItem((CommentItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is in none of executeBindings' masks, so a new listener changes no view; onItemClick
     * reads dayModel at click time instead.
     */
    public void setViewModel(ItineraryItemListener ViewModel) {
        this.dayModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Sets 0x4, which falls inside the 0xd mask, so the next pass re-reads the description and
     * re-registers its observer.
     */
    public void setItem(CommentItem Item) {
        this.itineraryModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the title dirty and returns true to schedule a rebind; other ids are
     * ignored.
     */
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View obj) {
        switch(sourceId) {
        case 1: {
            // viewModel
            ItineraryItemListener viewModel = this.dayModel;
            // itineraryModel
            CommentItem itineraryModel = this.itineraryModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no listener set, the title click is dropped; the item is passed as it is and
            // may be null.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.onCommentClick(itineraryModel);
            }
            break;
        }
        case 2: {
            // viewModel
            ItineraryItemListener viewModel = this.dayModel;
            // itineraryModel
            CommentItem itineraryModel = this.itineraryModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The action button's click takes the same path as the title's and calls
            // onCommentClick with the current item.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.onCommentClick(itineraryModel);
            }
            break;
        }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside the lock means a change that arrives mid-pass
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CommentItem itineraryModel = this.itineraryModel;
        ObservableField<String> itineraryModelTitle = null;
        String itineraryModelTitleGet = null;
        boolean itineraryModelTitleJavaLangObjectNull = false;
        boolean itineraryModelTitleNull = false;
        boolean itineraryModelTitleEmpty = false;
        boolean itineraryModelTitleNotEmpty = false;
        boolean titleViewClickable = false;
        boolean actionButtonVisible = false;
        // The 0xd mask covers the title field, the item and a full invalidation; the listener bit
        // 0x2 is left out.
        if ((dirtyFlags & 0xdL) != 0) {


                // read itineraryModel != null ? itineraryModel.title : null
                itineraryModelTitle = ((itineraryModel) != null ? (itineraryModel.getDescription()) : (null));


                // Moves observation to the current description field and replaces any earlier
                // registration; a null item registers null.
                updateRegistration(0, itineraryModelTitle);


                // read itineraryModel != null ? itineraryModel.title.get() : null
                itineraryModelTitleGet = ((itineraryModelTitle != null) ? (itineraryModelTitle.get()) : (null));
                itineraryModelTitleJavaLangObjectNull = (itineraryModelTitleGet) != (null);
                itineraryModelTitleNull = (itineraryModelTitleGet) == (null);
            if ((dirtyFlags & 0xdL) != 0) {
                if (itineraryModelTitleJavaLangObjectNull) {
                        // Bits 0x20/0x10 record non-null/null, and 0x40/0x80 record the same test
                        // again, so the empty check below runs only for a non-null title.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (itineraryModelTitleNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // read itineraryModel.title.get().isEmpty()
                itineraryModelTitleEmpty = (itineraryModelTitleGet != null) ? itineraryModelTitleGet.isEmpty() : false;
                // Bit 0x20 is set only for a non-null title, so a null title leaves both empty and
                // not-empty false.
                itineraryModelTitleNotEmpty = ((dirtyFlags & 0x20L) != 0) ? !itineraryModelTitleEmpty : false;
        }
        // Example: a title of "Lunch" gives actionButtonVisible true and titleViewClickable false;
        // "" gives false and true; null also gives false and true, through the null branch.
        if ((dirtyFlags & 0xdL) != 0) {

                // the button shows for a non-empty title, the title takes clicks otherwise
                actionButtonVisible = itineraryModelTitleJavaLangObjectNull ? itineraryModelTitleNotEmpty : false;
                titleViewClickable = itineraryModelTitleNull ? true : itineraryModelTitleEmpty;
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, itineraryModelTitleGet);
            // The title gets the handler with id 1, with titleViewClickable passed as the third
            // argument.
            ViewExtensionsKt.setClickListener(this.titleView, this.clickHandlerEnd, titleViewClickable);
            ViewExtensionsKt.setVisibleOrGone(this.actionButton, actionButtonVisible);
        }
        // Runs only on full invalidation, because the ripple background and the button listener
        // depend on no variable.
        if ((dirtyFlags & 0x8L) != 0) {

            ViewExtensionsKt.setRippleBackground(this.actionButton, null, this.actionButton.getResources().getDimension(DimenRes.cornerRadius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.actionButton, this.clickHandlerStart, null);
        }
    }
}
