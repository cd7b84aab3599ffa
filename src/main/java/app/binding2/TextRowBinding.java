/*
 * Binds a tappable text row to an item with an observable visibility flag and observable text, and
 * to an event handler. Observable callbacks and the two setters set dirty bits and request a
 * rebind. executeBindings takes and clears those bits and, by mask, shows or hides the text frame,
 * sets the title text, and on a full refresh wires the frame's click. A tap hands the current item
 * to the handler's onPlanTap.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ViewIds;
import app.feature.selection.TooltipPlanItem;
import app.feature.title.PlanEventHandler;

public class TextRowBinding extends FrameTextBinding2 implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The container is resolved by id alone and lands at index 3, which the parent receives.
        viewIdIndex.put(ViewIds.viewIdContainer, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final FrameLayout textFrame;
    // listeners
    private final View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags;

    // Local field ids
    private static final int VISIBLE = 0;
    /**
     * VISIBLE and TEXT are observable slots: executeBindings registers item.visible in slot 0 and
     * item.text in slot 1.
     */
    private static final int TEXT = 1;

    public TextRowBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views: 0 is the root, 1 the text frame, 2 the title and 3 the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                includedLayouts, viewIdIndex));
    }

    private TextRowBinding(DataBindingComponent bindingComponent, View root,
                        Object[] bindings) {
        // Two slots; the parent gets the container at index 3 and the title TextView at index 2.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[3]
                , (TextView) bindings[2]
        );
        // Overwritten by invalidateAll at the end of the constructor, which leaves only 0x10.
        dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textFrame = (FrameLayout) bindings[1];
        this.textFrame.setTag(null);
        // views
        this.titleText.setTag(null);

        setRootTag(root);
        // listeners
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
            // 0x10 is in masks 0x1b, 0x19, 0x1a and 0x10, so it alone forces a complete bind,
            // including the click wiring.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 sets bit 0x1 and slot 1 sets 0x2; any other slot returns false.
        switch (localFieldId) {
            case VISIBLE:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case TEXT:
                return onTextChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean ObservableVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTextChanged(ObservableField<String> ObservableText, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the catch-all id sent when the text's whole value changes.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        PlanEventHandler itemModel = this.itemModel;
        // presenter
        PlanEventHandler presenter = itemModel;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // model
        TooltipPlanItem model = this.model;



        // The handler and item were copied to locals first, so a concurrent setter cannot change
        // them between check and call; a null item is still passed.
        presenterJavaLangObjectNull = (itemModel) != (null);
        if (presenterJavaLangObjectNull) {




            presenter.onPlanTap(model);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id besides 31 and 49 returns false and sets nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 31 :
                setActionHandler((PlanEventHandler) variable);
                break;
            case 49 :
                setItem((TooltipPlanItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in no mask executeBindings tests, so a new handler redraws nothing; onItemClick
     * reads it at tap time.
     */
    public void setActionHandler(PlanEventHandler actionHandler) {
        this.itemModel = actionHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is in masks 0x1b, 0x19 and 0x1a, so a new item re-reads and re-registers both
     * observables.
     */
    public void setItem(TooltipPlanItem item) {
        this.model = item;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets changes made during this pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field item
        TooltipPlanItem model = this.model;
        // field item.visible
        ObservableBoolean modelVisible = null;
        // field item.text
        ObservableField<String> modelText = null;
        // field item.visible.get()
        boolean modelVisibleGet = false;
        // field item.text.get()
        String modelTextGet = null;

        // Example: when item.text fires, the flags are 0x2. Masks 0x1b and 0x1a match but 0x19
        // does not, so only the text is read and set while visibility stays untouched.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (model != null) {
                        // read item.visible
                        modelVisible = model.getVisible();
                }
                // Passing null when there is no item drops the old registration, so a previous
                // item's flag no longer marks this row dirty.
                updateRegistration(0, modelVisible);


                if (modelVisible != null) {
                        // read item.visible.get()
                        modelVisibleGet = modelVisible.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (model != null) {
                        // read item.text
                        modelText = model.getText();
                }
                updateRegistration(1, modelText);


                if (modelText != null) {
                        // read item.text.get()
                        modelTextGet = modelText.get();
                }
            }
        }

        if ((dirtyFlags & 0x19L) != 0) {
            // With no item or no flag, the value is false.
            ViewExtensionsKt.setVisibleOrGone(this.textFrame, modelVisibleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null item or null text passes null to TextViewBindingAdapter.setText.
            TextViewBindingAdapter.setText(this.titleText, modelTextGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is fixed at construction, so it is attached only on a full refresh.
            ViewExtensionsKt.setClickListener(this.textFrame, clickListener, null);
        }
    }

}
