/*
 * Holds the three views in this search screen's layout that carry ids, plus three variables that
 * the layout stores but never applies to any view. mapBindings walks the inflated tree once and
 * fills a slot array, which the private constructor unpacks into the final view fields. Each
 * setter stores its value, sets one bit in dirtyFlags under the object's lock, notifies observers
 * and schedules a rebind. executeBindings then only clears the bits, so hasPendingBindings turns
 * false after each pass.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.telretec.triple.R;
import com.telretec.triple.feature.currency.SearchCurrencyViewModel;
import handler.ViewModelHandler;

/**
 * Data binding for the activity_search_currency layout (SearchCurrencyActivity): the toolbar, the search field and the touch-consuming overlay; holds the view model (99) and its two handlers (62, 69).
 */
public class ActivitySearchCurrencyBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; each view looked up by id takes the next slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.editText, 2);
        sViewsWithIds.put(R.id.overlay, 3);
    }

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final EditText editText;

    @NonNull
    public final View overlay;

    @Nullable
    protected SearchCurrencyViewModel viewModel;

    @Nullable
    protected ViewModelHandler<?> handler;

    @Nullable
    protected ViewModelHandler<?> itemHandler;

    private long dirtyFlags = -1;

    public ActivitySearchCurrencyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the length of the slot array: the root plus the three ids in sViewsWithIds.
        // Adding an id to that map means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySearchCurrencyBinding(DataBindingComponent bindingComponent, View root, Object[] values) {
        // The 0 means there are no local observable fields, which is why onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0);
        this.rootView = (LinearLayout) values[0];
        this.toolbar = (Toolbar) values[1];
        this.editText = (EditText) values[2];
        this.overlay = (View) values[3];
        // Tags the root with this binding so the data binding library can return it for the same
        // view later; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivitySearchCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_currency, parent, attachToParent);
        // With attachToParent the inflater returns the parent, so the layout root is its last child.
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because its child count is
            // read here.
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return new ActivitySearchCurrencyBinding(DataBindingUtil.getDefaultComponent(), root);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // dirtyFlags starts at -1, with all bits set, so a binding is pending from
            // construction until executeBindings runs.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the bit above the variable bits 0x1, 0x2 and 0x4. It is assigned rather than
            // OR-ed in, so it replaces any bits set before.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller knows this layout has no such variable. A
        // value of the wrong type fails its cast with a ClassCastException.
        switch (variableId) {
            case 99:
                setViewModel((SearchCurrencyViewModel) variable);
                break;
            case 62:
                setHandler((ViewModelHandler<?>) variable);
                break;
            case 69:
                setItemHandler((ViewModelHandler<?>) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchCurrencyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Right after invalidateAll, setting the view model makes the flags 0x8 | 0x1 = 0x9
            // until the next pass clears them.
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change before the rebind is scheduled.
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Nullable
    public SearchCurrencyViewModel getViewModel() {
        return viewModel;
    }

    public void setHandler(@Nullable ViewModelHandler<?> handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Nullable
    public ViewModelHandler<?> getHandler() {
        return handler;
    }

    public void setItemHandler(@Nullable ViewModelHandler<?> itemHandler) {
        this.itemHandler = itemHandler;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Nullable
    public ViewModelHandler<?> getItemHandler() {
        return itemHandler;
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
            // Clearing every bit is the whole pass. A later setter must set its bit again before
            // hasPendingBindings reports true.
            dirtyFlags = 0;
        }
    }
}
