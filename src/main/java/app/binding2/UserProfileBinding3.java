/*
 * Binds a user profile row. A profile photo and a badge image load from observable URLs, the
 * observable name goes to subtitleText, nameText gets a summary of the profile, and a root click
 * reports the profile to a listener. The listener and profile arrive through setVariable (ids 31
 * and 97), and three ObservableField<String> values are watched in local field slots 0 to 2. Bits
 * 0x1, 0x2 and 0x4 mark changes in those slots, 0x8 the listener, 0x10 the profile and 0x20 a full
 * invalidation. executeBindings refreshes only the views whose mask meets the pending bits.
 */
package app.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.UserProfileImageView;

import app.click.ClickListener;

public class UserProfileBinding3 extends UserProfileBaseBinding implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout4;
    @NonNull
    private final ImageView avatarImage;
    // listeners
    private final android.view.View.OnClickListener clickListener;

    public UserProfileBinding3(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 is the root, slot 1 the base's profile image, slot 2 the badge
        // ImageView, and slots 3 and 4 are TextViews handed to the base.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots are reserved, one per watched ObservableField.
        super(bindingComponent, root, 3
            , (UserProfileImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout4 = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.avatarImage = (ImageView) bindings[2];
        this.avatarImage.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new app.click.ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask below, so a full invalidation re-reads all three fields,
                // reloads both images and reapplies the background and click listener.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (31 == variableId) {
                bindProfile((app.feature.item.UserProfileListener) variable);
            }
            else if (97 == variableId) {
                bindUserInfo((app.feature.item.UserProfile) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void bindProfile(@Nullable app.feature.item.UserProfileListener EventHandler) {
        this.userItem = EventHandler;
        synchronized(this) {
            // Bit 0x8 is in no executeBindings mask; the listener is read only in onItemClick.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void bindUserInfo(@Nullable app.feature.item.UserProfile UserItem) {
        this.userProfile = UserItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    /**
     * Handles slot 0, which executeBindings fills with the photo URL field. A fieldId of 0 sets
     * bit 0x1, which reloads only profileImage.
     */
    private boolean onChangeNameName(ObservableField<java.lang.String> NameName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds the badge URL field; bit 0x2 reloads only avatarImage.
     */
    private boolean onChangeNameCountText(ObservableField<java.lang.String> NameCountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds the name field; bit 0x4 resets only the subtitleText text.
     */
    private boolean onChangeNameTextText(ObservableField<java.lang.String> NameTextText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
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
        java.lang.String nameNameTextTextGet = null;
        java.lang.String nameCountTextGet = null;
        ObservableField<java.lang.String> nameCountText = null;
        ObservableField<java.lang.String> nameNameTextText = null;
        boolean userItemSubtitleCentered = false;
        ObservableField<java.lang.String> nameName = null;
        java.lang.String nameNameGet = null;
        app.feature.item.UserProfile userItem = this.userProfile;

        // 0x37 covers the three field bits, the profile bit and the full bit; the listener bit 0x8
        // alone skips every read.
        if ((dirtyFlags & 0x37L) != 0) {
                if ((dirtyFlags & 0x30L) != 0) {
                    if (userItem != null) {
                        // read userItem.subtitleCentered
                        userItemSubtitleCentered = userItem.isUnregistered();
                    }
                }

                // Each block re-reads its field from the profile, moves the slot's listener onto
                // it with updateRegistration, then reads the current string. With a null profile
                // the slot gets null and stops observing the previous field.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (userItem != null) {
                            // read userItem.profileImageUrl
                            nameNameTextText = userItem.getPhotoUrl();
                        }

                        updateRegistration(0, nameNameTextText);

                        if (nameNameTextText != null) {
                            // read userItem.profileImageUrl.get()
                            nameNameTextTextGet = nameNameTextText.get();
                        }
                }

                // Example: a pending 0x2 alone passes this 0x32 mask but fails 0x31 and 0x34, so
                // only the badge image is reloaded.
                if ((dirtyFlags & 0x32L) != 0) {
                        if (userItem != null) {
                            // read userItem.avatarImageUrl
                            nameCountText = userItem.getMileageBadgeUrl();
                        }

                        updateRegistration(1, nameCountText);

                        if (nameCountText != null) {
                            // read userItem.avatarImageUrl.get()
                            nameCountTextGet = nameCountText.get();
                        }
                }

                if ((dirtyFlags & 0x34L) != 0) {
                        if (userItem != null) {
                            // read userItem.subtitle
                            nameName = userItem.getName();
                        }

                        updateRegistration(2, nameName);

                        if (nameName != null) {
                            // read userItem.subtitle.get()
                            nameNameGet = nameName.get();
                        }
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The background drawable, corner radius and click listener use no variable, so they
            // are set only on a full invalidation.
            app.binding.ViewExtensionsKt.setRippleBackground(this.rootLayout4, resources.ThemeResources.getDrawable(this.rootLayout4.getContext(), app.di2.DrawableResources.profileBackground), this.rootLayout4.getResources().getDimension(app.di2.DimenRes.profileCornerRadius), null, null);
            app.binding.ViewExtensionsKt.setClickListener(this.rootLayout4, this.clickListener, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            app.binding.ImageViewBindingAdapterKt.loadImage(this.avatarImage, nameCountTextGet, null, null, null, null, null, null, null, null, ((java.lang.Boolean)(true)), null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            app.binding.ImageViewBindingAdapterKt.loadImage(this.profileImage, nameNameTextTextGet, null, null, null, null, null, null, null, null, ((java.lang.Boolean)(true)), null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The summary and the centering flag come from the profile object itself. They follow
            // profile replacement (0x10) but not field changes, and centering is false when the
            // profile is null.
            app.feature.item.UserProfileTextKt.setProfileSummary(this.nameText, userItem);
            app.binding.ViewExtensionsKt.setCenterVertical(this.subtitleText, userItemSubtitleCentered);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The text here changes on the name field alone, while this view's centering is set in
            // the 0x30 block above.
            TextViewBindingAdapter.setText(this.subtitleText, nameNameGet);
        }
    }

    @Override
    public final void onItemClick(int lastCallbackId, android.view.View callbackArg_0) {
        app.feature.item.UserProfileListener userProfile = this.userItem;
        app.feature.item.UserProfile userItem = this.userProfile;

        if (userProfile != null) {
            userProfile.onUserProfileClick(userItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration calls in executeBindings, or a
        // field change would mark the wrong views dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeNameName((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeNameCountText((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNameTextText((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

}
