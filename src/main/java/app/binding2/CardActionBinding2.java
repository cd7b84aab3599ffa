/*
 * Binds an ad feed item to a card layout and sends taps on the card to a FeedHandler. The
 * constructor maps eight views from the inflated root, creates five click listeners numbered 1 to
 * 5, and forces a full first pass. The item, position and handler setters each store a value, mark
 * one dirty bit and request a rebind. executeBindings then takes and clears the bits under the
 * lock and updates only the views whose inputs changed: item text, visibility and thumbnail;
 * position-based corner radius and separator margins; and, on a full pass, the listeners and
 * button icon. onItemClick turns a listener number into a handler call.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.TextViewDrawableKt;
import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.feed2.FeedHandler;
import resources.ThemeResources;
import app.click.ClickListener;
import feed.item.FeedItem;
import app.di2.R;

public class CardActionBinding2 extends CardBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView thumbnailView;
    private final View.OnClickListener secondActionListener;
    private final View.OnClickListener fourthActionListener;
    private final View.OnClickListener firstActionListener;
    private final View.OnClickListener fifthActionListener;
    private final View.OnClickListener thirdActionListener;
    /**
     * Pending-change bits, read and written only under synchronized(this); they hold -1 during
     * construction until invalidateAll replaces them with the single full-rebind bit.
     */
    private long dirtyFlags;

    public CardActionBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an eight-slot array of the layout's views; slot 0 is the root
        // layout, slot 2 the thumbnail, and the other six go to the superclass constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
    }

    private CardActionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observed field count, so ViewDataBinding tracks no observable fields
        // for this binding.
        super(bindingComponent, root, 0, (TextView) bindings[6], (Button) bindings[7], (View) bindings[3], (CardView) bindings[1], (TextView) bindings[5], (TextView) bindings[4]);
        this.dirtyFlags = -1L;
        // Tags are cleared after mapping so the views no longer carry the markers mapBindings used
        // to find them.
        this.headerText.setTag(null);
        this.actionButton.setTag(null);
        this.separator.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thumbnailView = (ImageView) bindings[2];
        this.thumbnailView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // setRootTag links the root view back to this binding so the binding can be found from the
        // view later.
        this.setRootTag(root);
        // Each listener is built with this binding as its callback and a number from 1 to 5, the
        // same values onItemClick switches on; executeBindings attaches them to the thumbnail (1),
        // secondary text (2), primary text (3), header (4) and action button (5).
        this.secondActionListener = new ClickListener(this, 2);
        this.fourthActionListener = new ClickListener(this, 4);
        this.firstActionListener = new ClickListener(this, 1);
        this.fifthActionListener = new ClickListener(this, 5);
        this.thirdActionListener = new ClickListener(this, 3);
        // Must run last: it sets the full-rebind bit and requests the first binding pass once
        // every view field is assigned.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, the same monitor the setters and executeBindings use, so a bit set on
        // another thread is seen here.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR because bit 8 on its own reaches every block
            // in executeBindings: the masks 9, 10 and 8 all contain it.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    public final void onItemClick(int position, View v) {
        FeedHandler parameterHandler;
        FeedItem.AdFeedItem parameterItem;
        // Numbers 1 to 4 (thumbnail, secondary text, primary text, header) all call
        // onKeywordsClick with the item, and 5 (the action button) calls onKeywordsMore. A null
        // handler makes every case do nothing, and any other number matches no case.
        switch(position) {
            case 1:
                parameterHandler = this.actionHandler;
                parameterItem = this.item;
                if (parameterHandler != null) {
                    parameterHandler.onKeywordsClick(parameterItem);
                }
                break;
            case 2:
                parameterHandler = this.actionHandler;
                parameterItem = this.item;
                if (parameterHandler != null) {
                    parameterHandler.onKeywordsClick(parameterItem);
                }
                break;
            case 3:
                parameterHandler = this.actionHandler;
                parameterItem = this.item;
                if (parameterHandler != null) {
                    parameterHandler.onKeywordsClick(parameterItem);
                }
                break;
            case 4:
                parameterHandler = this.actionHandler;
                parameterItem = this.item;
                if (parameterHandler != null) {
                    parameterHandler.onKeywordsClick(parameterItem);
                }
                break;
            case 5:
                parameterHandler = this.actionHandler;
                parameterItem = this.item;
                if (parameterHandler != null) {
                    // The banner is built from the item's id, button link and image; when there is
                    // no item the handler receives null.
                    parameterHandler.onKeywordsMore(parameterItem != null ? new FeedItem.AdBannerItem(parameterItem.getId(), parameterItem.getButtonLink(), parameterItem.getImage()) : null);
                }
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each accepted id is the same one its setter passes to notifyPropertyChanged, and an
        // unknown id returns false. A null value for id 83 fails when it is unboxed to int.
        if (49 == variableId) {
            this.setItem((FeedItem.AdFeedItem) variable);
            return true;
        } else if (83 == variableId) {
            this.setPosition((Integer) variable);
            return true;
        } else if (31 == variableId) {
            this.setActionHandler((FeedHandler) variable);
            return true;
        } else {
            return false;
        }
    }

    /**
     * All three setters follow one order: store the value, OR in its bit under the lock, notify
     * the property, then request a rebind. This way executeBindings sees the new value and its bit
     * together.
     */
    public void setActionHandler(FeedHandler actionHandler) {
        this.actionHandler = actionHandler;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setItem(FeedItem.AdFeedItem item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setPosition(int position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(83);
        super.requestRebind();
    }

    // Flag bits: 1 item, 2 position, 4 action handler, 8 full rebind.
    @Override
    protected void executeBindings() {
        // Taking and clearing the bits in one locked step means a setter called while binding is
        // running sets a fresh bit and triggers another pass, so the change is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FeedItem.AdFeedItem item = this.item;
        int position = this.position;
        String itemButtonText;
        String itemTitle;
        String itemSubtitle;
        boolean itemHasSubtitle;
        boolean hasButtonText;
        boolean hasInfo;
        String itemImage;
        String itemInfo;
        // Mask 9 means item or full rebind. A null item gives null texts and false flags, so the
        // header, button and subtitle views all get false for their visibility.
        if ((dirtyFlags & 9L) != 0L) {
            if (item != null) {
                itemButtonText = item.getButtonText();
                itemTitle = item.getTitle();
                itemSubtitle = item.getSubtitle();
                itemHasSubtitle = item.hasSubtitle();
                itemInfo = item.getInfo();
                itemImage = item.getImage();
            } else {
                itemHasSubtitle = false;
                itemImage = null;
                itemButtonText = null;
                itemTitle = null;
                itemSubtitle = null;
                itemInfo = null;
            }
            // Header and button visibility depend on whether their text is non-null, while the
            // subtitle's visibility comes from item.hasSubtitle().
            hasButtonText = itemButtonText != null;
            hasInfo = itemInfo != null;
        } else {
            itemHasSubtitle = false;
            hasButtonText = false;
            hasInfo = false;
            itemInfo = null;
            itemButtonText = null;
            itemTitle = null;
            itemSubtitle = null;
            itemImage = null;
        }

        float cardRadius;
        float separatorMargin;
        // Mask 10 means position or full rebind. Example: position 1 gives a radius of
        // padding_x125 and separator margins of padding_x075, while position 0 or 2 gives
        // padding_x2 and padding_x125.
        if ((dirtyFlags & 10L) != 0L) {
            boolean isFirstPosition = position == 1;
            if ((dirtyFlags & 10L) != 0L) {
                if (isFirstPosition) {
                    dirtyFlags |= 160L;
                } else {
                    dirtyFlags |= 80L;
                }
            }
            cardRadius = this.cardView.getResources().getDimension(isFirstPosition ? R.dimen.padding_x125 : R.dimen.padding_x2);
            Resources resources;
            int dimenRes;
            if (isFirstPosition) {
                resources = this.separator.getResources();
                dimenRes = R.dimen.padding_x075;
            } else {
                resources = this.separator.getResources();
                dimenRes = R.dimen.padding_x125;
            }
            separatorMargin = resources.getDimension(dimenRes);
        } else {
            cardRadius = 0.0F;
            separatorMargin = 0.0F;
        }

        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.headerText, itemInfo);
            ViewExtensionsKt.setVisibleOrGone(this.headerText, hasInfo);
            TextViewBindingAdapter.setText(this.actionButton, itemButtonText);
            ViewExtensionsKt.setVisibleOrGone(this.actionButton, hasButtonText);
            ImageView thumbnailView = this.thumbnailView;
            ImageViewBindingAdapterKt.loadImage(thumbnailView, itemImage, null, null, ThemeResources.getDrawable(thumbnailView.getContext(), R.drawable.ic_drawable_placeholder), null, null, null, null, null,
                    Boolean.TRUE, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.primaryText, itemSubtitle);
            ViewExtensionsKt.setVisibleOrGone(this.primaryText, itemHasSubtitle);
            TextViewBindingAdapter.setText(this.secondaryText, itemTitle);
        }

        // Listeners, the chevron icon and its padding depend on no variable, so they are applied
        // only on a full rebind: the first pass or a pass after invalidateAll.
        if ((dirtyFlags & 8L) != 0L) {
            ViewExtensionsKt.setClickListener(this.headerText, this.fourthActionListener, null);
            View actionView = this.actionButton;
            TextViewDrawableKt.setCompoundDrawablesWithMutated(this.actionButton, null, null, ThemeResources.getDrawable(actionView.getContext(), R.drawable.ic_chevron_right), null, null, null);
            // The int cast truncates the dimension to whole pixels.
            this.actionButton.setCompoundDrawablePadding((int) this.actionButton.getResources().getDimension(R.dimen.padding_drawable));
            ViewExtensionsKt.setClickListener(this.actionButton, this.fifthActionListener, null);
            ViewExtensionsKt.setClickListener(this.thumbnailView, this.firstActionListener, null);
            ViewExtensionsKt.setClickListener(this.primaryText, this.thirdActionListener, null);
            ViewExtensionsKt.setClickListener(this.secondaryText, this.secondActionListener, null);
        }

        if ((dirtyFlags & 10L) != 0L) {
            // The same margin is applied to both sides of the separator.
            ViewExtensionsKt.setLeftMargin(this.separator, separatorMargin);
            ViewExtensionsKt.setRightMargin(this.separator, separatorMargin);
            this.cardView.setRadius(cardRadius);
        }
    }

    static {
        // With no included layouts and no id-only views, mapBindings locates all eight views from
        // their layout tags.
        includedLayouts = null;
        viewIds = null;
    }
}
