/*
 * Binds an SMS verification screen to a SmsVerificationViewModel. Nine LiveData values from the
 * view model (phone validity, phone number, code validity, two focus flags, verified, timer text,
 * selected country code and SMS code) drive text, enabled and selected states. Two text watchers
 * write the phone and code fields back into their MutableLiveData. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind; executeBindings snapshots the bits, re-reads
 * only the LiveData they name and touches only the matching views. A click on the container hands
 * the current country code back to the view model.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.telretec.triple.integration.firebase.model.CountryCallingCode;

import authentication.viewmodel.SmsVerificationViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.ClickListener;
import app.binding.ViewExtensionsKt;
import res.R;

/**
 * Besides the views from ReviewTabLayoutBinding, it serves as the ClickCallback for its own
 * container click listener.
 */
public class PhoneInputBinding extends ReviewTabLayoutBinding  implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; each is given a slot from 10 to 17 in the
     * array built by mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.cancelButton, 11);
        sViewsWithIds.put(R.id.countText, 12);
        sViewsWithIds.put(R.id.descriptionText, 13);
        sViewsWithIds.put(R.id.statusText, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.footerText, 16);
        sViewsWithIds.put(R.id.smsVerificationGuideButton, 17);
    }

    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    // variables
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener phoneWatcher = new InverseBindingListener() {
        // Runs on each text change in searchInput and writes the current text into
        // viewModel.phoneNumber. That write fires onPhoneChanged and a rebind, and
        // TextViewBindingAdapter.setText skips text equal to what the field already shows, so the
        // cursor stays put and the loop ends. Nothing is written when the view model or its
        // LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber.value
            java.lang.String currentViewModelPhoneNumberValue = TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel
            SmsVerificationViewModel viewModel = PhoneInputBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phoneNumber
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumber = null;
            // viewModel.phoneNumber != null
            boolean viewModelPhoneNumberJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhoneNumber = viewModel.getPhoneNumber();

                viewModelPhoneNumberJavaLangObjectNull = (viewModelPhoneNumber) != (null);
                if (viewModelPhoneNumberJavaLangObjectNull) {




                    viewModelPhoneNumber.setValue(((java.lang.String) (currentViewModelPhoneNumberValue)));
                }
            }
        }
    };
    private InverseBindingListener emailWatcher = new InverseBindingListener() {
        // Same pattern for nameInput: its text is copied into the LiveData returned by getSmsCode,
        // and it is dropped when the view model or that LiveData is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.code.value
            java.lang.String currentViewModelCodeValue = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel
            SmsVerificationViewModel viewModel = PhoneInputBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.getSmsCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.setValue(((java.lang.String) (currentViewModelCodeValue)));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x100 match LiveData slots 0 to 8 in onFieldChange, 0x200 is a new view model
     * and 0x400 a full rebind; 0x800 and 0x1000 exist only in the local copy in executeBindings.
     * Starting at -1 keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public PhoneInputBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Of the 18 slots, indexes 10 to 17 are filled from sViewsWithIds and index 0 is the root
        // CoordinatorLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private PhoneInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine LiveData slots are reserved, one for each observed view model value.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[17]
            );
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchInput.setTag(null);
        this.submitButton.setTag(null);
        this.footerText.setTag(null);
        this.nameInput.setTag(null);
        this.statusText.setTag(null);
        this.cancelButton.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        // Sets 0x400, so the first pass also installs the click listener and both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 101 is the generated id of the viewModel variable; other ids return false and change
        // nothing.
        if (101 == variableId) {
            setViewModel((SmsVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(SmsVerificationViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x200 alone re-reads every LiveData, since each read mask in executeBindings
            // includes it, and it also refreshes the two focus listeners.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 phoneValid, 1 phoneNumber, 2 codeValid, 3 codeFocused, 4 phoneFocused, 5
        // verified, 6 timerText, 7 selectedCountryCode, 8 smsCode. Each handler sets the bit 1 <<
        // slot for a value change (fieldId 0) and returns true so a rebind follows.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged(((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object), fieldId);
            case 1 :
                return onPhoneChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 2 :
                return onVisibleChanged(((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object), fieldId);
            case 3 :
                return onVerifyEnabledChanged(((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object), fieldId);
            case 4 :
                return onButtonEnabledChanged(((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object), fieldId);
            case 5 :
                return onErrorChanged(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
            case 6 :
                return onEmailChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
            case 7 :
                return onCountryChanged(((androidx.lifecycle.MutableLiveData<com.telretec.triple.integration.firebase.model.CountryCallingCode>) object), fieldId);
            case 8 :
                return onCodeChanged(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelPhoneValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onPhoneChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumber, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibleChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCodeValid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVerifyEnabledChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelCodeFocused, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onButtonEnabledChanged(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelPhoneFocused, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onErrorChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVerified, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onEmailChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTimerText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCountryChanged(androidx.lifecycle.MutableLiveData<com.telretec.triple.integration.firebase.model.CountryCallingCode> ViewModelSelectedCountryCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCodeChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCode, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the pending bits in one locked step, so changes arriving during this pass
        // set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SmsVerificationViewModel viewModel = this.viewModel;
        boolean phoneValid;
        java.lang.String phoneValue;
        boolean codeValid;
        java.lang.Boolean codeFocused;
        java.lang.Boolean phoneFocused;
        android.view.View.OnFocusChangeListener viewModelCodeFocusListener;
        java.lang.String verifiedText;
        java.lang.String timerText;
        java.lang.String callingCode;
        java.lang.String codeValue;
        android.view.View.OnFocusChangeListener viewModelPhoneFocusListener;

        // 0x7ff covers every input bit. In the else branch all values default to null or false,
        // and no view is touched because each update below needs one of these bits.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each mask is the LiveData's own bit plus 0x600, so a single change re-reads only
            // that value. Example: a phone number edit sets 0x2, only the 0x602 block runs, and
            // only searchInput's text is set again.
            if ((dirtyFlags & 0x601L) != 0) {
                // read viewModel.phoneValid
                LiveData<Boolean> viewModelPhoneValid = viewModel != null ? viewModel.isPhoneValid() : null;
                // Registration makes the binding observe this LiveData under slot 0 and drops any
                // earlier one, so a swapped view model is followed; a null LiveData only
                // unregisters the slot.
                updateLiveDataRegistration(0, viewModelPhoneValid);
                // A missing view model, LiveData or value all unbox to false, which disables
                // submitButton.
                phoneValid = ViewDataBinding.safeUnbox(viewModelPhoneValid != null ? viewModelPhoneValid.getValue() : null);
            } else {
                phoneValid = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                // read viewModel.phoneNumber
                LiveData<String> viewModelPhoneNumber = viewModel != null ? viewModel.getPhoneNumber() : null;
                // This is the same LiveData phoneWatcher writes, so typed text comes back here
                // through slot 1.
                updateLiveDataRegistration(1, viewModelPhoneNumber);
                phoneValue = viewModelPhoneNumber != null ? viewModelPhoneNumber.getValue() : null;
            } else {
                phoneValue = null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                // read viewModel.codeValid
                LiveData<Boolean> viewModelCodeValid = viewModel != null ? viewModel.isCodeValid() : null;
                updateLiveDataRegistration(2, viewModelCodeValid);
                codeValid = ViewDataBinding.safeUnbox(viewModelCodeValid != null ? viewModelCodeValid.getValue() : null);
            } else {
                codeValid = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                // read viewModel.codeFocused
                LiveData<Boolean> viewModelCodeFocused = viewModel != null ? viewModel.isCodeFocused() : null;
                updateLiveDataRegistration(3, viewModelCodeFocused);
                // Focus values stay boxed; null is passed to setSelectedState as is.
                codeFocused = viewModelCodeFocused != null ? viewModelCodeFocused.getValue() : null;
            } else {
                codeFocused = null;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                // read viewModel.phoneFocused
                LiveData<Boolean> viewModelPhoneFocused = viewModel != null ? viewModel.isPhoneFocused() : null;
                updateLiveDataRegistration(4, viewModelPhoneFocused);
                phoneFocused = viewModelPhoneFocused != null ? viewModelPhoneFocused.getValue() : null;
            } else {
                phoneFocused = null;
            }
            // The focus listeners come from plain getters with no LiveData, so they are refreshed
            // only for a new view model or a full rebind.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                viewModelCodeFocusListener = viewModel.getCodeFocusListener();
                viewModelPhoneFocusListener = viewModel.getPhoneFocusListener();
            } else {
                viewModelCodeFocusListener = null;
                viewModelPhoneFocusListener = null;
            }
            long verifiedFlags = dirtyFlags & 0x620L;
            if (verifiedFlags != 0) {
                // read viewModel.verified
                LiveData<Boolean> viewModelVerified = viewModel != null ? viewModel.isVerified() : null;
                updateLiveDataRegistration(5, viewModelVerified);
                boolean verified = ViewDataBinding.safeUnbox(viewModelVerified != null ? viewModelVerified.getValue() : null);
                if (verifiedFlags != 0) {
                    // 0x1000 for verified and 0x800 for not verified; only the local copy carries
                    // them.
                    dirtyFlags |= verified ? 0x1000L : 0x800L;
                }
                // A null or false verified value selects R.string.not_verified.
                verifiedText = verified
                        ? this.submitButton.getResources().getString(R.string.verified)
                        : this.submitButton.getResources().getString(R.string.not_verified);
            } else {
                verifiedText = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // read viewModel.timerText
                LiveData<String> viewModelTimerText = viewModel != null ? viewModel.getTimerText() : null;
                updateLiveDataRegistration(6, viewModelTimerText);
                timerText = viewModelTimerText != null ? viewModelTimerText.getValue() : null;
            } else {
                timerText = null;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                // read viewModel.selectedCountryCode
                LiveData<CountryCallingCode> viewModelSelectedCountryCode = viewModel != null ? viewModel.getSelectedCountryCode() : null;
                updateLiveDataRegistration(7, viewModelSelectedCountryCode);
                CountryCallingCode selectedCountryCode = viewModelSelectedCountryCode != null ? viewModelSelectedCountryCode.getValue() : null;
                // titleText gets only the calling code of the selected country, or null when no
                // country is selected.
                callingCode = selectedCountryCode != null ? selectedCountryCode.getCallingCode() : null;
            } else {
                callingCode = null;
            }
            if ((dirtyFlags & 0x700L) != 0) {
                // read viewModel.code
                LiveData<String> viewModelCode = viewModel != null ? viewModel.getSmsCode() : null;
                // The code shown in nameInput comes from getSmsCode, the same LiveData
                // emailWatcher writes.
                updateLiveDataRegistration(8, viewModelCode);
                codeValue = viewModelCode != null ? viewModelCode.getValue() : null;
            } else {
                codeValue = null;
            }
        } else {
            codeValue = null;
            phoneValue = null;
            codeFocused = null;
            phoneFocused = null;
            viewModelCodeFocusListener = null;
            verifiedText = null;
            timerText = null;
            callingCode = null;
            viewModelPhoneFocusListener = null;
            phoneValid = false;
            codeValid = false;
        }

        if ((dirtyFlags & 0x680L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, callingCode);
        }
        // Runs only on the first pass or after invalidateAll, so the click listener and both text
        // watchers are installed once rather than on every change.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewExtensionsKt.setClickListener(this.container, this.mCallback1, null);
            // The three nulls leave out the before, on and after callbacks; the inverse listener
            // is called on each text change.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, phoneWatcher);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, emailWatcher);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // The two inputs take the view model's focus listeners, or null when no view model is
            // set.
            this.searchInput.setOnFocusChangeListener(viewModelPhoneFocusListener);
            this.nameInput.setOnFocusChangeListener(viewModelCodeFocusListener);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, phoneValue);
        }
        // submitButton is enabled by phoneValid while its text follows verified. Example: verified
        // true with phoneValid false shows the verified text on a disabled button.
        if ((dirtyFlags & 0x601L) != 0) {
            this.submitButton.setEnabled(phoneValid);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, verifiedText);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // footerText's selected state follows phoneFocused, and statusText's follows
            // codeFocused.
            ViewExtensionsKt.setSelectedState(this.footerText, phoneFocused);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, codeValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewExtensionsKt.setSelectedState(this.statusText, codeFocused);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // cancelButton is enabled only by a true codeValid.
            this.cancelButton.setEnabled(codeValid);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // hintText shows the timer text, cleared to null when there is no view model.
            TextViewBindingAdapter.setText(this.hintText, timerText);
        }
    }

    /**
     * Handles the container click; sourceId is not checked. It reads the current selected country
     * code and passes it to viewModel.onCountrySelected, even when that value is null. Nothing
     * happens if the view model or its LiveData is null.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.selectedCountryCode
        androidx.lifecycle.MutableLiveData<com.telretec.triple.integration.firebase.model.CountryCallingCode> viewModelSelectedCountryCode = null;
        // viewModel
        SmsVerificationViewModel viewModel = this.viewModel;
        // viewModel.selectedCountryCode != null
        boolean viewModelSelectedCountryCodeJavaLangObjectNull = false;
        // viewModel.selectedCountryCode.getValue()
        com.telretec.triple.integration.firebase.model.CountryCallingCode viewModelSelectedCountryCodeGetValue = null;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelSelectedCountryCode = viewModel.getSelectedCountryCode();

            viewModelSelectedCountryCodeJavaLangObjectNull = (viewModelSelectedCountryCode) != (null);
            if (viewModelSelectedCountryCodeJavaLangObjectNull) {




                viewModelSelectedCountryCodeGetValue = viewModelSelectedCountryCode.getValue();
                viewModel.onCountrySelected(viewModelSelectedCountryCodeGetValue);
            }
        }
    }
}
