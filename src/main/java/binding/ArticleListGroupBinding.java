/*
 * Keeps the article list group header's title in step with its bound group. Each setter stores its
 * value, sets a dirty bit under the lock, notifies the property id and requests a rebind.
 * executeBindings later takes the bits and writes the group's name only for a group or full-rebind
 * bit. The constructor ends with invalidateAll, so the first pass writes the title even before a
 * group is set.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.feature.text.ArticleActionHandler;
import app.feature.text.CommunityListItem;

/**
 * Group header of the article list (item_article_list_group), as ArticleListAdapter binds it: the
 * row (data, 58) and the action handler (actionHandler, 31). The title shows the group's name; the
 * handler has no group action, so the header takes no clicks. Dirty bits: 0x1 group, 0x2 handler,
 * 0x4 full rebind.
 */
public class ArticleListGroupBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView titleText;

    // variables
    @Nullable
    protected CommunityListItem.Group mGroup;
    @Nullable
    protected ArticleActionHandler mActionHandler;

    public ArticleListGroupBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two is the layout's view count: bindings[0] is the root LinearLayout and bindings[1] the
        // title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ArticleListGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // Ids follow BR, where 58 is data and 31 the handler. Any other id changes nothing and
        // returns false, telling the caller this layout has no such variable.
        if (58 == variableId) {
            setData((CommunityListItem.Group) variable);
        }
        else if (31 == variableId) {
            setActionHandler((ArticleActionHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable CommunityListItem.Group Data) {
        this.mGroup = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setActionHandler(@Nullable ArticleActionHandler ActionHandler) {
        this.mActionHandler = ActionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 local fields, so there is no observed field whose change
        // could matter here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Bits are copied and cleared in one locked step, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        CommunityListItem.Group group = this.mGroup;
        java.lang.String groupName = null;

        // 0x5 is group (0x1) or full rebind (0x4). Example: setActionHandler alone leaves 0x2, and
        // 0x2 & 0x5 is 0, so the title is not touched.
        if ((dirtyFlags & 0x5L) != 0) {
                if (group != null) {
                    // read data.name
                    groupName = group.getName();
                }
            // A null group leaves groupName null, so setData(null) clears the title.
            TextViewBindingAdapter.setText(this.titleText, groupName);
        }
    }
}
