/*
 * Keeps a small link row in step with an item's two observable links and sends taps back to that
 * item. Setting the item, or a change in either link field, records a dirty bit under the instance
 * lock and asks for a rebind. executeBindings then takes and clears those bits in one step and
 * refreshes only the views that the bits select. The first link drives the container and the
 * label, and the second link drives the action text. Click listeners and underlines are applied
 * only on a full rebind. Taps come back through onItemClick, which reads the item's current link
 * at tap time.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.Link;
import fenvoria.ActionsCard;
import fenvoria.FenvoRiaItem;

/**
 * Binds a FenvoRiaItem's two observable links to a label and an action text. Dirty bits: 0x1 is
 * the second link value, 0x2 the first link value, 0x4 a replaced item and 0x8 a full rebind. The
 * masks below are unions of these: 0xd = 0x8|0x4|0x1 refreshes the second link and 0xe =
 * 0x8|0x4|0x2 the first.
 */
public class LinkItemBinding extends ItemSelectorBinding implements ClickListener.ClickCallback {

    /**
     * Both are null, so mapBindings has no included layouts or extra id lookups and finds the four
     * views only through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.LinearLayout mLinkContainer;
    @NonNull
    private final android.widget.TextView mLabelText;
    @NonNull
    private final android.widget.TextView mActionText;
    // listeners
    private final View.OnClickListener mOnSecondClick;
    /**
     * Both listeners are built once in the constructor and attached only on a full rebind: the
     * first goes on the label and the second on the action text.
     */
    private final View.OnClickListener mOnFirstClick;

    // runtime
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 4 views from the root into an array, and the private constructor casts
     * index 0 to the root layout, 1 to the container, 2 to the label and 3 to the action text.
     */
    public LinkItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LinkItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can register, matching local field
        // ids 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
        );
        mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been mapped into its field.
        mRootLayout.setTag(null);
        mLinkContainer = (android.widget.LinearLayout) bindings[1];
        mLinkContainer.setTag(null);
        mLabelText = (android.widget.TextView) bindings[2];
        mLabelText.setTag(null);
        mActionText = (android.widget.TextView) bindings[3];
        mActionText.setTag(null);
        setRootTag(root);
        // listeners
        mOnSecondClick = new ClickListener(this, 2);
        // The second constructor argument is the sourceId that onItemClick switches on: 1 reads
        // the first link and 2 reads the second.
        mOnFirstClick = new ClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings pass fills every view and
        // attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that every writer takes, so a bit set on another
        // thread is seen here.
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
            // Assigns instead of ORing, because bit 0x8 is part of every mask that executeBindings
            // tests, so any earlier bits add nothing.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for the second link and 1 for
        // the first. Returning true tells the framework to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelSecondLink((ObservableField<Link>) object, fieldId);
            case 1:
                return onChangeViewModelFirstLink((ObservableField<Link>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelSecondLink(ObservableField<Link> viewModel$secondLink, int fieldId) {
        // fieldId 0 is the whole-value notification sent by an ObservableField. Any other id is
        // ignored and returns false, so no rebind follows.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Same as the second-link handler, but it sets bit 0x2, which only the 0xe mask for the first
     * link picks up.
     */
    private boolean onChangeViewModelFirstLink(ObservableField<Link> viewModel$firstLink, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        // The item and its link field are read at tap time, not at bind time. A null item or a
        // null field drops the tap with no call.
        switch (sourceId) {
            case 2: {
                FenvoRiaItem vm = mItem;
                boolean vmNonNull = (vm) != (null);
                if (vmNonNull) {
                    ObservableField<Link> vmSecondLink = vm.getSecondLink();

                    boolean vmSecondLinkNonNull = (vmSecondLink) != (null);
                    if (vmSecondLinkNonNull) {
                        // get() may return null here, and that null is still passed to
                        // onLinkClicked.
                        vm.onLinkClicked(vmSecondLink.get());
                    }
                }
                break;
            }
            case 1: {
                FenvoRiaItem vm = mItem;
                boolean vmNonNull = (vm) != (null);
                if (vmNonNull) {
                    ObservableField<Link> vmFirstLink = vm.getFirstLink();

                    boolean vmFirstLinkNonNull = (vmFirstLink) != (null);
                    if (vmFirstLinkNonNull) {
                        vm.onLinkClicked(vmFirstLink.get());
                    }
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 49 is the item variable's id. Any other id returns false, so the caller knows the
            // variable was not taken.
            case 49: {
                setItem((ActionsCard) variable);
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(ActionsCard item) {
        // Precondition: item must be null or a FenvoRiaItem, otherwise this cast throws.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding that the item changed.
        // requestRebind then schedules executeBindings, where bit 0x4 refreshes both links.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // variables
        FenvoRiaItem item = mItem;
        // values
        boolean viewModelSecondLinkNonNull = false;
        java.lang.String viewModelSecondLinkGetLabel = null;
        androidx.databinding.ObservableField<Link> viewModelSecondLink = null;
        Link viewModelSecondLinkGet = null;
        java.lang.String viewModelFirstLinkGetLabel = null;
        androidx.databinding.ObservableField<Link> viewModelFirstLink = null;
        Link viewModelFirstLinkGet = null;
        boolean viewModelFirstLinkBoolean = false;

        // 0xf is the union of all four bits, so the value reads below are skipped when nothing is
        // dirty.
        if (((dirtyFlags & 0xfL) != 0)) {


            // Example: only the second link's value changed, so the flags are 0x1. Then 0x1 & 0xd
            // = 0x1 runs this block, and 0x1 & 0xe = 0 leaves the first link untouched.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (item != null) {
                        // read item.secondLink
                        viewModelSecondLink = item.getSecondLink();
                    }
                    // Moves observer slot 0 onto the current item's field, or clears it when the
                    // field is null, so a replaced item's field no longer marks this binding
                    // dirty.
                    updateRegistration(0, viewModelSecondLink);


                if (viewModelSecondLink != null) {
                    // read item.secondLink.get()
                    viewModelSecondLinkGet = viewModelSecondLink.get();
                }


                // A null link value leaves the label null and the flag false, which hides the
                // action text further down.
                viewModelSecondLinkNonNull = (viewModelSecondLinkGet) != (null);
                if (viewModelSecondLinkNonNull) {



                    // read item.secondLink.get().label
                    viewModelSecondLinkGetLabel = viewModelSecondLinkGet.getLabel();
                }
            }
            if (((dirtyFlags & 0xeL) != 0)) {

                    if (item != null) {
                        // read item.firstLink
                        viewModelFirstLink = item.getFirstLink();
                    }
                    // Slot 1 follows the first link field in the same way that slot 0 follows the
                    // second.
                    updateRegistration(1, viewModelFirstLink);


                if (viewModelFirstLink != null) {
                    // read item.firstLink.get()
                    viewModelFirstLinkGet = viewModelFirstLink.get();
                }


                viewModelFirstLinkBoolean = (viewModelFirstLinkGet) != (null);
                if (viewModelFirstLinkBoolean) {

                    // read item.firstLink.get().label
                    viewModelFirstLinkGetLabel = viewModelFirstLinkGet.getLabel();
                }
            }
        }
        // batch finished

        if ((dirtyFlags & 0xeL) != 0) {

            // A null first link value passes false for both the container and the label, and sets
            // the label text to null.
            ViewExtensionsKt.setVisibleOrGone(this.mLinkContainer, viewModelFirstLinkBoolean);
            TextViewBindingAdapter.setText(this.mLabelText, viewModelFirstLinkGetLabel);
            ViewExtensionsKt.setVisibleOrGone(this.mLabelText, viewModelFirstLinkBoolean);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Underlines and listeners do not depend on the item, so they are applied only on a
            // full rebind.
            TextViewUtilsKt.setUnderline(this.mLabelText, true);
            ViewExtensionsKt.setClickListener(this.mLabelText, mOnFirstClick, null);
            TextViewUtilsKt.setUnderline(this.mActionText, true);
            ViewExtensionsKt.setClickListener(this.mActionText, mOnSecondClick, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs for any bit in 0xd: a change of the second link value, a new item or a full
            // rebind.
            TextViewBindingAdapter.setText(this.mActionText, viewModelSecondLinkGetLabel);
            ViewExtensionsKt.setVisibleOrGone(this.mActionText, viewModelSecondLinkNonNull);
        }
    }
}
