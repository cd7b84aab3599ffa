/*
 * Two-way binding between a sign-in form and SignInViaEmailViewModel. The email and password
 * LiveData fill the two TripleInputText fields, and each field's validation state is applied to
 * it. The submit button is enabled only when both states are VALIDATED. Edits flow back through
 * two InverseBindingListeners that write the typed text into the matching MutableLiveData. Four
 * LiveData objects are observed in registration slots 0 to 3, and onFieldChange turns their
 * changes into dirty bits that executeBindings uses to decide which values to re-read and which
 * views to update.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.MediatorLiveData;

import authentication.viewmodel.SignInViaEmailViewModel;
import app.binding.TextViewUtilsKt;
import app.di2.ViewIds;

import com.telretec.triple.view.widget.TripleInputText;

public class InputTextFormBinding extends FormBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the toolbar, slot 5, is found by id; slots 0 to 4 come from the layout's binding
        // tags.
        VIEWS_WITH_IDS.put(ViewIds.toolbar, 5);
    }

    /**
     * Bits: 0x1 email text, 0x2 password validation state, 0x4 email validation state, 0x8
     * password text, 0x10 view model replaced, 0x20 full rebind. executeBindings adds 0x40 or 0x80
     * locally to record whether the email state is VALIDATED.
     */
    private     long                                             mDirtyFlags = -1L;
    @NonNull    private final CoordinatorLayout                  coordinatorLayout;
                /**
                 * Runs when the primary field's text changes and copies it into viewModel.email.
                 * The view model is read at call time, and the edit is dropped if the view model
                 * or its email LiveData is null.
                 */
                private InverseBindingListener                   titleChangedListener = new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        final String value = TripleInputText.getContents(primaryInput);
                        final SignInViaEmailViewModel inst = viewModel;
                        if (inst != null) {
                            final MutableLiveData<String> email = inst.getEmail();
                            if (email != null) {
                                email.setValue(value);
                            }
                        }
                    }
                };
                /**
                 * Works like the email listener, but for the secondary field and the view model's
                 * password LiveData.
                 */
                private InverseBindingListener                   subtitleChangedListener = new InverseBindingListener() {
                    @Override
                    public void onChange() {
                        final String value = TripleInputText.getContents(secondaryInput);
                        final SignInViaEmailViewModel inst = viewModel;
                        if (inst != null) {
                            final MutableLiveData<String> pw = inst.getPassword();
                            if (pw != null) {
                                pw.setValue(value);
                            }
                        }
                    }
                };

    public InputTextFormBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private InputTextFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 matches the four LiveData registration slots used in
        // executeBindings; the views are passed in the order the superclass constructor expects.
        super(
            bindingComponent,
            root,
            4,
            (TripleInputText) bindings[1],
            (TripleInputText) bindings[2],
            (TextView) bindings[4],
            (Button) bindings[3],
            (Toolbar) bindings[5]
        );

        this.primaryInput.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.secondaryInput.setTag(null);
        this.label.setTag(null);
        this.submitButton.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 email, 1 password state, 2 email state, 3
        // password; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeSubtitleState((MediatorLiveData<TripleInputText.ValidationState>) object, fieldId);
            case 2 :
                return onChangeTitleState((MediatorLiveData<TripleInputText.ValidationState>) object, fieldId);
            case 3 :
                return onChangeSubtitleText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleText(MutableLiveData<String> TitleText, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData registration reports, sets a bit;
        // returning true asks the base class for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleState(MediatorLiveData<TripleInputText.ValidationState> TitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(MutableLiveData<String> SubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleState(MediatorLiveData<TripleInputText.ValidationState> SubtitleState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 101 is accepted; other ids return false.
        if (101 == variableId) {
            setViewModel((SignInViaEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SignInViaEmailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
                    // 0x10 is part of every mask in executeBindings, so a new view model re-reads
                    // all four LiveData and moves every observer onto them.
                    mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so changes that arrive during this
        // pass schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SignInViaEmailViewModel viewModel = this.viewModel;
        String titleTextGetValue = null;
        boolean titleStateGetValueValidated = false;
        String subtitleStateGetValue = null;
        TripleInputText.ValidationState subtitleStateGetValueLiveDataGetValue1 = null;
        LiveData<TripleInputText.ValidationState> titleStateGetValueLiveData = null;
        LiveData<TripleInputText.ValidationState> subtitleStateGetValueLiveData = null;
        LiveData<String> viewModelGetEmail = null;
        TripleInputText.ValidationState titleStateGetValueLiveDataGetValue = null;
        boolean viewModelSubtitleStateValidatedContentsN = false;
        LiveData<String> viewModelPassword = null;

        // 0x31 means the email text changed, the view model was replaced or a full rebind is
        // pending. Re-registering slot 0 moves the observer to the current email LiveData, and a
        // null LiveData just drops the old observer.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.email
                    viewModelGetEmail = viewModel.getEmail();
                }
                updateLiveDataRegistration(0, viewModelGetEmail);

                if (viewModelGetEmail != null) {
                    // read viewModel.email.getValue()
                    titleTextGetValue = viewModelGetEmail.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordValidationState
                    subtitleStateGetValueLiveData = viewModel.getPasswordValidationState();
                }
                updateLiveDataRegistration(1, subtitleStateGetValueLiveData);

                if (subtitleStateGetValueLiveData != null) {
                    // read viewModel.passwordValidationState.getValue()
                    subtitleStateGetValueLiveDataGetValue1 = subtitleStateGetValueLiveData.getValue();
                }
        }

        // 0x36 also includes the password-state bit, because the submit button's enabled state,
        // which needs the result of this block, depends on both states.
        if ((dirtyFlags & 0x36L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailValidationState
                    titleStateGetValueLiveData = viewModel.getEmailValidationState();
                }
                updateLiveDataRegistration(2, titleStateGetValueLiveData);

                if (titleStateGetValueLiveData != null) {
                    // read viewModel.emailValidationState.getValue()
                    titleStateGetValueLiveDataGetValue = titleStateGetValueLiveData.getValue();
                }

                // A null state counts as not validated. Example: VALIDATED sets 0x80, and any
                // other value or null sets 0x40.
                titleStateGetValueValidated = (titleStateGetValueLiveDataGetValue) == (TripleInputText.ValidationState.VALIDATED);
            if((dirtyFlags & 0x36L) != 0) {
                if(titleStateGetValueValidated) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
                updateLiveDataRegistration(3, viewModelPassword);

                if (viewModelPassword != null) {
                    // read viewModel.password.getValue()
                    subtitleStateGetValue = viewModelPassword.getValue();
                }
        }
        // the password state is only needed once the email is validated
        if ((dirtyFlags & 0x80L) != 0) {
                // The password state is read again here so its value is present even when only the
                // email state changed and the 0x32 block was skipped; a null state gives false.
                if (viewModel != null) {
                    // read viewModel.passwordValidationState
                    subtitleStateGetValueLiveData = viewModel.getPasswordValidationState();
                }
                updateLiveDataRegistration(1, subtitleStateGetValueLiveData);

                if (subtitleStateGetValueLiveData != null) {
                    // read viewModel.passwordValidationState.getValue()
                    subtitleStateGetValueLiveDataGetValue1 = subtitleStateGetValueLiveData.getValue();
                }

                viewModelSubtitleStateValidatedContentsN = (subtitleStateGetValueLiveDataGetValue1) == (TripleInputText.ValidationState.VALIDATED);
        }

        // Example: email VALIDATED with any other password state gives false; an email that is not
        // validated gives false without the password mattering; both VALIDATED gives true.
        if ((dirtyFlags & 0x36L) != 0) {
            // the submit button needs both email and password validated
            viewModelSubtitleStateValidatedContentsN = ((titleStateGetValueValidated)) ? (viewModelSubtitleStateValidatedContentsN) : (false);
        }

            // Runs only on a full rebind: it attaches the two change listeners and underlines the
            // label, setup that uses no view model value.
            if ((dirtyFlags & 0x20L) != 0) {
                    this.primaryInput.setEnabled(false);
                    TripleInputText.setChangeListener(this.primaryInput, titleChangedListener);
                    this.secondaryInput.setEnabled(false);
                    TripleInputText.setChangeListener(this.secondaryInput, subtitleChangedListener);

                    TextViewUtilsKt.setUnderline(this.label, true);
            }
            // Each view is updated only under the mask that re-read its value, so an unchanged
            // field is not rewritten; 0x34 leaves out the password bit because the email status
            // does not depend on it.
            if ((dirtyFlags & 0x31L) != 0) {
                    TripleInputText.setContents(this.primaryInput, titleTextGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    TripleInputText.applyStatus(this.primaryInput, titleStateGetValueLiveDataGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    TripleInputText.setContents(this.secondaryInput, subtitleStateGetValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    TripleInputText.applyStatus(this.secondaryInput, subtitleStateGetValueLiveDataGetValue1);
            }
            if ((dirtyFlags & 0x36L) != 0) {
                    this.submitButton.setEnabled(viewModelSubtitleStateValidatedContentsN);
            }
    }
}
