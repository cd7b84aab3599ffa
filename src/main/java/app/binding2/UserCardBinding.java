/*
 * Fills a clip card with a title, description, profile image and thumbnail from an ad card item,
 * and forwards taps on the card or its thumbnail to a listener together with the item and an
 * integer id. Three setters store their value, set a dirty bit and request a rebind;
 * executeBindings consumes the bits under the lock and rebinds text and images when the item
 * changed or the binding was invalidated. The listener and the id are read when a tap happens, so
 * changing them leaves every view as it is. Background, ripple and listeners are applied on full
 * invalidation alone.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import com.telretec.triple.view.widget.UserProfileImageView;

import app.actions.PostCurationListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import resources.ThemeResources;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import app.servicemain.ClipItem;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * setUserHandler, setUserItem and setUserId store into the inherited fields videoInfo, userInfo
 * and badgeCount, and onItemClick reads those same fields back.
 */
public class UserCardBinding extends VideoProfileBinding implements ClickListener.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The player view and label are found by view id into slots 5 and 6; slots 0 to 4 come
        // from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.playerView, 5);
        sViewsWithIds.put(ViewIds.labelText, 6);
    }
    // views
    @NonNull
    private final CardView userCard;
    // listeners
    private final View.OnClickListener cardClickListener;
    private final View.OnClickListener mediaClickListener;
    // bits of the bindings that still have to run
    private long mDirtyFlags = -1;

    public UserCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the card, 1 to 4 the tagged image and text views, 5 and 6 the views
        // found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (UserProfileImageView) bindings[2]
            , (TextView) bindings[3]
            , (PlayerView) bindings[5]
            , (ImageView) bindings[1]
            );
        this.timeText.setTag(null);
        this.userCard = (CardView) bindings[0];
        this.userCard.setTag(null);
        this.profileImage.setTag(null);
        this.descriptionText.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // listeners
        this.cardClickListener = new ClickListener(this, 1);
        this.mediaClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Bits are 0x1 user item set, 0x2 user id set, 0x4 handler set, 0x8 full rebind.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                PostCurationListener userHandler = this.videoInfo;
                ClipItem.AdCard userItem = this.userInfo;
                // The id is a boxed Integer and is passed on even when null.
                Integer userId = this.badgeCount;
                // A null handler makes either tap do nothing.
                if ((userHandler) != (null)) {
                    userHandler.onClipClick(userItem, userId);
                }
                break;
            }
            case 2: {
                PostCurationListener userHandler1 = this.videoInfo;
                ClipItem.AdCard userItem1 = this.userInfo;
                Integer userId1 = this.badgeCount;
                if ((userHandler1) != (null)) {
                    userHandler1.onClipClick(userItem1, userId1);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An id other than 49, 64 or 31 returns false, so the caller knows this layout has no such
        // variable.
        if (49 == variableId) {
            setUserItem((ClipItem.AdCard) variable);
        }
        else if (64 == variableId) {
            setUserId((Integer) variable);
        }
        else if (31 == variableId) {
            setUserHandler((PostCurationListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    public void setUserHandler(PostCurationListener UserHandler) {

        this.videoInfo = UserHandler;

        synchronized(this) {
            // Bit 0x4 is in no mask in executeBindings; the handler is only used on the next tap.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    public void setUserItem(ClipItem.AdCard UserItem) {

        this.userInfo = UserItem;

        synchronized(this) {
            // Bit 0x1 matches mask 0x9, so all text and images are rebound on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setUserId(Integer UserId) {

        this.badgeCount = UserId;

        synchronized(this) {
            // Bit 0x2 is in no mask either; the id is read at tap time and never shown.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock keeps bits from a concurrent setter for the
            // following pass.
            mDirtyFlags = 0;
        }
        ClipItem.AdCard userItem = this.userInfo;
        String userItemTitle = null;
        String userItemDescription = null;
        String userItemProfileImage = null;
        String userItemThumbnail = null;

        // Example: setUserItem sets 0x1, and 0x1 & 0x9 is nonzero, so the four strings are read; a
        // null item leaves them all null, and the nulls are still passed to the views.
        if ((dirtyFlags & 0x9L) != 0) {
            if (userItem != null) {
                userItemDescription = userItem.getDescription();
                userItemTitle = userItem.getTitle();
                userItemProfileImage = userItem.getProfileImage();
                userItemThumbnail = userItem.getThumbnail();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, userItemTitle);
            // The profile image is loaded from its URL with every option null; the thumbnail also
            // passes TRUE and the card corner radius in two option positions.
            ImageViewBindingAdapterKt.loadImage(this.profileImage, userItemProfileImage, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            TextViewBindingAdapter.setText(this.descriptionText, userItemDescription);
            ImageViewBindingAdapterKt.loadImage(this.thumbnailImage, userItemThumbnail, null, null, null, null, null, null, null, null, Boolean.TRUE, null, this.thumbnailImage.getResources().getDimension(DimenRes.cardCornerRadius), null, null, null, null, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The card background drawable, ripple and corner radius use the same radius dimension
            // as the thumbnail, and both listeners are attached on a full rebind alone.
            ViewExtensionsKt.setRippleBackground(this.userCard, ThemeResources.getDrawable(this.userCard.getContext(), DrawableResources.cardBackground), this.userCard.getResources().getDimension(DimenRes.cardCornerRadius), null, null);
            ViewExtensionsKt.setClickListener(this.userCard, cardClickListener, null);
            ViewExtensionsKt.setClickListener(this.thumbnailImage, mediaClickListener, null);
        }
    }
}
