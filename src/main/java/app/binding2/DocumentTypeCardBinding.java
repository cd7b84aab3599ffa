/*
 * Shows a document type item's label in a title view, highlights the view from the item's state,
 * and reports clicks on the title to an item listener. Two observables read from the item are
 * registered: local field 0 is the document type field and field 1 the state boolean. When either
 * fires, onFieldChange sets bit 0x1 or 0x2, so only the matching views are rebound. Setters use
 * 0x4 for the item and 0x8 for the listener, and invalidateAll sets 0x10.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.config.tokens.EditItem;
import app.config.tokens.ItemListener;
import com.telretec.triple.api.model.response.DocumentType;

public class DocumentTypeCardBinding extends DetailBinding2 implements app.click.ClickListener.ClickCallback {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout layout;
  @NonNull
  private final android.widget.TextView titleText;
  private final android.view.View.OnClickListener mCallback0;

  public DocumentTypeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DocumentTypeCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 reserves the two observable slots registered in executeBindings.
    super(bindingComponent, root, 2);
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    this.titleText = (android.widget.TextView) bindings[1];
    this.titleText.setTag(null);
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
    // item
    EditItem.DocumentTypeItem item = this.mItem;
    // item != null ? item.getDocumentTypeLabel(root.context, documentTypeObservable.get()) : null
    java.lang.String itemGetDocumentTypeLabel = null;
    // stateObservable.get()
    boolean stateObservableGet = false;

    // 0x17 is every bit except the listener's 0x8. A listener change alone therefore does no view
    // work, because the listener is read only on click.
    if ((dirtyFlags & 0x17L) != 0) {
      // 0x15 is a document type field change (0x1), a new item (0x4) or a full refresh (0x10).
      if ((dirtyFlags & 0x15L) != 0) {
        // read item.documentTypeObservable
        ObservableField<DocumentType> documentTypeObservable = item != null ? item.getDocumentTypeField() : null;
        // Registering on every pass moves the subscription to the current item's field; a null
        // item passes null, which unregisters slot 0.
        updateRegistration(0, documentTypeObservable);
        // read documentTypeObservable != null ? documentTypeObservable.get() : null
        DocumentType documentTypeObservableGet = documentTypeObservable != null ? documentTypeObservable.get() : null;
        // The label is built from the root's context and the field's current value; a null item
        // leaves the text null.
        itemGetDocumentTypeLabel = item != null ? item.getDocumentTypeLabel(getRoot().getContext(), documentTypeObservableGet) : null;
      }

      // 0x16 is a state change (0x2), a new item or a full refresh. A null item or state leaves
      // stateObservableGet false, so the view is unselected.
      if ((dirtyFlags & 0x16L) != 0) {
        // read item != null ? item.getState() : null
        ObservableBoolean stateObservable = item != null ? item.getState() : null;
        updateRegistration(1, stateObservable);
        if (stateObservable != null) {
          stateObservableGet = stateObservable.get();
        }
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, itemGetDocumentTypeLabel);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      // Focus and the selected state are both driven by the same boolean, so they always agree
      // after a pass.
      app.binding.TextViewUtilsKt.focusIf(this.titleText, stateObservableGet);
      this.titleText.setSelected(stateObservableGet);
    }
    // The click listener never changes, so it is installed only on a full refresh.
    if ((dirtyFlags & 0x10L) != 0) {
      app.binding.ViewExtensionsKt.setClickListener(this.titleText, this.mCallback0, null);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // item
    EditItem.DocumentTypeItem item = this.mItem;
    // viewModel
    ItemListener viewModel = this.mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    // The item is passed as is, including null; a missing listener drops the click.
    if (viewModelJavaLangObjectNull) {
      viewModel.onDocumentTypeSelected(item);
    }
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Id 58 sets the item and 31 the listener; any other id returns false.
      if (58 == variableId) {
        setItem((EditItem.DocumentTypeItem) variable);
      }
      else if (31 == variableId) {
        setViewModel((ItemListener) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(@Nullable ItemListener ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is outside every mask in executeBindings, so this setter triggers a pass that
      // updates no view.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(31);
    super.requestRebind();
  }
  public void setItem(@Nullable EditItem.DocumentTypeItem Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The slot number tells which observable fired: 0 is the document type field and 1 the
        // state boolean.
        return onChangeDocumentTypeObservable((ObservableField<DocumentType>) object, fieldId);
      case 1 :
        return onChangeSelectedObservable((ObservableBoolean) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDocumentTypeObservable(ObservableField<DocumentType> DocumentTypeObservable, int fieldId) {
    switch (fieldId) {
      // fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report from
      // set. Any other id returns false and schedules nothing.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeSelectedObservable(ObservableBoolean SelectedObservable, int fieldId) {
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
      // Replaces any pending bits with the full-refresh bit, so the next pass sets the text, the
      // highlight and the listener.
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  // dirtyFlags
  private long mDirtyFlags = 0xffffffffffffffffL;
}
