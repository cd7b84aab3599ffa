/*
 * Binds a layout with a name field, an image and a confirm button to a RegisterViewModel whose
 * name, image and submitEnabled are LiveData. Name flows both ways: executeBindings writes it into
 * inputText, and typed text goes back through textChangedCallback. The image is loaded into
 * imageView and submitEnabled drives confirmButton. Changes set dirty bits 0x1 image, 0x2 name,
 * 0x4 submitEnabled, 0x8 new view model and 0x10 full rebind, and executeBindings updates only
 * views whose masks match.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ImageViewBindingAdapterKt;
import app.di2.ViewIds;

public class SearchBarBinding3 extends TopAlertBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two views are found by id: the toolbar at slot 4 and topAlert at slot 5 of the 6-slot
        // bindings array.
        sViewsWithIds.put(ViewIds.toolbar, 4);
        sViewsWithIds.put(ViewIds.topAlert, 5);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    // pushes text typed into the name field back to the view model
    private androidx.databinding.InverseBindingListener textChangedCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
                // Called through the text watcher attached on the first full rebind; the current
                // content of inputText is read as a String.
                java.lang.String nameEditText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(SearchBarBinding3.this.inputText);
                // localize variables for thread safety
                authentication.viewmodel.RegisterViewModel goalViewModel = SearchBarBinding3.this.viewModel;
                // Without a view model or a name LiveData the typed text is not stored anywhere;
                // the field still shows it.
                if (goalViewModel != null) {
                    // goalViewModel.name
                    androidx.lifecycle.MutableLiveData<String> goalViewModelName = goalViewModel.getName();
                    if (goalViewModelName != null) {
                        // setValue fires the name observer, which sets 0x2 and rebinds inputText
                        // with the same text; TextViewBindingAdapter.setText leaves the view alone
                        // when the text is unchanged, so the round trip stops there.
                        goalViewModelName.setValue(nameEditText);
                    }
                }
        }
    };

    public SearchBarBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: root at 0, the image at 1, the input at 2, the button at 3, toolbar and
        // topAlert at 4 and 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchBarBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, matching onFieldChange: 0 image, 1 name, 2 submitEnabled.
        super(bindingComponent, root, 3
            , (com.telretec.triple.view.widget.TopAlertView) bindings[5]
            , (com.telretec.triple.view.widget.ClearableEditText) bindings[2]
            , (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.inputText.setTag(null);
        this.imageView.setTag(null);
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops pending bits; 0x10 is in every mask, so all blocks still
                // run, including the one that attaches the text watcher.
                dirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 101 is this layout's viewModel variable id; other ids leave the binding unchanged and
        // return false.
        if (101 == variableId) {
            setViewModel((authentication.viewmodel.RegisterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(authentication.viewmodel.RegisterViewModel ViewModel) {
        // Null is accepted: the next pass removes the three LiveData observers, passes null text
        // and disables the button.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeField1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeField2((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField0(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        // fieldId 0 is the whole-value change; returning true makes the base class request a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(androidx.lifecycle.MutableLiveData<java.lang.String> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> LiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits under the setters' lock so a change during the pass
            // schedules another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String goalViewModelImageGetJavaLangObjectNull = null;
        java.lang.String goalViewModelNameGetJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.String> goalViewModelImage = null;
        boolean viewDataBindingSafeUnboxGoalViewModelSubmitEnabledGetBooleanFalse = false;
        androidx.lifecycle.LiveData<java.lang.String> goalViewModelName = null;
        authentication.viewmodel.RegisterViewModel goalViewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> goalViewModelSubmitEnabled = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is image's 0x1 plus 0x8 and 0x10.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (goalViewModel != null) {
                        // read goalViewModel.image
                        goalViewModelImage = goalViewModel.getImage();
                    }
                    // LiveData slots are observed only while a lifecycle owner is set on the
                    // binding; without one, later value changes do not reach onFieldChange.
                    updateLiveDataRegistration(0, goalViewModelImage);

                    if (goalViewModelImage != null) {
                        // getValue is null until a value is set, and that null is passed to
                        // loadImage as is.
                        goalViewModelImageGetJavaLangObjectNull = goalViewModelImage.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (goalViewModel != null) {
                        // read goalViewModel.name
                        goalViewModelName = goalViewModel.getName();
                    }
                    updateLiveDataRegistration(1, goalViewModelName);

                    if (goalViewModelName != null) {
                        goalViewModelNameGetJavaLangObjectNull = goalViewModelName.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (goalViewModel != null) {
                        // read goalViewModel.submitEnabled
                        goalViewModelSubmitEnabled = goalViewModel.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(2, goalViewModelSubmitEnabled);

                    // safeUnbox turns a missing LiveData or a null value into false, so the button
                    // stays disabled until submitEnabled holds true.
                    viewDataBindingSafeUnboxGoalViewModelSubmitEnabledGetBooleanFalse = safeUnbox(goalViewModelSubmitEnabled != null ? goalViewModelSubmitEnabled.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputText, goalViewModelNameGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Attached only on full rebind so the view keeps a single watcher; the three nulls
            // skip the before, on and after text callbacks, leaving only textChangedCallback.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, textChangedCallback);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs for mask 0x19: an image change, a new view model or a full rebind; the
            // remaining arguments go to loadImage as written.
            ImageViewBindingAdapterKt.loadImage(this.imageView, goalViewModelImageGetJavaLangObjectNull, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Plain setter; false whenever submitEnabled is unset.
            this.confirmButton.setEnabled(viewDataBindingSafeUnboxGoalViewModelSubmitEnabledGetBooleanFalse);
        }
    }
    // dirty flag
    private  long dirtyFlags = -1;
}
