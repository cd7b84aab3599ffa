/*
 * Binds a clip card (ClipItem.Card), its list position and a PostCurationListener to a card layout
 * with a title, a geotag subtitle, a provider member list, a thumbnail and a player view found by
 * id. The setters store into the inherited fields viewModel, countValue and imageLoader, set a
 * dirty bit and request a rebind. The item's timestamp is an ObservableLong registered as local
 * field 0, so its ticks arrive through onFieldChange and set bit 0x1 without any setter call.
 * executeBindings takes and clears the flags, reads only the properties whose bits are dirty,
 * applies them to the views, and wires the clicks only on a full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableLong;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import app.actions.PostCurationListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import app.clip.ui.ClipProviderUiModel;
import com.telretec.triple.api.model.response.NamedGeotag;
import com.telretec.triple.view.widget.ClipMemberListView;
import app.feature.image.ClipMemberListViewKt;
import app.playback.ClipBindingAdaptersKt;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import resources.ThemeResources;
import app.servicemain.ClipItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.List;

public class ClipItemBinding extends ClipMemberBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The player view has an id but no binding expression, so it is mapped to slot 5 here.
        // That is why mapBindings is called with an array size of 6.
        sViewsWithIds.put(ViewIds.clipPlayerView, 5);
    }
    // dirty flag bits: 0x1 item timestamp, 0x2 item, 0x4 position, 0x8 listener, 0x10 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardView cardView;
    // listeners
    private final View.OnClickListener callbackOne;
    private final View.OnClickListener callbackTwo;

    public ClipItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ClipItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one local observable field, the item timestamp that executeBindings
        // registers at index 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ClipMemberListView) bindings[2]
            , (PlayerView) bindings[5]
            , (ImageView) bindings[1]
            );
        // titleView, subtitleView, memberListView and thumbnailView are base-class fields filled
        // from the bindings array passed to super. Their lookup tags are cleared here.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.memberListView.setTag(null);
        this.thumbnailView.setTag(null);
        setRootTag(root);
        // listeners
        callbackOne = new ClickListener(this, 1);
        // The source ids 1 and 2 come back to onItemClick and identify whether the card or the
        // thumbnail was clicked.
        callbackTwo = new ClickListener(this, 2);
        // mDirtyFlags begins at -1, and invalidateAll resets it to the full-rebind bit so the
        // first pass binds every view and wires both clicks.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 16 is 0x10. Both masks in executeBindings (0x13 and 0x12) include 0x10, so a full
            // rebind refreshes every data-driven view as well as the click wiring.
            mDirtyFlags = 16;
        }
        requestRebind();
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // item
        ClipItem.Card item = viewModel;
        // listener
        PostCurationListener listener = imageLoader;
        // listener != null
        boolean listenerNotEqualTrue = false;
        // position
        Integer position = countValue;

        // Source 2 (thumbnail) and source 1 (card) make the same onClipClick call. The position is
        // an Integer and may be null if setPosition was never called.
        switch(sourceId) {
            case 2: {

                // listener != null
                listenerNotEqualTrue = (listener) != (null);
                if (listenerNotEqualTrue) {
                    // listener.onClipClick(item, position)
                    listener.onClipClick(item, position);
                }
                break;
            }
            case 1: {

                // listener != null
                listenerNotEqualTrue = (listener) != (null);
                if (listenerNotEqualTrue) {
                    // listener.onClipClick(item, position)
                    listener.onClipClick(item, position);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 49 sets the item, 64 sets the position and 31 sets the listener. Unknown ids
            // return false.
            case 49: {
                setItem((ClipItem.Card) variable);
                return true;
            }
            case 64: {
                setPosition((Integer) variable);
                return true;
            }
            case 31: {
                setListener((PostCurationListener) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }
    public void setListener(@Nullable PostCurationListener Listener) {
        // The listener is stored in imageLoader and marked with bit 0x8. No binding mask tests
        // 0x8, so the listener is only read when a click happens.
        this.imageLoader = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setItem(@Nullable ClipItem.Card item) {
        this.viewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer position) {
        // The position is kept in countValue under bit 0x4. It is read only by the click handler,
        // never by executeBindings.
        this.countValue = position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the item timestamp, is registered, so any other index is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onItemMembersChanged((ObservableLong) object, fieldId);
    }
    private boolean onItemMembersChanged(ObservableLong itemTimestamp, int fieldId) {
        // field id 0 stands for any change of the observable
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // item
        ClipItem.Card item = viewModel;
        // item.getGeotags()
        List<NamedGeotag> itemGeotags;
        // item.getTitle()
        String itemTitle;
        // item.getProvider()
        ClipProviderUiModel itemProvider;
        // item.getImageUrl()
        String itemImageUrl;
        // item.isActive()
        boolean itemIsActive;
        // item.getTimestamp().get()
        long itemTimestampValue;

        // 0x13 covers timestamp, item and full rebind. For example, a timestamp-only tick gives
        // dirtyFlags 0x1: this block runs, but the 0x12 test below fails, so only the subtitle is
        // refreshed.
        if ((dirtyFlags & 0x13L) != 0) {
            // item.getTimestamp()
            ObservableLong itemTimestamp;
            if (item != null) {
                // read item.getTimestamp()
                itemTimestamp = item.getTimestamp();
                // read item.getGeotags()
                itemGeotags = item.getGeotags();
                // read item.isActive()
                itemIsActive = item.isActive();
            } else {
                itemIsActive = false;
                itemTimestamp = null;
                itemGeotags = null;
            }
            // Registering the current item's timestamp moves observation to the new ObservableLong
            // when the item changes. A null item passes null here.
            updateRegistration(0, itemTimestamp);

            // read itemTimestamp.get()
            itemTimestampValue = itemTimestamp != null ? itemTimestamp.get() : 0L;
            // Title, image URL and provider are re-read only when the item or the full-rebind bit
            // is set. A timestamp-only change leaves them null locally, and they are not applied.
            if ((dirtyFlags & 0x12L) != 0 && item != null) {
                // read item.getTitle()
                itemTitle = item.getTitle();
                // read item.getImageUrl()
                itemImageUrl = item.getImageUrl();
                // read item.getProvider()
                itemProvider = item.getProvider();
            } else {
                itemProvider = null;
                itemTitle = null;
                itemImageUrl = null;
            }
        } else {
            // These defaults are never applied, because every binding block below is guarded by a
            // mask that failed here.
            itemTimestampValue = 0L;
            itemIsActive = false;
            itemProvider = null;
            itemTitle = null;
            itemGeotags = null;
            itemImageUrl = null;
        }

        // 0x12 means the item changed or a full rebind is under way, so the text, provider and
        // thumbnail are refreshed together.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, itemTitle);
            ClipMemberListViewKt.setProvider(this.memberListView, itemProvider);
            // The thumbnail is loaded with its corners rounded to the cardRadius dimension. All
            // other loader options are left null apart from the true flag.
            ImageViewBindingAdapterKt.loadImage(this.thumbnailView, itemImageUrl, null, null, null, null, null, null, null, null, true, null, this.thumbnailView.getResources().getDimension(DimenRes.cardRadius), null, null, null, null, null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The subtitle combines geotags, the timestamp value and the active state. This call
            // passes false as its fourth argument.
            ClipBindingAdaptersKt.setGeotagsText(this.subtitleView, itemGeotags, itemTimestampValue, false, itemIsActive);
        }
        // The ripple background and both click listeners are applied only on a full rebind,
        // because they do not depend on any variable.
        if ((dirtyFlags & 0x10L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.cardView, ThemeResources.getDrawable(this.cardView.getContext(), DrawableResources.clipCardBackground), this.cardView.getResources().getDimension(DimenRes.cardRadius), null, null);
            ViewExtensionsKt.setClickListener(this.cardView, this.callbackOne, null);
            ViewExtensionsKt.setClickListener(this.thumbnailView, this.callbackTwo, null);
        }
    }
}
