/*
 * Binds a header text and a chip group from a ShortcutGroupItem, a label string and a
 * ShortcutListener. Each setter stores its value in a superclass field, sets a dirty bit (1
 * handler, 2 item, 4 label, 8 full rebind) and requests a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views they affect: the header text from
 * the item, and the chips from all three values.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import app.ui.search.ShortcutChipBinderKt;
import app.ui.search.ShortcutGroupItem;
import app.ui.search.ShortcutListener;

import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public class ChipGroupBinding3 extends TextBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ChipGroup chipGroup;

    // Bits mark changed variables; the highest bit forces a full rebind.
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChipGroupBinding3(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View v) {
        // mapBindings collects the 3 tagged views of the inflated tree into an array: index 0 is
        // the root layout, 1 the header TextView and 2 the chip group.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 3, sIncludes, sViewsWithIds));
    }

    private ChipGroupBinding3(
            androidx.databinding.DataBindingComponent bindingComponent,
            View v,
            Object[] objArr
    ) {
        // The header TextView goes to the superclass, which exposes it as textView; 0 local fields
        // because nothing observable is registered.
        super(bindingComponent, v, 0, (TextView) objArr[1]);

        textView.setTag(null);

        rootLayout = (ConstraintLayout) objArr[0];
        rootLayout.setTag(null);

        chipGroup = (ChipGroup) objArr[2];
        chipGroup.setTag(null);

        setRootTag(v);
        // Setting the full-rebind bit makes the first executeBindings write every view, whatever
        // setters were called before it.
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
            // Assigning 8 instead of OR-ing is enough because every mask tested in executeBindings
            // includes bit 8.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 31 -> {
                setHandler((ShortcutListener) variable);
                return true;
            }
            case 49 -> {
                setChipData((ShortcutGroupItem) variable);
                return true;
            }
            case 68 -> {
                setLabel((String) variable);
                return true;
            }
        }
        return false;
    }

    public void setHandler(ShortcutListener handler) {
        mListener = handler;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setChipData(ShortcutGroupItem chipData) {
        mItem = chipData;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setLabel(String label) {
        mText = label;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Copying and clearing the bits inside the lock means a setter called while binding
            // runs marks a fresh bit for the next pass instead of having it wiped.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        ShortcutListener handler = mListener;
        ShortcutGroupItem item = this.mItem;
        String label = mText;
        // 0xf covers all four bits, so any setter rebuilds the chips; e.g. setLabel sets 4, 4 &
        // 0xf is nonzero so the chips are repopulated, but 4 & 0xa is 0 so the header is left as
        // it was.
        long groupMask = 0xfL;
        List shortcuts = null;
        String header = null;
        if ((dirtyFlagsLocal & groupMask) != 0L) {
            if (item != null) {
                shortcuts = item.getShortcuts();
            }
            // 0xa is item (2) or full rebind (8), so the header is reread only when the item
            // changed.
            if ((dirtyFlagsLocal & 0xaL) != 0L && item != null) {
                header = item.getHeader();
            }
        }
        if ((dirtyFlagsLocal & 0xaL) != 0L) {
            TextViewBindingAdapter.setText(textView, header);
        }
        if ((dirtyFlagsLocal & groupMask) != 0L) {
            // shortcuts stays null when no item is set and is passed on as null.
            ShortcutChipBinderKt.populateChips(chipGroup, shortcuts, label, handler);
        }
    }
}
