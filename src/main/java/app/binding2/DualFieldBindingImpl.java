/*
 * Keeps a comment EditText and an item's observable comment string in step in both directions.
 * Setters and field-change callbacks only set dirty bits and request a rebind. executeBindings
 * then takes and clears the bits under the lock, reads the comment, re-registers it as local field
 * 0 and writes it to the view. On a full rebind it also attaches the text watcher, whose listener
 * copies typed text back into the same field.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.config.tokens.EditItem;
import app.config.tokens.ItemListener;

/**
 * Comment field of the POI proposal form (item_poi_proposal_comment). The edit text is bound two
 * ways to the item's comment: the comment is observed as local field 0, and typing writes the text
 * back into it. Dirty bits: 0x1 comment changed, 0x2 item, 0x4 handler, 0x8 full rebind.
 */
public class DualFieldBindingImpl extends DualFieldBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits set at start, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final EditText commentInput;

    // Inverse binding: the typed text goes into item.comment.
    private InverseBindingListener commentInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String commentInputText = TextViewBindingAdapter.getTextString(commentInput);
            // firstHandler holds the comment item; with no item, or an item whose comment is null,
            // the typed text is dropped.
            EditItem.CommentItem item = firstHandler;
            if (item != null) {
                ObservableField<String> itemComment = item.getComment();
                if (itemComment != null) {
                    // Setting the field fires onFieldChange, which marks 0x1 and leads to a rebind
                    // that writes the same text back to the view.
                    itemComment.set(commentInputText);
                }
            }
        }
    };

    public DualFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root LinearLayout and the comment EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DualFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the item's comment.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.commentInput = (EditText) bindings[1];
        this.commentInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 58 and 31 select the item and the handler; any other id is refused with false.
        if (58 == variableId) {
            setItem((EditItem.CommentItem) variable);
        }
        else if (31 == variableId) {
            setHandler((ItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable EditItem.CommentItem Item) {
        this.firstHandler = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setHandler(@Nullable ItemListener Handler) {
        this.secondHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set notifies with property id 0, so a change to the registered comment
        // marks 0x1; returning true lets the base schedule the rebind.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditItem.CommentItem item = this.firstHandler;
        ObservableField<String> itemComment = null;
        java.lang.String itemCommentGet = null;

        // 0xb is 0x1, 0x2 and 0x8, so the text is refreshed when the comment, the item or
        // everything changed. A handler change alone (0x4) skips both blocks: setHandler followed
        // by a rebind leaves the view untouched.
        if ((dirtyFlags & 0xbL) != 0) {
                if (item != null) {
                    // read item.comment
                    itemComment = item.getComment();
                }
                // Moves local field 0 onto the current comment and drops the old item's field;
                // with null it just stops observing, and the text is then set to null.
                updateRegistration(0, itemComment);
                if (itemComment != null) {
                    itemCommentGet = itemComment.get();
                }
            // setText skips an unchanged text, so the cursor stays put while typing.
            TextViewBindingAdapter.setText(this.commentInput, itemCommentGet);
        }
        // The watcher is attached only on a full rebind, that is after construction or
        // invalidateAll, so ordinary updates do not attach it again.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.commentInput, null, null, null, commentInputTextAttrChanged);
        }
    }
}
