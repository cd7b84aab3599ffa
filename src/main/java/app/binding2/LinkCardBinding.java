/*
 * Binds a link card: a CardView with a clickable FrameLayout, an image loaded from a URL and a
 * text label. Three plain variables are set through setHandler, setLink and setImageUrl (ids 31,
 * 49 and 41), and each marks its own dirty bit and requests a rebind; there are no observable
 * fields. executeBindings loads the image when the URL changed and sets the label from the link
 * when the link changed. A click on the frame goes through ClickListener to onItemClick, which
 * hands the current link to the current handler.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public class LinkCardBinding extends LinkBinding implements app.click.ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final androidx.cardview.widget.CardView cardView;
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout frameLayout;
    @androidx.annotation.NonNull
    private final RoundedStrokeImageView imageView;
    @androidx.annotation.NonNull
    private final android.widget.TextView labelView;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    // dirty flag
    private  long mDirtyFlags = -1;

    public LinkCardBinding(androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // The slots are 0 the CardView, 1 the FrameLayout, 2 the image view and 3 the label.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LinkCardBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // There are zero observable local fields, so onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[1];
        this.frameLayout.setTag(null);
        this.imageView = (com.telretec.triple.view.widget.RoundedStrokeImageView) bindings[2];
        this.imageView.setTag(null);
        this.labelView = (android.widget.TextView) bindings[3];
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                        // Bit 8 alone is enough for a full pass because each mask in
                        // executeBindings includes it.
                        mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View view) {
        // The handler and the link are read when the click happens, so the handler bit (1) needs
        // no view update. With no handler the click is ignored, while a null link is still passed
        // on.
        travel.feed.listener.LinkActionListener linkModel = this.linkModel;
        com.telretec.triple.api.model.response.card.body.ActionsElement.Link link = this.link;

        if(linkModel != null) {
            linkModel.onLinkClick(link);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false and leaves every field unchanged.
        boolean variableSet = true;
        if (31 == variableId) {
            setHandler((travel.feed.listener.LinkActionListener) variable);
        }
        else if (49 == variableId) {
            setLink((com.telretec.triple.api.model.response.card.body.ActionsElement.Link) variable);
        }
        else if (41 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(travel.feed.listener.LinkActionListener handler) {
        this.linkModel = handler;
        synchronized(this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setImageUrl(java.lang.String imageUrl) {
        // The URL is kept in linkText, which executeBindings reads as the image URL.
        this.linkText = imageUrl;
        synchronized(this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setLink(com.telretec.triple.api.model.response.card.body.ActionsElement.Link link) {
        this.link = link;
        synchronized(this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telretec.triple.api.model.response.card.body.ActionsElement.Link link = this.link;
        java.lang.String imageUrl = this.linkText;
        // 0xa is link (2) or full rebind (8). Example: after only setLink, dirtyFlags is 2, so the
        // label is updated, but the image, which is gated by 0xc, is not reloaded.
        long linkDirty = dirtyFlags & 0xaL;
        // link.getLabel(), only read when the link changed
        java.lang.String linkGetLabel = linkDirty != 0 && link != null ? link.getLabel() : null;
        long imageUrlDirty = dirtyFlags & 0xcL;

        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener never changes, so it is attached only on the full rebind.
            app.binding.ViewExtensionsKt.setClickListener(this.frameLayout, clickListener,  null);
        }
        if (imageUrlDirty != 0) {
                // Every optional loader argument is null except one Boolean.TRUE; the image is
                // requested only when the URL bit (4) or a full rebind is set.
                app.binding.ImageViewBindingAdapterKt.loadImage(this.imageView, imageUrl, null, null, null, null, null, null, null, null, java.lang.Boolean.TRUE, null, null, null, null, null, null, null);
        }
        if (linkDirty != 0) {
            TextViewBindingAdapter.setText(this.labelView, linkGetLabel);
        }
    }
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): link
        flag 2 (0x4L): imageUrl
        flag 3 (0x8L): null
    flag mapping end*/
}
