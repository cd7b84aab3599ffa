/*
 * Two-way binds an EditText to an InputForm.Field. The field's ObservableField<String> text flows
 * into the view, typed text flows back through inputTextAttrChanged, and the field's
 * ObservableBoolean highlighted drives the view's highlighted and selected state. setField stores
 * the field and requests a rebind. executeBindings re-registers both observables on the current
 * field and applies only the dirty parts. The text watcher that feeds typing back is installed
 * only on full invalidation, which the constructor triggers.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewBindingsKt;
import app.form.InputForm;
import app.form.InputFormListener;

public class InputFieldBindingImpl extends InputFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // Writes text typed into the edit field back to the bound field's text.
    private InverseBindingListener inputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field at change time; with no field or no text observable, the typed text
            // is dropped. Setting the observable dirties bit 0x1 and rebinds the text, and
            // TextViewBindingAdapter.setText skips the write when the text already matches.
            String text = TextViewBindingAdapter.getTextString(inputText);
            InputForm.Field field = InputFieldBindingImpl.this.field;
            if (field != null) {
                ObservableField<String> fieldText = field.getText();
                if (fieldText != null) {
                    fieldText.set(text);
                }
            }
        }
    };
    /**
     * Bits: 0x1 field text changed, 0x2 highlighted changed, 0x4 field replaced, 0x10 full
     * invalidation.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final EditText inputText;

    public InputFieldBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 the root layout, 1 the EditText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private InputFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 covers the text and highlighted registrations.
        super(bindingComponent, root, 2);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.inputText = (EditText) bindings[1];
        this.inputText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeFieldText(ObservableField<String> fieldText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFieldHighlighted(ObservableBoolean highlighted, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the text observable and slot 1 the highlighted flag; other slots return
        // false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeFieldHighlighted((ObservableBoolean) object, fieldId);
        }
        return onChangeFieldText((ObservableField<String>) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (58 == variableId) {
            setField((InputForm.Field) variable);
            return true;
        }
        if (31 == variableId) {
            setListener((InputFormListener) variable);
            return true;
        }
        return false;
    }

    public void setListener(InputFormListener listener) {
        // Only stores the listener; no dirty bit or rebind follows.
        this.listener = listener;
    }

    public void setField(InputForm.Field field) {
        this.field = field;
        synchronized (this) {
            // 0x4 lies in both 0x15 and 0x16, so a new field refreshes text and highlight
            // together.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        InputForm.Field field = this.field;
        boolean highlighted = false;
        String text;
        // 0x17 is any of 0x1, 0x2, 0x4 or 0x10, and every later mask is a subset of it; otherwise
        // text stays null and no setter runs.
        if ((dirtyFlags & 0x17L) != 0L) {
            if ((dirtyFlags & 0x15L) != 0L) {
                ObservableField<String> fieldText = field != null ? field.getText() : null;
                // Re-registers slot 0 on the current field's text, so later set calls, including
                // those from typing, reach onChangeFieldText.
                updateRegistration(0, fieldText);
                text = fieldText != null ? fieldText.get() : null;
            } else {
                text = null;
            }
            if ((dirtyFlags & 0x16L) != 0L) {
                // Example: toggling only highlighted sets 0x2; 0x2 & 0x15 is 0, so the text is
                // neither re-read nor rewritten, while 0x2 & 0x16 is nonzero.
                ObservableBoolean fieldHighlighted = field != null ? field.getHighlighted() : null;
                updateRegistration(1, fieldHighlighted);
                if (fieldHighlighted != null) {
                    highlighted = fieldHighlighted.get();
                }
            }
        } else {
            text = null;
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.inputText, text);
        }
        if ((dirtyFlags & 0x16L) != 0L) {
            // The view's selected state mirrors the same flag passed to setHighlighted.
            TextViewBindingsKt.setHighlighted(this.inputText, highlighted);
            this.inputText.setSelected(highlighted);
        }
        if ((dirtyFlags & 0x10L) != 0L) {
            // Only on 0x10, so the watcher is attached once per invalidateAll, not on every text
            // or field change.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, this.inputTextAttrChanged);
        }
    }
}
