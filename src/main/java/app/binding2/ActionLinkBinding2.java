/*
 * Binds a link card: a Link's description and label fill two text views, a title string is loaded
 * into an image view, and the root gets a ripple background and a click listener. Each setter
 * stores its value, sets a bit in dirtyFlags and requests a rebind. executeBindings takes and
 * clears those bits, then updates only the views whose inputs changed. A tap reaches onItemClick
 * through ClickListener, which hands the current link to the LinkActionListener held in mImage.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.DimenRes;
import app.di2.ViewIds;
import com.telretec.triple.api.model.response.card.body.ActionsElement;
import travel.feed.listener.LinkActionListener;

public class ActionLinkBinding2 extends ActionLinkBinding implements ClickListener.ClickCallback {

    /**
     * There are no included layouts. The id map sends the linkImage view to slot 4 of the bindings
     * array, and the constructor passes that slot to the superclass.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray SPARSE_VIEW_IDS = new SparseIntArray();
    static {
        SPARSE_VIEW_IDS.put(ViewIds.linkImage, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * One listener with source id 1; every tap on the root goes through it to onItemClick.
     */
    private final View.OnClickListener clickListener;

    // Control Flags
    private long dirtyFlags = -1L;

    public ActionLinkBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: slot 0 holds the root layout and slots 1 to 4 hold the
        // child views handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEW_IDS));
    }
    private ActionLinkBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so this binding registers no observables, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        // Clearing the tags removes the layout tags that mapBindings used to find these views.
        this.mTitleView.setTag(null);
        this.mArrowView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Invalidate all.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true while any change bit is pending, including the initial -1 that stays
            // set until the constructor's invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-refresh bit replaces the mask rather than adding to it. Every block in
            // executeBindings tests a mask containing 0x8 (0x9, 0xa and 0x8), so this one bit
            // redoes all views.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize instance var
        LinkActionListener clickHandler = this.mImage;
        // localize variables for thread safety
        ActionsElement.Link link = this.mLink;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;



        // The handler and link were copied into locals above, so both the null check and the call
        // use the same handler even if a setter runs between them.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {


            // The link is passed through as is, so it may be null. With no handler, the tap does
            // nothing.
            clickHandler.onLinkClick(link);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // The ids 49, 41 and 31 select the setter. Any other id returns false, which tells the
            // caller this layout does not use that variable.
            if (49 == variableId) {
                setLink((ActionsElement.Link) variable);
            }
            else if (41 == variableId) {
                setTitle((String) variable);
            }
            else if (31 == variableId) {
                setClickHandler((LinkActionListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * This sets bit 0x4, but no mask in executeBindings contains it. The handler is not bound to a
     * view; onItemClick reads it at tap time, so a new handler takes effect on the next tap.
     */
    public void setClickHandler(LinkActionListener ClickHandler) {
        this.mImage = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Bit 0x2 feeds only the image-load block, whose mask is 0xa.
     */
    public void setTitle(String Title) {
        this.mLabel = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    /**
     * Bit 0x1 feeds the label and description text and their visibility, whose mask is 0x9.
     */
    public void setLink(ActionsElement.Link Link) {
        this.mLink = Link;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a setter called during binding sets
        // fresh bits and a new rebind, rather than having its change wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActionsElement.Link link = this.mLink;
        String title = this.mLabel;
        String linkLabel = null;
        String linkDescription = null;
        boolean linkLabelJavaLangObjectNull = false;
        boolean linkLabelEmpty = false;
        boolean linkLabelVisible = false;
        boolean linkDescriptionJavaLangObjectNull = false;
        boolean linkDescriptionEmpty = false;
        boolean linkDescriptionVisible = false;

        // This runs when the link changed (0x1) or on a full refresh (0x8). If the link is null,
        // both strings stay null.
        if ((dirtyFlags & 0x9L) != 0) {



                if (link != null) {
                    // read link.label
                    linkLabel = link.getLabel();
                    // read link.description
                    linkDescription = link.getDescription();
                }


                // read (link.label) != (null)
                linkLabelJavaLangObjectNull = (linkLabel) != (null);
                // read (link.description) != (null)
                linkDescriptionJavaLangObjectNull = (linkDescription) != (null);
                // 0x20 / 0x80 mark a present label / description
                if ((dirtyFlags & 0x9L) != 0) {
                    // Bits 0x20/0x10 and 0x80/0x40 exist only in the local copy. They pick whether
                    // the isEmpty checks below run. Nothing later tests 0x10 or 0x40.
                    if (linkLabelJavaLangObjectNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0) {
                    if (linkDescriptionJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }

        // For a non-null label, visible means not empty. For example, "Open" gives true and ""
        // gives false.
        if ((dirtyFlags & 0x20L) != 0) {



                if (linkLabel != null) {
                    // read link.label.empty
                    linkLabelEmpty = linkLabel.isEmpty();
                }


                // read !link.label.empty
                linkLabelVisible = !linkLabelEmpty;
        }

        if ((dirtyFlags & 0x80L) != 0) {



                if (linkDescription != null) {
                    // read link.description.empty
                    linkDescriptionEmpty = linkDescription.isEmpty();
                }


                // read !link.description.empty
                linkDescriptionVisible = !linkDescriptionEmpty;
        }

        // A null label or description forces that view hidden. If neither 0x1 nor 0x8 is set, the
        // flags are cleared, but the text block below is skipped anyway. For example, label "Open"
        // with description null shows the label view and hides the description view.
        if ((dirtyFlags & 0x9L) != 0) {
            if (!linkLabelJavaLangObjectNull) {
                linkLabelVisible = false;
            }
            if (!linkDescriptionJavaLangObjectNull) {
                linkDescriptionVisible = false;
            }
        }
        else {
            linkLabelVisible = false;
            linkDescriptionVisible = false;
        }
        if ((dirtyFlags & 0x9L) != 0) {


            // The description goes to mTitleView and the label goes to mSubtitleView, each shown
            // or gone by its own flag.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, linkDescription);
            ViewExtensionsKt.setVisibleOrGone(this.mTitleView, linkDescriptionVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, linkLabel);
            ViewExtensionsKt.setVisibleOrGone(this.mSubtitleView, linkLabelVisible);
        }
        if ((dirtyFlags & 0xaL) != 0) {


            // The title string is the image source for mArrowView. It reloads when the title
            // changes or on a full refresh.
            ImageViewBindingAdapterKt.loadImage(this.mArrowView, title, null, null, null, null, null, null, null, true, true, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {


            // The ripple and click listener do not depend on any variable, so they are applied
            // only on a full refresh.
            ViewExtensionsKt.setRippleBackground(this.rootLayout, null, this.rootLayout.getResources().getDimension(DimenRes.cornerRadius), null, true);
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
        }
    }
}
