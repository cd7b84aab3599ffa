/*
 * Binds a checklist menu entry to a row whose text shows the menu's name and whose click goes to a
 * handler. Setters store a variable, set a dirty bit and request a rebind. executeBindings later
 * reads and clears those bits under the object lock and pushes only the affected values into the
 * views. The click callback is attached only when static bit 4 is set, and it looks up the current
 * menu and handler at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.ChecklistItemMenu;
import app.listener.AirlineListener;

public class ChecklistItemMenuItemBinding extends ChecklistItemMenuBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout container;
    @NonNull
    private final TextView nameText;
    private final View.OnClickListener mCallback;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ChecklistItemMenuItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ChecklistItemMenuItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        mDirtyFlags = -1L;

        // Slot 0 is the root layout and slot 1 the name text, as filled by mapBindings with two
        // slots. Each tag is cleared once its view has been found.
        container = ((RelativeLayout) bindings[0]);
        container.setTag(null);
        nameText = ((TextView) bindings[1]);
        nameText.setTag(null);

        setRootTag(root);
        // Source id 1 comes back as sourceId in onItemClick, which ignores it because the name
        // text is the only clickable view.
        mCallback = new ClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // 4 marks the static click binding; the variable bits are set again on assignment
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        ChecklistItemMenu menu = this.menu;
        AirlineListener actions = this.actions;

        // Clicks before a handler is set do nothing, while a null menu is still passed on when a
        // handler exists.
        if (actions != null) {
            actions.onItemClick(menu);
        }
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        if (58 == localFieldId) {
            setMenu((ChecklistItemMenu) variable);
            return true;
        }
        if (31 == localFieldId) {
            setHandler((AirlineListener) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2, which executeBindings never tests. The new handler takes effect because
     * onItemClick reads the field on each click.
     */
    public void setHandler(AirlineListener Handler) {
        this.actions = Handler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setMenu(ChecklistItemMenu Menu) {
        this.menu = Menu;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during binding marks
        // fresh work instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String menuName = null;
        ChecklistItemMenu menu = this.menu;
        java.lang.String menuNameJavaLangString = null;

        // Mask 5 covers menu bit 1 and static bit 4. After construction the flags are 4, so the
        // text is set from the menu, which is still null then. After setMenu alone the flags are
        // 1, so only the text runs and the listener is not attached again.
        if ((dirtyFlags & 5) != 0) {
            if (menu != null) {
                menuNameJavaLangString = menu.getName();
            }
            menuName = menuNameJavaLangString;
        }

        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.nameText, menuName);
        }
        if ((dirtyFlags & 4) != 0) {
            ViewExtensionsKt.setClickListener(this.nameText, mCallback, null);
        }
    }
}
