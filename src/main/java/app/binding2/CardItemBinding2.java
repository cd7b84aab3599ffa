/*
 * Binds one recommendation card. Seven text and image views show ObservableField<String> values
 * read from a FlightRecommendation. A click on the card root is forwarded to a
 * RecommendationListener along with the item and an Integer position. Setters store a variable,
 * raise its bit in mDirtyFlags and request a rebind, and onFieldChange raises the bit of whichever
 * of the seven registered fields changed. executeBindings takes and clears the bits under the
 * lock, re-reads only the values behind set bits and writes them into views. The listener and
 * position are shown in no view; onItemClick reads them at click time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemBinding2 extends BaseProfileBinding 
        implements app.click.ClickListener.ClickCallback {

    /**
     * There are no included layouts and no id-only views, so all eight entries that mapBindings
     * returns are bound views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * This single listener is built once in the constructor and attached to the card root during a
     * full bind; its callback lands in onItemClick.
     */
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks root for the eight bound views, and the private constructor receives them
     * as an array indexed 0 to 7.
     */
    public CardItemBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed to super is the number of observable slots, matching cases 0 to 6 in
     * onFieldChange and the updateRegistration calls in executeBindings.
     */
    private CardItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        // Each bound view's tag is cleared once mapBindings has located it; setRootTag below then
        // tags the root with this binding.
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        // Element 0 is the card root. It is kept privately because only the click listener is
        // bound to it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.thumbView.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.statusText.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        // This is assigned before invalidateAll, so the final field already holds the listener
        // when the first executeBindings attaches it.
        mCallback2 = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces all bits with flag 10 alone. Every mask in executeBindings includes 0x400, so this
     * forces every block to run. The field's all-ones start value is also overwritten here, from
     * the constructor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set, that is, until executeBindings has consumed the pending
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable by its id: 49 is the item, 64 the position and 31 the listener. Any other
     * id stores nothing and returns false. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (49 == variableId) {
            setItem((app.feature.selection.Recommendation2.FlightRecommendation) variable);
        }
        else if (64 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (31 == variableId) {
            setViewModel((app.feature.selection.RecommendationListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener in profileModel and raises 0x200. No mask in executeBindings contains
     * 0x200, so no view changes; the value matters only when onItemClick reads it.
     */
    public void setViewModel(app.feature.selection.RecommendationListener ViewModel) {
        this.profileModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    /**
     * Stores the item in headerModel and raises 0x80, which is in every field mask. The next bind
     * therefore re-reads all seven fields from the new item and moves all seven registrations onto
     * its observables.
     */
    public void setItem(app.feature.selection.Recommendation2.FlightRecommendation Item) {
        this.headerModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /**
     * Stores the position in colorRes. Like 0x200, bit 0x100 is tested nowhere in executeBindings,
     * so the position only reaches onItemClick.
     */
    public void setPosition(java.lang.Integer Position) {
        this.colorRes = Position;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration, from 0 for labelText through 6 for
     * nameText. Returning true makes the base class request a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemLabelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemIconUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemThumbUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeItemDateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemCountText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeItemNameText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change an ObservableField reports on set. Any other id returns
     * false, so no rebind follows. The six handlers below differ only in the bit they raise.
     */
    private boolean onChangeItemLabelText(androidx.databinding.ObservableField<java.lang.String> ItemLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemIconUrl(androidx.databinding.ObservableField<java.lang.String> ItemIconUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemThumbUrl(androidx.databinding.ObservableField<java.lang.String> ItemThumbUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemDateText(androidx.databinding.ObservableField<java.lang.String> ItemDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemCountText(androidx.databinding.ObservableField<java.lang.String> ItemCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemStatusText(androidx.databinding.ObservableField<java.lang.String> ItemStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemNameText(androidx.databinding.ObservableField<java.lang.String> ItemNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen in one locked step. A change arriving while views are
        // being updated therefore sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemIconUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemNameText = null;
        java.lang.String itemNameTextGet = null;
        java.lang.String itemThumbUrlGet = null;
        // headerModel is read once into a local, so all seven field reads below come from the same
        // item.
        app.feature.selection.Recommendation2.FlightRecommendation item = headerModel;
        androidx.databinding.ObservableField<java.lang.String> itemLabelText = null;
        androidx.databinding.ObservableField<java.lang.String> itemThumbUrl = null;
        androidx.databinding.ObservableField<java.lang.String> itemDateText = null;
        java.lang.String itemLabelTextGet = null;
        boolean javaLangStringItemIconUrlGetNull = false;
        java.lang.String itemDateTextGet = null;
        java.lang.String itemCountTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> itemIconUrl = null;
        androidx.databinding.ObservableField<java.lang.String> itemCountText = null;
        androidx.databinding.ObservableField<java.lang.String> itemStatusText = null;
        java.lang.String itemStatusTextGet = null;

        // 0x4ff covers flag 10, flag 7 and bits 0 to 6. When only 0x100 or 0x200 are set, nothing
        // is read or applied.
        if ((dirtyFlags & 0x4ffL) != 0) {

            // Each block's mask is flag 10 plus the item bit plus one field bit; for labelText,
            // 0x481 = 0x400 | 0x80 | 0x1. With a null item the field stays null and the label gets
            // null text.
            if ((dirtyFlags & 0x481L) != 0) {

                    if (item != null) {
                        // read Item.labelText
                        itemLabelText = item.getDepartureSummary();
                    }
                    // Moves slot 0 onto the field just read, dropping the listener on a previous
                    // item's field. Passing null when the item is null leaves the slot
                    // unregistered.
                    updateRegistration(0, itemLabelText);

                    if((dirtyFlags & 0x481L) != 0) {
                    if (itemLabelText != null) {
                        // read Item.labelText.get()
                        itemLabelTextGet = itemLabelText.get();
                    }
                }
            }
            if ((dirtyFlags & 0x482L) != 0) {

                    if (item != null) {
                        // read Item.iconUrl
                        itemIconUrl = item.getArrivalAirline();
                    }
                    // Slot 1 tracks the icon URL. The null check below feeds both the icon's
                    // visibility and the image load.
                    updateRegistration(1, itemIconUrl);

                    if((dirtyFlags & 0x482L) != 0) {
                    if (itemIconUrl != null) {
                        // read Item.iconUrl.get()
                        itemIconUrlGet = itemIconUrl.get();
                    }

                        // read !(Item.iconUrl.get() == null)
                        javaLangStringItemIconUrlGetNull = !((itemIconUrlGet) == (null));
                }
            }
            // Slots 2 to 6 follow the same pattern: thumbUrl through getDepartureAirline, dateText
            // through getAmountText, countText through getDepartureSchedule, statusText through
            // getTagsText and nameText through getArrivalSchedule.
            if ((dirtyFlags & 0x484L) != 0) {

                    if (item != null) {
                        // read Item.thumbUrl
                        itemThumbUrl = item.getDepartureAirline();
                    }
                    updateRegistration(2, itemThumbUrl);

                    if((dirtyFlags & 0x484L) != 0) {
                    if (itemThumbUrl != null) {
                        // read Item.thumbUrl.get()
                        itemThumbUrlGet = itemThumbUrl.get();
                    }
                }
            }
            if ((dirtyFlags & 0x488L) != 0) {

                    if (item != null) {
                        // read Item.dateText
                        itemDateText = item.getAmountText();
                    }
                    updateRegistration(3, itemDateText);

                    if((dirtyFlags & 0x488L) != 0) {
                    if (itemDateText != null) {
                        // read Item.dateText.get()
                        itemDateTextGet = itemDateText.get();
                    }
                }
            }
            if ((dirtyFlags & 0x490L) != 0) {

                    if (item != null) {
                        // read Item.countText
                        itemCountText = item.getDepartureSchedule();
                    }
                    updateRegistration(4, itemCountText);

                    if((dirtyFlags & 0x490L) != 0) {
                    if (itemCountText != null) {
                        // read Item.countText.get()
                        itemCountTextGet = itemCountText.get();
                    }
                }
            }
            if ((dirtyFlags & 0x4a0L) != 0) {

                    if (item != null) {
                        // read Item.statusText
                        itemStatusText = item.getTagsText();
                    }
                    updateRegistration(5, itemStatusText);

                    if((dirtyFlags & 0x4a0L) != 0) {
                    if (itemStatusText != null) {
                        // read Item.statusText.get()
                        itemStatusTextGet = itemStatusText.get();
                    }
                }
            }
            if ((dirtyFlags & 0x4c0L) != 0) {

                    if (item != null) {
                        // read Item.nameText
                        itemNameText = item.getArrivalSchedule();
                    }
                    updateRegistration(6, itemNameText);

                    if((dirtyFlags & 0x4c0L) != 0) {
                    if (itemNameText != null) {
                        // read Item.nameText.get()
                        itemNameTextGet = itemNameText.get();
                    }
                }
            }
        }
        // Each view is written only when its own mask matches, so a change to one field touches
        // only that field's view.
        if ((dirtyFlags & 0x482L) != 0) {
            // A null URL, whether from a null item, a null field or a null value, hides the icon.
            // Any non-null string, even an empty one, shows it.
            ViewExtensionsKt.setVisibleOrGone(this.iconView, javaLangStringItemIconUrlGetNull);
            // Only the URL is supplied; every other loadImage argument is null.
            ImageViewBindingAdapterKt.loadImage(this.iconView, itemIconUrlGet, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, itemNameTextGet);
        }
        // The click listener depends on no variable, so it is attached only on a full invalidation
        // (flag 10) and not on later item changes.
        if ((dirtyFlags & 0x400L) != 0) {
            ViewExtensionsKt.setClickListener(this.mboundView0, mCallback2, null);
        }
        if ((dirtyFlags & 0x484L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.thumbView, itemThumbUrlGet, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x490L) != 0) {
            TextViewBindingAdapter.setText(this.countText, itemCountTextGet);
        }
        if ((dirtyFlags & 0x488L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, itemDateTextGet);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, itemStatusTextGet);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, itemLabelTextGet);
        }
    }

    /**
     * Neither callback argument is used. The listener, item and position are copied to locals, and
     * the listener is called only when it is non-null. The item and position are passed as they
     * are and may be null.
     */
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
            app.feature.selection.Recommendation2.FlightRecommendation Item = null;
            boolean viewModelJavaLangObjectNull = false;
            app.feature.selection.RecommendationListener viewModel = null;
            java.lang.Integer Position = null;

        viewModel = this.profileModel;
        Item = this.headerModel;
        Position = this.colorRes;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // For example, after setItem(r) and setViewModel(l) with no setPosition, a click calls
            // l.onItemClick(r, null).
            viewModel.onItemClick(Item, Position);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item.labelText
        flag 1 (0x2L): Item.iconUrl
        flag 2 (0x4L): Item.thumbUrl
        flag 3 (0x8L): Item.dateText
        flag 4 (0x10L): Item.countText
        flag 5 (0x20L): Item.statusText
        flag 6 (0x40L): Item.nameText
        flag 7 (0x80L): Item
        flag 8 (0x100L): position
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
