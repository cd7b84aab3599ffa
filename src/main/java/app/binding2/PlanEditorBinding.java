/*
 * Binds an editable EditItem.ExtraInfoItem to a layout with three text inputs, two RecyclerViews,
 * an options section that is shown or gone, and two clickable text views. The item's three
 * ObservableField strings and one ObservableBoolean are registered in observer slots 0 to 3, so a
 * change in one sets a bit from 0x1 to 0x8 and rebinds only the matching view. Text typed into the
 * inputs flows back into those same fields through three InverseBindingListeners. setViewModel and
 * setClickHandler store into inherited fields, and both click sources forward the current item to
 * the ItemListener.
 */
package app.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.config.tokens.EditItem;
import app.config.tokens.ItemListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.TextViewDrawableKt;
import res.Drawables;
import resources.ThemeResources;

public class PlanEditorBinding extends RecyclerViewBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    private final View.OnClickListener mCallback2;
    @NonNull
    private final LinearLayout optionsLayout;
    @NonNull
    private final EditText titleInput;
    /**
     * Reads the title input and stores it into getMenuDescription(), the field that
     * executeBindings registers in slot 1 and shows in titleInput. Typing therefore fires slot 1,
     * sets 0x2 and rebinds titleInput from the value just written.
     */
    private androidx.databinding.InverseBindingListener nameCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into item.name
            String nameItem = TextViewBindingAdapter.getTextString(titleInput);
            EditItem.ExtraInfoItem item = mAdapter;
            // With no view model set yet, the typed text is dropped rather than stored.
            if (item != null) {
                ObservableField<String> itemName = item.getMenuDescription();
                if (itemName != null) {
                    itemName.set(nameItem);
                }
            }
        }
    };
    private final View.OnClickListener mCallback1;
    @NonNull
    private final RecyclerView listView2;
    @NonNull
    private final EditText memoInput;
    /**
     * Stores the memo input into getOfferService(), which is watched in slot 2; a change there
     * sets 0x4, which rebinds memoInput.
     */
    private androidx.databinding.InverseBindingListener memoCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into item.memo
            String memoItem = TextViewBindingAdapter.getTextString(memoInput);
            EditItem.ExtraInfoItem item = mAdapter;
            if (item != null) {
                ObservableField<String> itemMemo = item.getOfferService();
                if (itemMemo != null) {
                    itemMemo.set(memoItem);
                }
            }
        }
    };
    @NonNull
    private final EditText dateInput;
    /**
     * Stores the date input into getExtraDescription(), which is watched in slot 0; a change there
     * sets 0x1, which rebinds dateInput.
     */
    private androidx.databinding.InverseBindingListener dateCallback = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into item.date
            String dateItem = TextViewBindingAdapter.getTextString(dateInput);
            EditItem.ExtraInfoItem item = mAdapter;
            if (item != null) {
                ObservableField<String> itemDate = item.getExtraDescription();
                if (itemDate != null) {
                    itemDate.set(dateItem);
                }
            }
        }
    };

    public PlanEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PlanEditorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots used by updateRegistration and onFieldChange;
        // bindings[4] becomes the parent's listView.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.optionsLayout = (LinearLayout) bindings[3];
        this.optionsLayout.setTag(null);
        this.titleInput = (EditText) bindings[5];
        this.titleInput.setTag(null);
        this.listView2 = (RecyclerView) bindings[6];
        this.listView2.setTag(null);
        this.memoInput = (EditText) bindings[7];
        this.memoInput.setTag(null);
        this.dateInput = (EditText) bindings[8];
        this.dateInput.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 to 0x8 are the four observed fields (slots 0 to 3), 0x10 the view
                // model, 0x20 the click handler and 0x40 a full rebind. 0x80 and 0x100 appear only
                // in the local copy inside executeBindings.
                mDirtyFlags = 0x40L;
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
        if (58 == variableId) {
            setViewModel((EditItem.ExtraInfoItem) variable);
        }
        else if (31 == variableId) {
            setClickHandler((ItemListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EditItem.ExtraInfoItem ViewModel) {
        this.mAdapter = ViewModel;
        synchronized(this) {
            // A new view model sets 0x10, which every field mask in executeBindings (0x50, 0x51,
            // 0x52, 0x54, 0x58) contains, so all views and all four registrations are refreshed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setClickHandler(ItemListener ClickHandler) {
        // The handler goes into the inherited mListViewModel. Its bit 0x20 lies outside the 0x5f
        // mask, so no view is rebound, and onItemClick reads the handler when a click happens.
        this.mListViewModel = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // As registered in executeBindings, slot 0 holds getExtraDescription(), slot 1
        // getMenuDescription(), slot 2 getOfferService() and slot 3 getMenuVisibleFlag(). Each
        // handler below marks the bit that rebinds that slot's view, whatever its name says.
        switch (localFieldId) {
            case 0 :
                return onChangeItemName((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemMemo((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeItemDate((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeItemOptionsOpened((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemName(ObservableField<String> ViewModelName, int fieldId) {
        // Only property id 0 marks the binding dirty and returns true; any other id is ignored.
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
    private boolean onChangeItemMemo(ObservableField<String> ViewModelMemo, int fieldId) {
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
    private boolean onChangeItemDate(ObservableField<String> ViewModelDate, int fieldId) {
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
    private boolean onChangeItemOptionsOpened(ObservableBoolean ViewModelOptionsOpened, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditItem.ExtraInfoItem item = mAdapter;
        Drawable menuAnimatedMenu;
        String menuItemMemo;
        androidx.recyclerview.widget.ConcatAdapter itemListAdapter;
        String menuItemDate;
        androidx.recyclerview.widget.ConcatAdapter extraListAdapter;
        String menuItemName;
        boolean itemOptionsVisible;
        // Mask 0x5f covers the four observed fields, the view model and a full rebind. When none
        // of these is set, as after setClickHandler alone (0x20), nothing below is applied.
        if ((dirtyFlags & 0x5fL) != 0) {
            // The two adapters and the visibility flag come from plain getters and are read again
            // only when the item itself changes or on a full rebind (0x50).
            if ((dirtyFlags & 0x50L) != 0 && item != null) {
                extraListAdapter = item.getMenuLayoutManager();
                itemOptionsVisible = item.isMenuVisible();
                itemListAdapter = item.getImageLayoutManager();
            } else {
                itemOptionsVisible = false;
                extraListAdapter = null;
                itemListAdapter = null;
            }
            // Mask 0x51 (slot 0 or a new item) re-registers slot 0 on the current item's
            // getExtraDescription(), dropping the watch on any earlier item's field, and reads its
            // text for dateInput.
            if ((dirtyFlags & 0x51L) != 0) {
                ObservableField<String> itemDate;
                if (item != null) {
                    itemDate = item.getExtraDescription();
                } else {
                    itemDate = null;
                }
                updateRegistration(0, itemDate);
                if (itemDate != null) {
                    menuItemDate = itemDate.get();
                } else {
                    menuItemDate = null;
                }
            } else {
                menuItemDate = null;
            }
            if ((dirtyFlags & 0x52L) != 0) {
                ObservableField<String> itemName;
                if (item != null) {
                    itemName = item.getMenuDescription();
                } else {
                    itemName = null;
                }
                updateRegistration(1, itemName);
                if (itemName != null) {
                    menuItemName = itemName.get();
                } else {
                    menuItemName = null;
                }
            } else {
                menuItemName = null;
            }
            if ((dirtyFlags & 0x54L) != 0) {
                ObservableField<String> itemMemo;
                if (item != null) {
                    itemMemo = item.getOfferService();
                } else {
                    itemMemo = null;
                }
                updateRegistration(2, itemMemo);
                if (itemMemo != null) {
                    menuItemMemo = itemMemo.get();
                } else {
                    menuItemMemo = null;
                }
            } else {
                menuItemMemo = null;
            }
            // Mask 0x58: the options flag is read again when it changes (slot 3) or the item
            // changes; a null item or a null flag counts as closed.
            long optionsOpenedDirty = dirtyFlags & 0x58L;
            if (optionsOpenedDirty != 0) {
                ObservableBoolean itemOptionsOpened;
                if (item != null) {
                    itemOptionsOpened = item.getMenuVisibleFlag();
                } else {
                    itemOptionsOpened = null;
                }
                updateRegistration(3, itemOptionsOpened);
                boolean optionsOpened;
                if (itemOptionsOpened != null) {
                    optionsOpened = itemOptionsOpened.get();
                } else {
                    optionsOpened = false;
                }
                if (optionsOpenedDirty != 0) {
                    dirtyFlags |= optionsOpened ? 0x100L : 0x80L;
                }
                // pick the icon shown next to mboundView1 for the current state
                Context context;
                int iconRes;
                if (optionsOpened) {
                    context = mboundView1.getContext();
                    iconRes = Drawables.optionsOpened;
                } else {
                    context = mboundView1.getContext();
                    iconRes = Drawables.optionsClosed;
                }
                menuAnimatedMenu = ThemeResources.getDrawable(context, iconRes);
            } else {
                menuAnimatedMenu = null;
            }
        } else {
            menuAnimatedMenu = null;
            menuItemName = null;
            extraListAdapter = null;
            menuItemDate = null;
            menuItemMemo = null;
            itemListAdapter = null;
            itemOptionsVisible = false;
        }
        // This uses the same 0x58 mask as the block that computed the drawable, so the null
        // placeholders from the else branches are never what gets applied here.
        if ((dirtyFlags & 0x58L) != 0) {
            TextViewDrawableKt.setDrawable(this.mboundView1, menuAnimatedMenu);
        }
        // Listeners and text watchers are attached only on a full rebind. setTextWatcher gets null
        // before, on and after callbacks, so only the inverse listener is wired.
        if ((dirtyFlags & 0x40L) != 0) {
            ViewExtensionsKt.setClickListener(this.mboundView1, mCallback1, null);
            ViewExtensionsKt.setClickListener(this.mboundView2, mCallback2, null);
            TextViewBindingAdapter.setTextWatcher(titleInput, null, null, null, nameCallback);
            TextViewBindingAdapter.setTextWatcher(memoInput, null, null, null, memoCallback);
            TextViewBindingAdapter.setTextWatcher(dateInput, null, null, null, dateCallback);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // With a null item this passes false and sets both adapters to null.
            ViewExtensionsKt.setVisibleOrGone(this.optionsLayout, itemOptionsVisible);
            this.listView2.setAdapter(extraListAdapter);
            this.listView.setAdapter(itemListAdapter);
        }
        // Each input is written only when its own bit or the item changes, so typing in one input
        // does not rewrite the other two.
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.titleInput, menuItemName);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            TextViewBindingAdapter.setText(this.memoInput, menuItemMemo);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.dateInput, menuItemDate);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                EditItem.ExtraInfoItem item = mAdapter;
                ItemListener clickHandler = mListViewModel;
                // Both click sources make the same call with the current item, which may be null;
                // with no handler set, nothing happens.
                if (clickHandler != null) {
                    clickHandler.onExtraInfoChanged(item);
                }
                break;
            }
            case 2: {
                EditItem.ExtraInfoItem item = mAdapter;
                ItemListener clickHandler = mListViewModel;
                if (clickHandler != null) {
                    clickHandler.onExtraInfoChanged(item);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
