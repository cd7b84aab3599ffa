/*
 * Binds a single EditText in two directions to a name item. The item's name field drives the text
 * and its state flag drives focus and selection, while an inverse listener writes typed text back
 * into the name field. Changes to either observable, or to the bound item, set dirty bits that
 * executeBindings consumes to refresh only the affected view properties. The text watcher is
 * attached only on a full invalidation, which the constructor triggers.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.TextViewUtilsKt;
import app.config.tokens.EditItem;

public class TextInputBinding extends SimpleItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id, so both slots come from layout tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    private final android.widget.EditText inputField;
    // Inverse binding: writes the edited text back into itemModel.nameField
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // itemModel.nameField != null
            boolean itemModelNameFieldJavaLangObjectNull = false;
            // itemModel
            EditItem.NameItem itemModel = TextInputBinding.this.itemModel;
            // itemModel.nameField
            ObservableField<java.lang.String> itemModelNameField = null;

            // Text typed while no item or no name field is bound is dropped. Setting the field
            // fires its observable, which sets bit 0x1 and schedules a rebind with the same text.
            // TextViewBindingAdapter.setText leaves the view alone when the content matches, so
            // typing does not loop.
            if ((itemModel) != (null)) {
                itemModelNameField = itemModel.getNameField();
                itemModelNameFieldJavaLangObjectNull = (itemModelNameField) != (null);
                if (itemModelNameFieldJavaLangObjectNull) {
                    itemModelNameField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private long mDirtyFlags = -1L;

    public TextInputBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of watched observables: slot 0 is the name field and slot 1 is the
        // state flag.
        super(bindingComponent, root, 2
            );
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.inputField = (android.widget.EditText) bindings[1];
        this.inputField.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass binds the text, focus and selection and attaches the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies inside every mask of executeBindings (0xd, 0xe, 0xf), so that bit alone
            // forces a full refresh.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slots match the updateRegistration calls: 0 for the name field and 1 for the state
        // flag.
        switch (localFieldId) {
            case 0 :
                return onChangeTextObservable((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeSelectedObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextObservable(ObservableField<java.lang.String> textObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x1 reruns only the text binding, through mask 0xd.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedObservable(ObservableBoolean selectedObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    // Bit 0x2 reruns only focus and selection, through mask 0xe.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 58 belongs to this layout; any other id returns false.
        if (58 == variableId) {
            setViewModel((EditItem.NameItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value in itemModel. Bit 0x4 reruns both the text and the state bindings and
     * registers both observables again.
     */
    public void setViewModel(EditItem.NameItem viewModel) {
        this.itemModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then clearing under the lock keeps changes that arrive during the bind
            // for the next pass.
            mDirtyFlags = 0;
        }
        EditItem.NameItem itemModel = this.itemModel;
        // read textObservable.get()
        java.lang.String textObservableGet = null;
        // read selectedObservable.get()
        boolean selectedObservableGet = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd means a name field change, a new item or a full invalidation.
                if ((dirtyFlags & 0xdL) != 0) {
                        ObservableField<java.lang.String> textObservable = null;

                        if (itemModel != null) {
                            // read itemModel.nameField
                            textObservable = itemModel.getNameField();
                        }
                        // Puts the current name field in slot 0 in place of any earlier one. With
                        // no item bound this is null, and the view then gets null text.
                        updateRegistration(0, textObservable);


                        if (textObservable != null) {
                            // read textObservable.get()
                            textObservableGet = textObservable.get();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                        ObservableBoolean selectedObservable = null;

                        if (itemModel != null) {
                            // read itemModel.state
                            selectedObservable = itemModel.getState();
                        }
                        // Slot 1 tracks the state flag; a null item or a null flag leaves the
                        // value false for both calls below.
                        updateRegistration(1, selectedObservable);


                        if (selectedObservable != null) {
                            // read selectedObservable.get()
                            selectedObservableGet = selectedObservable.get();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.inputField, textObservableGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewUtilsKt.focusIf(this.inputField, selectedObservableGet);
            this.inputField.setSelected(selectedObservableGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher is added only on a full invalidation, so repeated rebinds do not add it
            // again. The three nulls leave the before, on and after text-change callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textWatcher);
        }
    }
}
