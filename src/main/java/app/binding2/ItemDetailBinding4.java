/*
 * Binds a TypeaheadItem row: an icon, the item text passed with the title to a highlight helper, a
 * distance line, a subtitle line, and a name color that follows the favorite flag. Clicking the
 * root layout sends the item's typeahead to a ShortcutListener. Each of the four setters stores
 * its value in an inherited field, ORs its own dirty bit and requests a rebind. executeBindings
 * then refreshes only the view groups whose masks overlap the bits it took, and the handler is
 * read only when a click arrives.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.TextViewUtilsKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.di2.ColorResources;
import app.di2.ViewIds;
import app.ui.search.ShortcutListener;
import app.ui.search.TypeaheadItem;

public class ItemDetailBinding4 extends InfoRowBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // The divider is never set in executeBindings, so it is found through this id table and
        // lands in slot 6.
        viewIds.put(ViewIds.infoRowDivider, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView nameView;
    @NonNull
    private final TextView priceView;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 item, 0x2 title, 0x4 action handler, 0x8 favorite, 0x10 full rebind. Bits 0x20 to
     * 0x100 are only set on the local copy in executeBindings.
     */
    private long dirtyFlags = -1;
    public ItemDetailBinding4(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root layout, 1 icon, 2 text, 3 the LinearLayout stored as root, 4
        // distance text, 5 subtitle text, 6 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIds));
    }
    private ItemDetailBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (View) bindings[6]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.root.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[4];
        this.nameView.setTag(null);
        this.priceView = (TextView) bindings[5];
        this.priceView.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // One listener object, tagged with id 1, routes clicks to onItemClick; it is attached
        // once, on the full rebind.
        clickListener = new ClickListener(this, 1);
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
                // 16 is 0x10, the only bit that attaches the click listener, and it overlaps every
                // other mask tested (0x11, 0x13, 0x18).
                dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change needs a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (49 == variableId) {
            setItem((TypeaheadItem) variable);
            return true;
        }
        if (68 == variableId) {
            setTitle((String) variable);
            return true;
        }
        if (31 == variableId) {
            setActionHandler((ShortcutListener) variable);
            return true;
        }
        if (76 == variableId) {
            setFavorite((Boolean) variable);
            return true;
        }
        return false;
    }
    public void setActionHandler(@Nullable ShortcutListener actionHandler) {
        // Stored without any view refresh: the 0x4 bit matches no mask, and onItemClick reads the
        // field at click time.
        super.itemFlags = actionHandler;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(@Nullable TypeaheadItem item) {
        super.itemState = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setTitle(@Nullable String title) {
        super.label = title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    public void setFavorite(boolean favorite) {
        super.selected = favorite;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemHasPrice = false;
        String itemPrice = null;
        String itemText = null;
        int favoriteColor = 0;
        boolean itemValid = false;
        boolean rowVisible = false;
        Drawable itemIcon = null;
        TypeaheadItem item = itemState;
        String title = label;
        boolean favorite = selected;
        String itemDistanceText = null;

        // 0x11: a new item or a full rebind reloads the subtitle, distance text and icon.
        if ((dirtyFlags & 0x11L) != 0) {

                if (item != null) {
                    // read item.subtitle
                    itemPrice = item.getSubtitle();
                    // read item.distanceText
                    itemDistanceText = item.getDistanceText();
                    // read item.icon
                    itemIcon = item.getIcon();
                }
                // read item.subtitle != null
                itemHasPrice = (itemPrice) != (null);
                // read item.distanceText != null
                itemValid = (itemDistanceText) != (null);
            if((dirtyFlags & 0x11L) != 0) {
                if(itemValid) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // 0x13 also admits the title bit, since title and item.text feed the same view.
        if ((dirtyFlags & 0x13L) != 0) {

                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                }
        }

        if ((dirtyFlags & 0x18L) != 0) {
                if((dirtyFlags & 0x18L) != 0) {
                    if(favorite) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Example: favorite true picks the accent color and false picks the secondary text
                // color; the color goes to nameView, which shows the distance text.
                favoriteColor = getColorFromResource(this.nameView, (favorite) ? (ColorResources.accent) : (ColorResources.textSecondary));
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // the row shows when either the distance or the subtitle is present
            rowVisible = itemValid ? true : itemHasPrice;
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Each text view is shown only when its own value is non-null, inside a row that is
            // hidden when both are null.
            ViewExtensionsKt.setVisibleOrGone(this.root, rowVisible);
            ImageViewBindingAdapter.setImageDrawable(this.icon, itemIcon);
            TextViewBindingAdapter.setText(this.nameView, itemDistanceText);
            ViewExtensionsKt.setVisibleOrGone(this.nameView, itemValid);
            TextViewBindingAdapter.setText(this.priceView, itemPrice);
            ViewExtensionsKt.setVisibleOrGone(this.priceView, itemHasPrice);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            ViewExtensionsKt.setClickListener(this.rootLayout, this.clickListener, null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.nameView.setTextColor(favoriteColor);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs on item or title changes; the accent color is resolved again each pass.
            TextViewUtilsKt.setHighlightedText(this.text, itemText, title, getColorFromResource(this.text, ColorResources.accent), true);
        }
    }

    @Override
    public final void onItemClick(int titleRes, View view) {
        ShortcutListener actionHandler = itemFlags;
        TypeaheadItem item = itemState;
        // Both the handler and the item must be set at click time; otherwise the click does
        // nothing.
        if (((actionHandler) != (null)) && ((item) != (null))) {
            // read item.typeahead
            actionHandler.onTypeaheadClicked(item.getTypeahead());
        }
    }
}
