/*
 * Binds a clickable card made of a rounded image and a title. setVariable sends ids 31, 49 and 41
 * to the click handler, link and text setters. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose inputs changed: it loads the image from the text value and shows the link's label as the
 * title. A tap on the root layout reaches onItemClick, which hands the current link to the click
 * handler. The bits are 0x1 handler, 0x2 link, 0x4 text and 0x8 full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import travel.feed.listener.LinkActionListener;
import app.di2.DimenRes;

import com.telretec.triple.api.model.response.card.body.ActionsElement;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class ActionLinkBinding3 extends LinkImageBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings locates every
     * bound view through its binding tag.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    private final View.OnClickListener clickListener;
    /**
     * Every bit starts set. The constructor's invalidateAll narrows this to 0x8 alone, so the
     * first pass runs every block that the full-rebind bit gates.
     */
    private long mDirtyFlags = -1;

    public ActionLinkBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one slot per bound view, three here: 0 is the root layout, 1 the
        // image handed to the superclass, 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActionLinkBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RoundedStrokeImageView) bindings[1]);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Schedules the first full bind only after every view field has been assigned.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            if (31 == variableId) {
                setClickHandler((LinkActionListener) variable);
            }
            else if (49 == variableId) {
                setLink((ActionsElement.Link) variable);
            }
            else if (41 == variableId) {
                setText((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setClickHandler(LinkActionListener ClickHandler) {
        // The handler bit is in none of the masks that executeBindings tests, so setting a handler
        // only triggers an empty pass. onItemClick reads this field when the tap happens.
        this.actionListener = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setText(String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setLink(ActionsElement.Link Link) {
        this.link = Link;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local observable fields and nothing is ever registered, so
        // no field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing the bits under the lock means a setter that runs during this
        // pass sets fresh bits and gets its own later pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // link
        ActionsElement.Link link = this.link;
        String text = this.text;
        // 0xa is link (0x2) plus full rebind (0x8). For example, after only setText the bits are
        // 0x4, this mask is 0, and the title keeps its old label.
        long linkDirtyFlags = dirtyFlags & 0xaL;
        // link != null ? link.label : null
        String linkLabel = linkDirtyFlags != 0 && link != null ? link.getLabel() : null;

        // 0xc is text (0x4) plus full rebind. Only the text argument varies between calls; the
        // Boolean.TRUE and the nulls are fixed.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.imageView, text, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null, null,
                    null, null);
        }
        // The ripple background and the listener depend on no variable, so they are applied only
        // on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            View rootView = this.rootLayout;
            ViewExtensionsKt.setRippleBackground(rootView, null, rootView.getResources().getDimension(DimenRes.card_corner_radius), null, Boolean.TRUE);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
        }
        if (linkDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, linkLabel);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickHandler
        LinkActionListener clickHandler = this.actionListener;
        // link
        ActionsElement.Link link = this.link;

        // A tap with no handler set does nothing. A null link is still passed through to the
        // handler.
        if (clickHandler != null) {
            clickHandler.onLinkClick(link);
        }
    }
}
