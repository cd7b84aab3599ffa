/*
 * Binds one radio button to a document type and to a view model holding the chosen type. The
 * button is checked, selected and bold when the view model's type equals this button's type, and
 * clicking it sets the view model's type to this one. The view model is registered as observable
 * slot 0, so its changes mark bits without a setter call. Bits: 0x1 view model, 0x2 document type,
 * 0x4 view model property 93, 0x8 full invalidation.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DocumentTypeRadioBinding extends DocumentTypeBinding implements app.click.ClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final android.widget.RadioButton radioButton;
  private final android.view.View.OnClickListener mCallback0;

  public DocumentTypeRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one view is mapped: the root itself is the radio button.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private DocumentTypeRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1);
    this.radioButton = (android.widget.RadioButton) bindings[0];
    this.radioButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback0 = new app.click.ClickListener(this, 1);
    // Set initial dirtyFlags.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    app.spot.DocumentTypeViewModel viewModel = this.mListener;
    // documentType
    com.telretec.triple.api.model.response.DocumentType documentType = this.mDocumentType;
    // viewModel.type == documentType
    boolean viewModelTypeDocumentType = false;
    // viewModel.getTypeLabel(documentType)
    java.lang.String documentTypeTypeString = null;
    // 'bold' or 'normal'
    java.lang.String assignNormalOrBold = null;

    // 0xf is any of the four bits, so the checked state and style are recomputed on every kind of
    // change.
    if ((dirtyFlags & 0xfL) != 0) {
      // read viewModel != null ? viewModel.getType() : null
      com.telretec.triple.api.model.response.DocumentType viewModelGetType = viewModel != null ? viewModel.getType() : null;
      // read viewModel.type == documentType
      viewModelTypeDocumentType = (viewModelGetType) == (documentType);
      if(viewModelTypeDocumentType) {
              dirtyFlags |= 0x20L;
      }
      else {
              dirtyFlags |= 0x10L;
      }
      // The style name passed to setTextStyle is "bold" for the chosen type and "normal" for the
      // rest.
      if(viewModelTypeDocumentType) {
        assignNormalOrBold = "bold";
      }
      else {
        assignNormalOrBold = "normal";
      }
      // 0xb leaves out 0x4. A change to property 93 alone gives 0x4 & 0xb = 0, so the label is not
      // refetched, while the checked state still updates.
      if ((dirtyFlags & 0xbL) != 0) {
        if (viewModel != null) {
          // read viewModel.getTypeLabel(documentType)
          documentTypeTypeString = viewModel.getTypeLabel(documentType);
        }
      }
    }
    // Checked, text style and selected all come from the same comparison.
    if ((dirtyFlags & 0xfL) != 0) {
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelTypeDocumentType);
      app.binding.TextViewUtilsKt.setTextStyle(this.radioButton, assignNormalOrBold);
      this.radioButton.setSelected(viewModelTypeDocumentType);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.radioButton, documentTypeTypeString);
    }
    // The click listener never changes, so it is installed only on a full refresh.
    if ((dirtyFlags & 0x8L) != 0) {
      app.binding.ViewExtensionsKt.setClickListener(this.radioButton, this.mCallback0, null);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    app.spot.DocumentTypeViewModel viewModel = this.mListener;
    // documentType
    com.telretec.triple.api.model.response.DocumentType documentType = this.mDocumentType;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A missing view model drops the click; otherwise its type becomes this button's type, null
    // included.
    if (viewModelJavaLangObjectNull) {
      viewModel.setType(documentType);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Id 101 sets the view model and 23 the document type; any other id returns false.
      if (101 == variableId) {
        setListener((app.spot.DocumentTypeViewModel) variable);
      }
      else if (23 == variableId) {
        setDocumentType((com.telretec.triple.api.model.response.DocumentType) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setDocumentType(@Nullable com.telretec.triple.api.model.response.DocumentType DocumentType) {
    this.mDocumentType = DocumentType;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setListener(@Nullable app.spot.DocumentTypeViewModel Listener) {
    // Registering before storing moves observation from the old view model to the new one; null
    // only unregisters.
    updateRegistration(0, Listener);
    this.mListener = Listener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((app.spot.DocumentTypeViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModel(app.spot.DocumentTypeViewModel ViewModel, int fieldId) {
    // fieldId 0 means the whole view model changed and forces a full recompute with the label
    // (0x1). Id 93 marks only 0x4, which updates the checked state without the label.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 93: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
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
  public void invalidateAll() {
    synchronized(this) {
      // Replaces pending bits with 0x8; since every mask includes 0x8, the next pass rewrites
      // every property of the button.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  // dirtyFlags
  private long mDirtyFlags = 0xffffffffffffffffL;
}
