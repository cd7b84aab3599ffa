/*
 * Holds the four views in the settings layout that carry ids, plus two variables that it stores
 * without applying to any view. mapBindings fills a five-slot array from the inflated tree, root
 * first, and the private constructor unpacks it into the final fields. The setters store a value,
 * mark its bit under the object's lock, notify observers and schedule a rebind. executeBindings
 * only clears the bits, so a pending pass changes no view.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telretec.triple.R;
import com.telretec.triple.feature.settings.SettingsViewModel;
import settings.SettingsClickHandler;

/**
 * Data binding for the activity_settings layout (SettingsActivity): the toolbar, the scrolling settings list and the delete-account row with its divider; holds the view model (101) and the row click listener (29).
 */
public class ActivitySettingsBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each view looked up by id takes the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.scrollView, 2);
        sViewsWithIds.put(R.id.deleteAccount, 3);
        sViewsWithIds.put(R.id.deleteAccountDivider, 4);
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout deleteAccount;

    @NonNull
    public final View deleteAccountDivider;

    @Nullable
    protected SettingsViewModel viewModel;

    @Nullable
    protected SettingsClickHandler listener;

    private long dirtyFlags = -1;

    public ActivitySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids mapped above, so this count must follow that map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        super(bindingComponent, root, 0);
        // The casts assume the layout's types: the root and deleteAccount must be LinearLayouts
        // and scrollView a NestedScrollView. Otherwise construction throws a ClassCastException.
        this.rootView = (LinearLayout) values[0];
        this.toolbar = (Toolbar) values[1];
        this.scrollView = (NestedScrollView) values[2];
        this.deleteAccount = (LinearLayout) values[3];
        this.deleteAccountDivider = (View) values[4];
        // Tagging the root lets the data binding library hand back this binding for the view;
        // invalidateAll then queues the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, attachToParent);
        // With attachToParent the inflater returns the parent, so the layout root is its last child.
        if (attachToParent) {
            // With attachToParent true, parent is dereferenced here, so it must not be null.
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new ActivitySettingsBinding(DataBindingUtil.getDefaultComponent(), root);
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
            // 0x4 is the bit above the view model bit 0x1 and the listener bit 0x2. Assigning it
            // replaces any bits set before.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id other than 101 or 29 returns false and leaves the state alone. A value of the
        // wrong type throws at the cast.
        switch (variableId) {
            case 101:
                setViewModel((SettingsViewModel) variable);
                break;
            case 29:
                setListener((SettingsClickHandler) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Nullable
    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    public void setListener(@Nullable SettingsClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            // Right after invalidateAll, setting the listener makes the flags 0x4 | 0x2 = 0x6.
            dirtyFlags |= 0x2L;
        }
        // Observers of the binding are notified before the rebind is queued.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public SettingsClickHandler getListener() {
        return listener;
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
            // Clearing every bit ends the pass. hasPendingBindings stays false until a setter or
            // invalidateAll marks a bit again.
            dirtyFlags = 0;
        }
    }
}
