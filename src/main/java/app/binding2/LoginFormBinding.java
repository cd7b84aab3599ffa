package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.ViewExtensionsKt;
import app.click.FocusChangeListener;
import authentication.viewmodel.SetPasswordViewModel;
import res.Colors;
import app.di2.Ids;

import com.telretec.triple.view.widget.TripleInputText;
import com.telretec.triple.view.widget.TripleInputText.ValidationState;

public class LoginFormBinding extends ToolbarInputBinding implements FocusChangeListener.FocusCallback {

    /**
     * There are no included layouts. sViewsWithIds gives the toolbar slot 7 in the mapBindings
     * array, so it is found even though no expression binds it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.toolbar, 7);
    }


    // views
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final FrameLayout mboundView5;
    @NonNull
    private final CoordinatorLayout mboundView0;
    // listeners
    private final View.OnFocusChangeListener mCallback10;
    private final View.OnFocusChangeListener mCallback9;
    // Inverse Binding Event Handlers

    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text of firstInput and writes it into getPasswordConfirm(). This is the
            // write-back half of a two-way link whose other half is the 0x38 branch of
            // executeBindings. A missing view model or LiveData drops the value.
            String passwordConfirm = TripleInputText.getContents(firstInput);
            // Set it to the ViewModel
            SetPasswordViewModel viewModel = LoginFormBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> passwordConfirm_ = viewModel.getPasswordConfirm();
                if (passwordConfirm_ != null) {
                    passwordConfirm_.setValue(passwordConfirm);
                }
            }
        }
    };
    private InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Does the same write-back for secondInput into getPassword(), paired with the 0x34
            // branch of executeBindings.
            String password = TripleInputText.getContents(secondInput);
            // Set it to the ViewModel
            SetPasswordViewModel viewModel = LoginFormBinding.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> password_ = viewModel.getPassword();
                if (password_ != null) {
                    password_.setValue(password);
                }
            }
        }
    };
    /**
     * The dirty bits are 0x1 password-confirm validation, 0x2 password validation, 0x4 password
     * and 0x8 password confirm (LiveData slots 0 to 3), 0x10 view model replaced and 0x20 full
     * invalidation. The field starts at -1, and the constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public LoginFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 8-slot array, indices 0 to 7, from the inflated root; the private
        // constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoginFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 reserves the four LiveData slots that executeBindings
        // registers with updateLiveDataRegistration.
        super(bindingComponent, root, 4
                , (TripleInputText) bindings[4], (TripleInputText) bindings[1], (Button) bindings[6], (Toolbar) bindings[7]);
        this.mboundView1 = (FrameLayout) bindings[2];
        // Clearing the tags after mapping removes the markers that mapBindings used to find each
        // view.
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback10 = new FocusChangeListener(this, 2);
        this.mCallback9 = new FocusChangeListener(this, 1);
        // Schedules a first full pass, so listeners are attached and every view gets its initial
        // state.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no included child bindings to check.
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
            // Assigning 0x20 instead of OR-ing is enough: every mask tested in executeBindings
            // (0x31, 0x32, 0x34, 0x38, 0x20) includes 0x20, so all branches run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps the LiveData slot that changed to its dirty bit. A true return tells the framework
        // to schedule a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelState((androidx.lifecycle.MediatorLiveData<ValidationState>) object, fieldId);
            case 1:
                return onChangeViewModelValidity((androidx.lifecycle.MediatorLiveData<ValidationState>) object, fieldId);
            case 2:
                return onChangeViewModelErrorText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelHint((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelState(androidx.lifecycle.MediatorLiveData<ValidationState> ViewModelState, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other id returns false and causes no rebind.
        // The three handlers below follow the same pattern with bits 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelValidity(androidx.lifecycle.MediatorLiveData<ValidationState> ViewModelValidity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelErrorText(androidx.lifecycle.MutableLiveData<String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHint(androidx.lifecycle.MutableLiveData<String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 101 is the only one this binding accepts; any other id returns false, so the
        // caller knows it was ignored.
        if (101 == variableId) {
            setViewModel((SetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemFocusChange(int callbackId, View view, boolean hasFocus) {
        // Id 1 comes from mCallback9 on secondInput and id 2 from mCallback10 on firstInput. With
        // no view model the event is ignored.
        switch (callbackId) {
            case 1:
                SetPasswordViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onPasswordFocusChanged(hasFocus);
                }
                break;
            case 2:
                SetPasswordViewModel viewModel1 = this.mViewModel;
                if (viewModel1 != null) {
                    viewModel1.onPasswordConfirmFocusChanged(hasFocus);
                }
                break;
        }
    }

    public void setViewModel(SetPasswordViewModel ViewModel) {
        // The field is stored before bit 0x10 is set, so the pass scheduled by requestRebind reads
        // the new view model. A null view model leaves every bound value null or false.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means changes that arrive during this pass
        // set fresh bits for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SetPasswordViewModel viewModel = this.mViewModel;
        String viewModelPasswordConfirmGetValue = null;
        String viewModelPasswordGetValue = null;
        ValidationState viewModelPasswordConfirmValidationGetValue = null;
        ValidationState viewModelPasswordValidationGetValue = null;
        boolean viewModelPasswordConfirmValidationInvalidated = false;
        boolean viewModelPasswordConfirmValidationValidated = false;
        boolean viewModelPasswordValidationNotValidated = false;
        int viewModelErrorColor = 0;
        if ((dirtyFlags & 0x3fL) != 0) {
            // After setViewModel, dirtyFlags is 0x10, so all four blocks run and every slot is
            // re-registered. If only password-confirm validation changes, dirtyFlags is 0x1, and
            // only this block and the 0x31 view updates run.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData viewModelPasswordConfirmValidation = null;
                if (viewModel != null) {
                    // read viewModel.getPasswordConfirmValidation()
                    viewModelPasswordConfirmValidation = viewModel.getPasswordConfirmValidation();
                }
                // Moves slot 0's observation onto the LiveData just read, so a later change to it
                // returns through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelPasswordConfirmValidation);

                if (viewModelPasswordConfirmValidation != null) {
                    // read viewModel.passwordConfirmValidation.getValue()
                    viewModelPasswordConfirmValidationGetValue = (ValidationState) viewModelPasswordConfirmValidation.getValue();
                }
                // read viewModel.passwordConfirmValidation.getValue() == ValidationState.INVALIDATED
                viewModelPasswordConfirmValidationInvalidated = viewModelPasswordConfirmValidationGetValue == ValidationState.INVALIDATED;
                // read viewModel.passwordConfirmValidation.getValue() == ValidationState.VALIDATED
                viewModelPasswordConfirmValidationValidated = viewModelPasswordConfirmValidationGetValue == ValidationState.VALIDATED;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData viewModelDetailsPasswordValidation = null;
                if (viewModel != null) {
                    // read viewModel.getPasswordValidation()
                    viewModelDetailsPasswordValidation = viewModel.getPasswordValidation();
                }
                updateLiveDataRegistration(1, viewModelDetailsPasswordValidation);

                if (viewModelDetailsPasswordValidation != null) {
                    // read viewModel.passwordValidation.getValue()
                    viewModelPasswordValidationGetValue = (ValidationState) viewModelDetailsPasswordValidation.getValue();
                }


                // read viewModel.passwordValidation.getValue() != ValidationState.VALIDATED
                viewModelPasswordValidationNotValidated = viewModelPasswordValidationGetValue != ValidationState.VALIDATED;
                // read viewModel.passwordValidation.getValue() == ValidationState.INVALIDATED
                boolean viewModelDetailsPasswordValidationInvalidated = viewModelPasswordValidationGetValue == ValidationState.INVALIDATED;
                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelDetailsPasswordValidationInvalidated) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // The hint color depends only on INVALIDATED: that state uses
                // password_invalid_hint_text_color, while any other state or null uses
                // primary_text_hint_alpha.
                viewModelErrorColor = viewModelDetailsPasswordValidationInvalidated ? getColorFromResource(mboundView3, Colors.password_invalid_hint_text_color) : getColorFromResource(mboundView3, Colors.primary_text_hint_alpha);

            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData viewModelPassword = null;
                if (viewModel != null) {
                    // read viewModel.getPassword()
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(2, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    viewModelPasswordGetValue = (String) viewModelPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData liveData = null;
                if (viewModel != null) {
                    // read viewModel.getPasswordConfirm()
                    liveData = viewModel.getPasswordConfirm();
                }
                updateLiveDataRegistration(3, liveData);

                if (liveData != null) {
                    // read viewModel.passwordConfirm.getValue()
                    viewModelPasswordConfirmGetValue = (String) liveData.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            ViewExtensionsKt.setAnimatedVisible(this.mboundView1, viewModelPasswordValidationNotValidated);
            mboundView3.setTextColor(viewModelErrorColor);
            TripleInputText.applyStatus(this.secondInput, viewModelPasswordValidationGetValue);
        }
        // The submit button is enabled and shown only while password-confirm validation is
        // VALIDATED.
        if ((dirtyFlags & 0x31L) != 0) {
            ViewExtensionsKt.setAnimatedVisible(this.mboundView5, viewModelPasswordConfirmValidationInvalidated);
            TripleInputText.applyStatus(this.firstInput, viewModelPasswordConfirmValidationGetValue);

            this.submitButton.setEnabled(viewModelPasswordConfirmValidationValidated);
            ViewExtensionsKt.setAnimatedVisible(this.submitButton, viewModelPasswordConfirmValidationValidated);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // This block runs only on a full invalidation, so the focus and change listeners are
            // attached once per invalidateAll rather than on every value change.
            this.firstInput.setEnabled(false);
            TripleInputText.setFocusListener(this.firstInput, this.mCallback10);
            TripleInputText.setChangeListener(this.firstInput, emailWatcher);
            this.secondInput.setEnabled(false);
            TripleInputText.setFocusListener(this.secondInput, this.mCallback9);
            TripleInputText.setChangeListener(this.secondInput, passwordWatcher);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TripleInputText.setContents(this.firstInput, viewModelPasswordConfirmGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TripleInputText.setContents(this.secondInput, viewModelPasswordGetValue);
        }
    }

}
