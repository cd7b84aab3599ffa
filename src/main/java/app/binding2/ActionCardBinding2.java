/*
 * Binds a card layout to a link model: the link's label and description fill two text views, an
 * image URL loads into the thumbnail, and a tap on the card forwards the current link to a
 * listener. Each setter stores its variable, raises one dirty bit and requests a rebind.
 * executeBindings later reads and clears those bits and updates only the views whose masks they
 * hit. Clicks skip the dirty bits: onItemClick reads the listener and link fields at the moment of
 * the tap.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telretec.triple.api.model.response.card.body.ActionsElement;

import app.click.ClickListener;
import travel.feed.listener.LinkActionListener;

/**
 * Registers itself as the click callback, so ClickListener routes card taps back to onItemClick.
 */
public class ActionCardBinding2 extends LinkTextBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView card;
    @NonNull
    private final com.telretec.triple.view.widget.RoundedStrokeImageView thumbnail;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView descriptionView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public ActionCardBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds the four views (card, thumbnail, title, description) by their tags in
        // root and returns them in index order; the layout has no includes and no id-only views,
        // so both tables are null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private ActionCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no variable here is watched for field changes, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.card = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.card.setTag(null);
        this.thumbnail = (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ClickListener(this, 1);
        // Replaces the all-ones initial dirty value with just 0x8, which still hits every mask in
        // executeBindings, so the first pass binds the text, the image and the click listener.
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
            // Any set bit counts as pending, including one raised by a setter whose rebind has not
            // run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 31, 49 and 41 match the ids each setter passes to notifyPropertyChanged; any other
        // id leaves the binding untouched and returns false, so the caller knows it was not
        // accepted.
        if (31 == variableId) {
            setActionListener((LinkActionListener) variable);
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

    public void setActionListener(@Nullable LinkActionListener ActionListener) {
        // Only bit 0x1 changes, and no mask in executeBindings includes it, so a new listener
        // updates no view and takes effect at the next click.
        this.mLinkHandler = ActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setLink(@Nullable ActionsElement.Link Link) {
        this.mLink = Link;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setImageUrl(@Nullable String ImageUrl) {
        // The URL is stored in mLinkText; bit 0x4 falls only in mask 0xc, so only the thumbnail
        // reloads and the text views are left alone.
        this.mLinkText = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a setter running during this pass
        // raises fresh bits that schedule the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String itemModelLabel = null;
        java.lang.String itemModelDescription = null;
        com.telretec.triple.api.model.response.card.body.ActionsElement.Link itemModel = this.mLink;
        java.lang.String imageUrl = this.mLinkText;

        // Mask 0xa is a new link (0x2) or a full invalidation (0x8); with a null link both strings
        // stay null and are set as null text. Example: after setLink alone the flags are 0x2, and
        // 0x2 & 0xa is 2, so the text rebinds, while 0x2 & 0xc is 0, so the image does not reload.
        if ((dirtyFlags & 0xaL) != 0) {
                if (itemModel != null) {
                    // read itemModel.label
                    itemModelLabel = itemModel.getLabel();
                    // read itemModel.description
                    itemModelDescription = itemModel.getDescription();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.card, this.clickListener, null);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            com.telretec.triple.view.widget.RoundedStrokeImageView view = this.thumbnail;
            app.binding.ImageViewBindingAdapterKt.loadImage(view, imageUrl, null, null, null, null, null, null, null
                , null, Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemModelLabel);
            TextViewBindingAdapter.setText(this.descriptionView, itemModelDescription);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // linkHandler
        LinkActionListener linkHandler = this.mLinkHandler;
        // link
        com.telretec.triple.api.model.response.card.body.ActionsElement.Link link = this.mLink;

            // With a null listener the tap does nothing; the link is passed even when it is null.
            if (linkHandler != null) {
                linkHandler.onLinkClick(link);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): linkHandler
        flag 1 (0x2L): link
        flag 2 (0x4L): linkText
        flag 3 (0x8L): null
    flag mapping end*/
}
