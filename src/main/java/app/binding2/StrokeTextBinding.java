/*
 * Binds one string to a StrokeTextView inside a LinearLayout. setText stores the value and marks
 * bit 0x1, invalidateAll marks 0x2, and executeBindings writes the text when either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StrokeTextBinding extends TitleTextBinding4 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    @NonNull

    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.telretec.triple.view.widget.StrokeTextView strokeTextView;
    private long dirtyFlags = -1L;

    public StrokeTextBinding(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, VIEWS_WITH_IDS));
    }
    private StrokeTextBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable slots are declared, so no observable is registered here and
        // onFieldChange has no cases to route.
        super(bindingComponent, view, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.strokeTextView = (com.telretec.triple.view.widget.StrokeTextView) bindings[1];
        this.strokeTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 makes the next pass write the current text, which is null if setText
            // was never called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object object) {
        switch(localFieldId) {
            // Only variable id 60 is handled. Any other id returns false.
            case 60 :
                setText((java.lang.String) object);
                return true;
        }
        return false;
    }

    @Override
    public void setText(java.lang.String Text) {
        // textValue is the superclass field that executeBindings reads back.
        this.textValue = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are read and cleared under the lock. A setText during the write sets 0x1 again and
        // schedules another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = textValue;

        // 0x3 covers both bits, so any pass that finds work rewrites the text.
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.strokeTextView, text);
        }
}

}
