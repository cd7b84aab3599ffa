/*
 * Binds a user-info form in both directions. The view model's email field fills the edit text, its
 * agreement flag checks the check box, and its state flag sets the edit text's selected state and
 * focus. Going the other way, two InverseBindingListeners write edits and check changes back into
 * those same observables. The observables use slot 0 for state, slot 1 for agreement and slot 2
 * for email. Their dirty bits are 0x1, 0x2 and 0x4, with 0x8 for a new view model and 0x10 for
 * invalidateAll. The listeners are attached only when 0x10 is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewUtilsKt;
import app.config.tokens.EditItem.UserInfoItem;

public class EditTextFormBinding extends CheckableItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Two views have ids but no binding expressions, so this maps them by id to slots 3 and 4.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_sub, 3);
        sViewsWithIds.put(R.id.text_help, 4);
    }

    private InverseBindingListener checkBoxCheckedListener;
    private InverseBindingListener editTextTextListener;
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final EditText editText;

    public EditTextFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the edit text, 2 the check box, 3 text_sub and 4
        // text_help.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditTextFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots. The check box and both text views go to the base class, with
        // bindings[4] (text_help) passed before bindings[3] (text_sub).
        super(bindingComponent, root, 3
                , (CheckBox) bindings[2], (TextView) bindings[4], (TextView) bindings[3]
        );
        // Writes the check box state back to the view model's agreement
        this.checkBoxCheckedListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // If there is no view model, or it has no agreement field, the new checked state
                // is dropped.
                boolean checkBoxChecked = checkBox.isChecked();
                UserInfoItem viewModel = mItem;
                if (viewModel != null) {
                    ObservableBoolean observableBoolean = viewModel.getAgreement();
                    if (observableBoolean != null) {
                        observableBoolean.set(checkBoxChecked);
                    }
                }
            }
        };
        // Writes the edited text back to the view model's email
        this.editTextTextListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The edit text is read through getEditText when the callback fires, after the
                // constructor has assigned the field.
                String editTextTextString = TextViewBindingAdapter.getTextString(getEditText(EditTextFormBinding.this));
                UserInfoItem viewModel = mItem;

                if (viewModel != null) {
                    ObservableField<String> observableField = viewModel.getEmail();

                    if (observableField != null) {
                        observableField.set(editTextTextString);
                    }
                }
            }
        };
        // All bits are set at first; invalidateAll then replaces them with 0x10.
        this.mDirtyFlags = -1;

        // The check box was handed to the base class, so its tag is cleared here with the others.
        checkBox.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.editText = (EditText) bindings[1];
        this.editText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * A static accessor to the private editText field, used by the anonymous text listener.
     */
    static EditText getEditText(EditTextFormBinding binding) {
        EditText editText = binding.editText;
        return editText;
    }

    /**
     * Handles slot 1, which executeBindings registers with the agreement flag.
     */
    private boolean onChangeChecked(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 2, which executeBindings registers with the email field.
     */
    private boolean onChangeText(ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }

        return false;
    }

    /**
     * Handles slot 0, which executeBindings registers with getState(), and marks bit 0x1.
     */
    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 is in every mask below (0x19, 0x1a, 0x1c and 0x10 itself), so a single
            // invalidate rebinds everything and attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeChecked((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 58 is accepted; any other id returns false.
        if (58 == variableId) {
            this.setViewModel((UserInfoItem) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(UserInfoItem mItem) {
        this.mItem = mItem;
        synchronized(this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(58);

        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean viewModelState = false;
        boolean viewModelAgreement = false;
        String viewModelEmail = null;
        UserInfoItem viewModel;
        long dirtyFlags;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        viewModel = mItem;
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is 0x10, 0x8 and 0x1 together: state is read again on an invalidate, a new view
            // model or a state change.
            if ((dirtyFlags & 0x19L) != 0) {

                ObservableBoolean state = null;
                if (viewModel != null) {
                    state =  viewModel.getState();
                }

                this.updateRegistration(0, state);
                if (state != null) {
                    viewModelState = state.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean agreement = null;
                if (viewModel != null) {
                    agreement = viewModel.getAgreement();
                }

                // Slot 1 follows the current agreement flag. When the check box listener sets that
                // flag, bit 0x2 marks it and a rebind runs.
                this.updateRegistration(1, agreement);
                if (agreement != null) {
                    viewModelAgreement = agreement.get();
                }
            }
            // 0x1c is 0x10, 0x8 and 0x4 together: email is read again only when it, the view model
            // or everything changed.
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> email = null;
                if (viewModel != null) {
                    email = viewModel.getEmail();
                }

                this.updateRegistration(2, email);
                if (email != null) {
                    viewModelEmail = email.get();
                }
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelAgreement);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The nulls mean no extra check-change, before-change, on-change or after-change
            // callbacks, only the inverse listeners. These are set once per invalidate.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners
                    (this.checkBox, null, this.checkBoxCheckedListener);
            TextViewBindingAdapter.setTextWatcher(
                    this.editText, null, null, null
                    , this.editTextTextListener);
        }

        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(
                    this.editText, viewModelEmail
            );
        }
        // The selected state mirrors the state flag, and focusIf gets the same value.
        if ((dirtyFlags & 0x19L) != 0) {
            this.editText.setSelected(viewModelState);
            TextViewUtilsKt.focusIf(this.editText, viewModelState);
        }
    }
}
