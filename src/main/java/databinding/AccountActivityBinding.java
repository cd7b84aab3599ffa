/*
 * Binds the account_activity layout: inflate builds the view tree and the constructor maps its
 * root and toolbar into fields. Each setter stores its variable, sets its own bit in dirtyFlags,
 * notifies property observers and asks for a rebind; setVariable routes the numeric variable ids
 * to those setters. executeBindings then clears every pending bit, as the layout has no
 * expressions to evaluate. dirtyFlags is read and written only while holding the binding's own
 * lock.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telretec.triple.R;
import com.telretec.triple.feature.account.AccountViewModel;
import com.telretec.triple.feature.account.AccountActions;

/**
 * Data binding for the account_activity layout (AccountActivity): the toolbar; holds the view model (101), the row event listener (29), the list config (57) and the user's info (97).
 */
public class AccountActivityBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each view looked up by id takes the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @Nullable
    protected AccountViewModel viewModel;

    @Nullable
    protected AccountActions eventListener;

    @Nullable
    protected Object recyclerViewConfig;

    @Nullable
    protected Object me;

    /**
     * Starts with all bits set, so hasPendingBindings is true even before invalidateAll runs in
     * the constructor.
     */
    private long dirtyFlags = -1;

    public AccountActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array by walking the tree: the root in slot 0 and the
        // toolbar, found through sViewsWithIds, in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AccountActivityBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        // Zero observed fields, which is why onFieldChange handles none.
        super(bindingComponent, root, 0);
        this.rootView = (LinearLayout) values[0];
        this.toolbar = (Toolbar) values[1];
        // Tags the root so this binding can be looked up again from its view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_activity, parent, attachToParent);
        // With attachToParent the inflater returns the parent, so the layout root is its last child.
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new AccountActivityBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with a bit no setter uses, so a full rebind is pending whatever
            // was set before.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id matching none of the four cases returns false and changes no variable; a value of
        // the wrong type for the view model or listener fails with a ClassCastException.
        switch (variableId) {
            case 101:
                setViewModel((AccountViewModel) variable);
                break;
            case 29:
                setEventListener((AccountActions) variable);
                break;
            case 57:
                setRecyclerViewConfig((Object) variable);
                break;
            case 97:
                setMe((Object) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AccountViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bits: 0x1 view model, 0x2 event listener, 0x4 list config, 0x8 user info, 0x10 full
            // invalidation.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        // requestRebind schedules the pending bindings to run on a later frame rather than at
        // once.
        super.requestRebind();
    }

    @Nullable
    public AccountViewModel getViewModel() {
        return viewModel;
    }

    public void setEventListener(@Nullable AccountActions eventListener) {
        this.eventListener = eventListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public AccountActions getEventListener() {
        return eventListener;
    }

    public void setRecyclerViewConfig(@Nullable Object recyclerViewConfig) {
        this.recyclerViewConfig = recyclerViewConfig;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Nullable
    public Object getRecyclerViewConfig() {
        return recyclerViewConfig;
    }

    public void setMe(@Nullable Object me) {
        this.me = me;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Nullable
    public Object getMe() {
        return me;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound in this layout.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no expressions; the variables are held for the screen and its rows.
        synchronized (this) {
            // Clearing the flags is the whole bind, and makes hasPendingBindings false until the
            // next setter or invalidateAll.
            dirtyFlags = 0;
        }
    }
}
