/*
 * Binds a code entry screen to SignUpViaEmailAuthenticationViewModel. The input shows and edits
 * the auth code and also displays the validation state and a countdown, a text view shows the
 * email, and the action button is enabled by the validation state. Each of the four state flows is
 * registered as a local field, so its emissions reach onFieldChange, which sets that flow's dirty
 * bit; setViewModel sets a bit that refreshes all four. executeBindings snapshots the bits and
 * updates only the affected views, while the inverse listener carries typed text back into the
 * auth code flow.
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
import androidx.databinding.ViewDataBindingKtx;

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import authentication.viewmodel.SignUpViaEmailAuthenticationViewModel;
import com.telretec.triple.view.widget.TripleInputText;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import app.di2.DimenRes;
import app.di2.ViewIds;

public class InputTextBinding2 extends InputTextBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sparseViewIds;

  static {
    // Only the toolbar is found by id; the other slots come from binding tags.
    sparseViewIds = new SparseIntArray();
    sparseViewIds.put(ViewIds.toolbar, 5);
  }

  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  private final TextView titleText;

  // writes the text typed into the input back to the view model's auth code
  private InverseBindingListener inputListener = new InverseBindingListener(){
    @Override
    public void onChange() {
      // Runs for each change the input reports; when the flow's value actually changes, its
      // emission sets bit 0x1 and the value returns to the input through setContents on the next
      // pass.
      String callbackArg0 = TripleInputText.getContents(inputText);
      SignUpViaEmailAuthenticationViewModel viewModelAuthCode = viewModel;
      // A null view model or flow drops the text instead of throwing.
      if (viewModelAuthCode != null) {
        MutableStateFlow<String> viewModelAuthCodeGetValue = viewModelAuthCode.getAuthCode();
        if (viewModelAuthCodeGetValue != null) {
          viewModelAuthCodeGetValue.setValue(callbackArg0);
        }
      }
    }
  };

  // bits of the bindings that still have to be executed
  private long dirtyFlags = -1L;
  public InputTextBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sparseViewIds));
  }
  private InputTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed local fields, matching the four cases in onFieldChange and the
    // four registration slots used in executeBindings.
    super(bindingComponent, root, 4
        , (TripleInputText) bindings[2]
        , (TextView) bindings[4]
        , (Toolbar) bindings[5]
        , (Button) bindings[3]
        );
    this.inputText.setTag(null);
    this.rootLayout = (CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.titleView.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is the full-rebind bit; 0x1 to 0x8 are the four flows in local-field order, and
        // 0x10 is the view model.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)   {
    boolean variableSet = true;
    if (101 == variableId) {
      setViewModel((SignUpViaEmailAuthenticationViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(SignUpViaEmailAuthenticationViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // Replacing the view model must re-read every flow, so 0x10 is part of all four masks
      // checked in executeBindings.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateStateFlowRegistration: 0 is the auth code, 1 the
    // email, 2 the password validation and 3 the remaining time. Returning true makes the runtime
    // schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeText((MutableStateFlow<String>) object, fieldId);
      case 1 :
        return onChangeHint((StateFlow<String>) object, fieldId);
      case 2 :
        return onChangeStatus((StateFlow<TripleInputText.ValidationState>) object, fieldId);
      case 3 :
        return onChangeCount((StateFlow<Long>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeText(MutableStateFlow<String> viewModel, int fieldId) {
    // Only a fieldId of 0, meaning a change of the whole value, counts; any other id is ignored
    // and returns false.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeStatus(StateFlow<TripleInputText.ValidationState> viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHint(StateFlow<String> viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCount(StateFlow<Long> viewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    SignUpViaEmailAuthenticationViewModel viewModel = this.viewModel;
    String viewModelAuthCodeValue;
    String viewModelEmailValue;
    TripleInputText.ValidationState viewModelPasswordValidationValue;
    boolean viewModelPasswordValidationActionButtonButtonEnableBoolean;
    long viewModelRemainingSecondsValue;
    // 0x3f is the union of every bit, so when none is set all values keep their defaults and none
    // of the view updates below runs.
    if ((dirtyFlags & 0x3fL) != 0) {
      // Example: setViewModel sets 0x10, and 0x10 & 0x31 is non-zero, so the auth code flow is
      // fetched again and registered in slot 0; an email emission alone sets 0x2 and skips this
      // branch.
      if ((dirtyFlags & 0x31L) != 0) {
        MutableStateFlow<String> viewModelAuthCode;
        if (viewModel != null) {
          viewModelAuthCode = viewModel.getAuthCode();
        } else {
          viewModelAuthCode = null;
        }
        // Re-registering moves the observer to the current flow, or drops it when the flow is
        // null, so emissions from a replaced view model stop arriving.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelAuthCode);
        if (viewModelAuthCode != null) {
          viewModelAuthCodeValue = viewModelAuthCode.getValue();
        } else {
          viewModelAuthCodeValue = null;
        }
      } else {
        viewModelAuthCodeValue = null;
      }
      if ((dirtyFlags & 0x32L) != 0) {
        StateFlow<String> viewModelEmail;
        if (viewModel != null) {
          viewModelEmail = viewModel.getEmail();
        } else {
          viewModelEmail = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelEmail);
        if (viewModelEmail != null) {
          viewModelEmailValue = viewModelEmail.getValue();
        } else {
          viewModelEmailValue = null;
        }
      } else {
        viewModelEmailValue = null;
      }
      if ((dirtyFlags & 0x34L) != 0) {
        StateFlow<TripleInputText.ValidationState> viewModelPasswordValidation;
        if (viewModel != null) {
          viewModelPasswordValidation = viewModel.getPasswordValidation();
        } else {
          viewModelPasswordValidation = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelPasswordValidation);
        if (viewModelPasswordValidation != null) {
          viewModelPasswordValidationValue = viewModelPasswordValidation.getValue();
        } else {
          viewModelPasswordValidationValue = null;
        }
        // The button is enabled only for VALIDATED; a null view model or flow gives a null state
        // and therefore a disabled button.
        viewModelPasswordValidationActionButtonButtonEnableBoolean =
            viewModelPasswordValidationValue == TripleInputText.ValidationState.VALIDATED;
      } else {
        viewModelPasswordValidationActionButtonButtonEnableBoolean = false;
        viewModelPasswordValidationValue = null;
      }
      if ((dirtyFlags & 0x38L) != 0) {
        StateFlow<Long> viewModelRemainingSeconds;
        if (viewModel != null) {
          viewModelRemainingSeconds = viewModel.getRemainingTime();
        } else {
          viewModelRemainingSeconds = null;
        }
        ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelRemainingSeconds);
        // safeUnbox turns a missing value into 0, so the timer receives 0 when there is no flow.
        viewModelRemainingSecondsValue = ViewDataBinding.safeUnbox(
            viewModelRemainingSeconds != null ? viewModelRemainingSeconds.getValue() : null);
      } else {
        viewModelRemainingSecondsValue = 0L;
      }
    } else {
      viewModelPasswordValidationActionButtonButtonEnableBoolean = false;
      viewModelAuthCodeValue = null;
      viewModelEmailValue = null;
      viewModelPasswordValidationValue = null;
      viewModelRemainingSecondsValue = 0L;
    }

    // One-time setup that only the full-rebind bit triggers: the input starts disabled, gets the
    // inverse listener and a maximum length of 6, and the title view gets an underline and a
    // ripple background.
    if ((dirtyFlags & 0x20L) != 0) {
      this.inputText.setEnabled(false);
      TripleInputText.setChangeListener(this.inputText, inputListener);
      TripleInputText.setMaxLengthValue(this.inputText, 6);
      TextViewUtilsKt.setUnderline(this.titleView, true);
      View view = this.titleView;
      ViewExtensionsKt.setRippleBackground(view, null, view.getResources().getDimension(DimenRes.rippleRadius), null, Boolean.TRUE);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      // Pushes the flow value into the input whenever the code, the view model or a full rebind is
      // dirty.
      TripleInputText.setContents(this.inputText, viewModelAuthCodeValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TripleInputText.applyStatus(this.inputText, viewModelPasswordValidationValue);
      // Input status and button state share mask 0x34, so they always change together.
      this.actionButton.setEnabled(viewModelPasswordValidationActionButtonButtonEnableBoolean);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TripleInputText.setTimer(this.inputText, viewModelRemainingSecondsValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelEmailValue);
    }
  }
}
