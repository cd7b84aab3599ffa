/*
 * Binds a Link's label into a single TextView that is also the root, and makes that view
 * clickable. A tap hands the current link to the LinkListener stored in mAction. Setters set dirty
 * bits and request a rebind. executeBindings clears the bits, rewrites the text when the link
 * changes or on a full refresh, and attaches the click listener only on a full refresh.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.card.body.ActionsElement;
import travel.feed.listener.LinkListener;

public class LinkTextBinding extends LinkActionBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = null;
    // views
    @NonNull
    private final TextView labelView;
    private final View.OnClickListener clickListener;

    // Control Flags
    private long dirtyFlags = -1L;

    public LinkTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot, holding the root TextView; this layout has no includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, INCLUDES, SPARSE_VIEW_IDS));
    }
    private LinkTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so no observables are watched and onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.labelView = (TextView) bindings[0];
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Invalidate all.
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
            // Bit 0x4 is the full-refresh bit, and it is part of both masks in executeBindings
            // (0x6 and 0x4).
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // mAction
        LinkListener mAction = this.mAction;
        // mLink
        ActionsElement.Link mLink = this.mLink;
        // mAction != null
        boolean mActionJavaLangObjectNull = false;



        mActionJavaLangObjectNull = (mAction) != (null);
        if (mActionJavaLangObjectNull) {


            // The link may be null and is passed through unchanged. With no handler set, the tap
            // is ignored.
            mAction.onLinkTap(mLink);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (31 == variableId) {
                setHandler((LinkListener) variable);
            }
            else if (49 == variableId) {
                setLink((ActionsElement.Link) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Bit 0x1 is tested by no mask in executeBindings. The handler is read only when a tap
     * arrives.
     */
    public void setHandler(LinkListener Handler) {
        this.mAction = Handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x2 triggers the text update through mask 0x6.
     */
    public void setLink(ActionsElement.Link Link) {
        this.mLink = Link;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionsElement.Link link = this.mLink;
        String linkLabel = null;

        // For example, after only setLink the bits are 0x2, so the label is re-read and set but
        // the click listener is not attached again. A null link sets the text to null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (link != null) {
                    // read link.label
                    linkLabel = link.getLabel();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, linkLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {


            ViewExtensionsKt.setClickListener(this.labelView, this.clickListener, null);
        }
    }
}
