/*
 * Binds a link card: an image loaded from a URL, the link's label as text, and a click on the
 * image that hands the current link to a LinkActionListener. Each of the three setters stores a
 * value in an inherited field, sets its own dirty bit and requests a rebind. executeBindings
 * updates only the views whose inputs changed, while the click callback reads the handler and the
 * link at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.telretec.triple.api.model.response.card.body.ActionsElement;
import com.telretec.triple.view.widget.RoundedStrokeImageView;
import res.Ids;
import travel.feed.listener.LinkActionListener;

public class LinkCardBinding2 extends CardActionBinding implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids.textView is mapped to slot 3 of the four-slot bindings array, and the constructor
        // passes that slot to the parent as its CardView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.textView, 3);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    @NonNull
    private final RoundedStrokeImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LinkCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LinkCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RoundedStrokeImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits: 0x1 handler, 0x2 link, 0x4 image URL, 0x8 full rebind. A full rebind sets
                // only 0x8, which every mask in executeBindings includes.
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
        if (31 == variableId) {
            setHandler((LinkActionListener) variable);
        }
        else if (49 == variableId) {
            setLink((ActionsElement.Link) variable);
        }
        else if (41 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(LinkActionListener Handler) {
        // Changing only the handler binds nothing: 0x1 is in none of the masks in executeBindings,
        // and onItemClick picks up the new mAction on the next click.
        this.mAction = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setLink(ActionsElement.Link Link) {
        this.mLink = Link;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setImageUrl(String ImageUrl) {
        // The URL goes into the inherited mText field, which executeBindings reads as the image
        // source.
        this.mText = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionsElement.Link item = mLink;
        String imageUrl = mText;
        // Mask 0xa: the label is read again on a new link (0x2) or a full rebind (0x8). With a
        // null link the text is set to null.
        long linkDirty = 0xaL & dirtyFlags;
        String link = linkDirty != 0 && item != null ? item.getLabel() : null;
        if ((dirtyFlags & 0xcL) != 0) {
            // Mask 0xc: a new URL (0x4) or a full rebind reloads the image. For example,
            // setImageUrl alone gives 0x4, which matches here but not 0xa, so the label is left
            // untouched.
            ImageViewBindingAdapterKt.loadImage(this.mboundView1, imageUrl, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setClickListener(this.mboundView1, mCallback1, null);
        }
        if (linkDirty != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, link);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        LinkActionListener clickHandler = mAction;
        ActionsElement.Link item = mLink;
        if (clickHandler != null) {
            // The link is passed even when it is null; with no handler set, the click is ignored.
            clickHandler.onLinkClick(item);
        }
    }
}
