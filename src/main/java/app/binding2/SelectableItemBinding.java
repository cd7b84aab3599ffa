/*
 * Binds a selectable row for a CategoryFilterItem handler, where the root's selected state, the
 * thumbnail's tint and image, and the title text all follow observable fields of the handler.
 * setHandler, or a change in one of the four observed fields, sets a bit in dirtyFlags and
 * schedules a rebind. executeBindings then re-reads only the fields whose bits are set, moves
 * their listeners through updateRegistration and writes only the affected views. Clicks on the
 * root go through ClickListener to onItemClick, which forwards them to the handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.filter.CategoryFilterItem;
import app.di2.ColorResources;

public class SelectableItemBinding extends ItemViewModelBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * This is null because all three views are located through binding tags and none by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView thumbnail;
    @NonNull
    private final TextView titleText;
    private final View.OnClickListener clickListener;

    public SelectableItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SelectableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, matching registration slots 0-3 used in
        // executeBindings.
        super(bindingComponent, root, 4);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        clickListener = new ClickListener(this, 1);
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
            // Only bit 0x20 is set, but every mask in executeBindings includes it, so a full
            // invalidation refreshes all views and attaches the click listener again.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true marks the binding
        // dirty so ViewDataBinding requests a rebind, and unknown slots return false and cause no
        // work.
        switch (localFieldId) {
            case 0:
                return onIsSelectedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onIsHighlightedChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onImageUrlChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each of the four handlers sets its own bit (0x1, 0x2, 0x4, 0x8), so executeBindings re-reads
     * only the field that changed.
     */
    private boolean onIsSelectedChanged(ObservableBoolean localFieldObj, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the id carried by whole-value change notifications such as a set call
            // on the observable; other ids are ignored.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField<String> localFieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onIsHighlightedChanged(ObservableBoolean localFieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onImageUrlChanged(ObservableField<String> localFieldObj, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int __source, View __targetView) {
        // The handler is read at click time, so a click before setHandler, or after it is set to
        // null, does nothing.
        CategoryFilterItem viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick(__targetView);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // handler
            case 49: {
                setHandler((CategoryFilterItem) variable);
                return true;
            }
        }
        return false;
    }

    public void setHandler(CategoryFilterItem handler) {
        // Bit 0x10 is in every mask in executeBindings, so a new handler re-reads all four fields
        // and moves their registrations to the new handler's observables.
        this.mViewModel = handler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change arriving mid-pass sets fresh bits
        // for a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean handlerIsHighlighted = null;
        int thumbnailTintColor = 0;
        ObservableField<String> handlerImageUrl = null;
        String handlerImageUrlGet = null;
        ObservableBoolean handlerIsSelected = null;
        boolean handlerIsSelectedGet = false;
        String handlerTitleGet = null;
        ObservableField<String> handlerTitle = null;
        CategoryFilterItem handler = mViewModel;
        boolean handlerIsHighlightedGet = false;

        // 0x3f is the union of all six bits, and when none are set no field is read. With a null
        // handler the locals keep their defaults, so the row shows no title and no image, the
        // unselected state and the default tint.
        if ((dirtyFlags & 0x3fL) != 0) {


            boolean handlerJavaLangObjectNull = (handler) != (null);
            // 0x31 is the selected field (0x1) plus handler (0x10) plus initial bind (0x20). Each
            // block below pairs its own field bit with 0x30 the same way; for example, a title
            // change alone (0x2) runs only the 0x32 block.
            if ((dirtyFlags & 0x31L) != 0) {

                if (handlerJavaLangObjectNull) {

                    handlerIsSelected = handler.getSelectedField();
                } else {
                    handlerIsSelected = null;


                }
                // Passing null clears slot 0, and passing a new observable drops the listener on
                // the previous one, so a replaced handler stops driving this row.
                updateRegistration(0, handlerIsSelected);

                if (handlerIsSelected != null) {

                    handlerIsSelectedGet = handlerIsSelected.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                if (handlerJavaLangObjectNull) {

                    handlerTitle = handler.getNameField();
                } else {
                    handlerTitle = null;


                }
                updateRegistration(1, handlerTitle);

                if (handlerTitle != null) {

                    handlerTitleGet = handlerTitle.get();
                }
            }
            // the tint follows the same selection state
            if ((dirtyFlags & 0x34L) != 0) {

                if (handlerJavaLangObjectNull) {

                    handlerIsHighlighted = handler.getSelectedField();
                } else {
                    handlerIsHighlighted = null;


                }
                updateRegistration(2, handlerIsHighlighted);

                if (handlerIsHighlighted != null) {

                    handlerIsHighlightedGet = handlerIsHighlighted.get();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (handlerIsHighlightedGet) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // For example, a true selected field gives the selectedTint color resolved against
                // the thumbnail, while false or a null handler gives defaultTint.
                thumbnailTintColor = ((handlerIsHighlightedGet) ? (ViewDataBinding.getColorFromResource(thumbnail, ColorResources.selectedTint)) : (ViewDataBinding.getColorFromResource(thumbnail, ColorResources.defaultTint)));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                if (handlerJavaLangObjectNull) {

                    handlerImageUrl = handler.getIconUrl();
                } else {
                    handlerImageUrl = null;


                }
                updateRegistration(3, handlerImageUrl);

                if (handlerImageUrl != null) {

                    handlerImageUrlGet = handlerImageUrl.get();
                }
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.rootLayout.setSelected(handlerIsSelectedGet);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The same listener instance is attached only when bit 0x20 is set, that is, on the
            // first bind or after invalidateAll, not on every handler change.
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ImageViewBindingAdapterKt.setImageTint(this.thumbnail, thumbnailTintColor);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ImageViewBindingAdapterKt.loadImage(this.thumbnail, handlerImageUrlGet, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, handlerTitleGet);
        }
    }

    // bits 0x1-0x8: observed fields 0-3, 0x10: handler, 0x20: initial bind, 0x40/0x80: tint choice
    private long dirtyFlags = 0xffffffffffffffffL;
}
