/*
 * Two-way binds an email input field and a confirm button to a SignUpViaEmailViewModel.
 * executeBindings copies the model's email LiveData into the input. It copies the emailValidation
 * LiveData into the field's status and into the button's enabled and visible state. An inverse
 * listener copies each edit back into the email LiveData. Both LiveData objects are observed as
 * local fields 0 and 1; their changes arrive in onFieldChange, set a dirty bit and trigger a
 * rebind, while setViewModel marks everything that depends on the model.
 */
package app.binding2;

public class InputTextBinding3 extends app.binding2.InputToolbarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES =
            null;
    private static final android.util.SparseIntArray VIEW_IDS =
            new android.util.SparseIntArray();
    static {
        // The view with the toolbar id is placed in slot 3 of the bindings array that the private
        // constructor reads.
        VIEW_IDS.put(app.di2.ViewIds.toolbar, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener inputTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into viewModel.email
            java.lang.String callbackArg_0 = com.telretec.triple.view.widget.TripleInputText.getContents(InputTextBinding3.this.inputText);
            // viewModel
            authentication.viewmodel.SignUpViaEmailViewModel viewModel = InputTextBinding3.this.viewModel;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmail = null;
            // viewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelEmailTarget = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model, or a model whose email LiveData is null, the edit is dropped.
            // Otherwise setValue updates the LiveData, which, while the binding observes it, sets
            // flag 0x1 and schedules a rebind that pushes the value back into the field.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailTarget = viewModelEmail;
                if (viewModelEmailTarget != null) {
                    viewModelEmailTarget.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public InputTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }
    private InputTextBinding3(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // A local field count of 2 reserves the slots for the email and emailValidation LiveData
        // registrations.
        super(bindingComponent, root, 2
            , (com.telretec.triple.view.widget.TripleInputText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.inputText.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmButton.setTag(null);

        this.setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the constant flag. Setting only this flag still runs every branch of
            // executeBindings, because each mask there includes 0x8.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int mLocalFieldId,
        Object object,
        int fieldId
    ) {
        switch (mLocalFieldId) {
            case 0 :
                // The local field ids match the updateLiveDataRegistration calls: 0 is the email
                // LiveData and 1 is the emailValidation LiveData.
                return onTextChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 1 :
                return onStateChanged(((androidx.lifecycle.MediatorLiveData<com.telretec.triple.view.widget.TripleInputText.ValidationState>) object), fieldId);
        }
        return false;
    }
    private boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; any other id is ignored and returns false.
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onStateChanged(androidx.lifecycle.MediatorLiveData<com.telretec.triple.view.widget.TripleInputText.ValidationState> State, int fieldId) {
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 101 is accepted. Other ids return false, and a value of another type fails the
        // cast.
        if (101 == variableId) {
            setViewModel((authentication.viewmodel.SignUpViaEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(authentication.viewmodel.SignUpViaEmailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 forces both the email branch and the validation branch to re-read from the new
            // model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelEmail = null;
        java.lang.String viewModelEmail1 = null;
        com.telretec.triple.view.widget.TripleInputText.ValidationState viewModelEmailValidationValue = null;
        authentication.viewmodel.SignUpViaEmailViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<com.telretec.triple.view.widget.TripleInputText.ValidationState> viewModelEmailValidation = null;
        boolean viewModelEmailValidationValidated = false;

        // The masks work as follows. 0xd = 0x8|0x4|0x1 re-reads the email when the email, the
        // model or everything changed. 0xe = 0x8|0x4|0x2 does the same for the validation state.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                        // When the model is null, this registers null, which drops the observer on
                        // any previous email LiveData, so a replaced model stops driving this
                        // view.
                        updateLiveDataRegistration(0, viewModelEmail);


                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmail1 = viewModelEmail.getValue();
                        }
                }
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.emailValidation
                            viewModelEmailValidation = viewModel.getEmailValidation();
                        }
                        updateLiveDataRegistration(1, viewModelEmailValidation);


                        if (viewModelEmailValidation != null) {
                            // read viewModel.emailValidation.getValue()
                            viewModelEmailValidationValue = viewModelEmailValidation.getValue();
                        }


                        // read viewModel.emailValidation.getValue() == com.telretec.triple.view.widget.TripleInputText.ValidationState.VALIDATED
                        viewModelEmailValidationValidated = (viewModelEmailValidationValue) == (com.telretec.triple.view.widget.TripleInputText.ValidationState.VALIDATED);
                }
        }
        // Runs only on the first bind or after invalidateAll. The field is disabled and the
        // inverse listener is installed once, not on every rebind.
        if ((dirtyFlags & 0x8L) != 0) {

            this.inputText.setEnabled(false);
                com.telretec.triple.view.widget.TripleInputText.setChangeListener(this.inputText, (androidx.databinding.InverseBindingListener)inputTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model, or a null email value, passes null contents to the field.
            com.telretec.triple.view.widget.TripleInputText.setContents(this.inputText, viewModelEmail1);
        }
        // The button is enabled and shown only when the state equals VALIDATED. A null model, a
        // null LiveData, a LiveData whose value is still null, or any other state yields false and
        // leaves the button disabled.
        if ((dirtyFlags & 0xeL) != 0) {

            com.telretec.triple.view.widget.TripleInputText.applyStatus(this.inputText, viewModelEmailValidationValue);
            this.confirmButton.setEnabled(viewModelEmailValidationValidated);
            app.binding.ViewExtensionsKt.setAnimatedVisible(this.confirmButton, viewModelEmailValidationValidated);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.emailValidation
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
