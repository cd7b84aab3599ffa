/*
 * Concrete data binding for a user profile row. setUser and setUserHandler store a User and an
 * ItemSelectListener, and executeBindings shows the user's name, photo and mileage badge image.
 * Three ClickListener instances, created once and attached on a full rebind, funnel into
 * onItemClick, which dispatches by callback id to the listener with the current user. Nothing is
 * observed (local field count 0), so only the setters and invalidateAll schedule work, through a
 * dirty-bit long guarded by the instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.telretec.triple.api.model.response.Mileage;
import com.telretec.triple.api.model.response.User;

import app.click.ClickListener;
import app.listener.ItemSelectListener;
import app.di2.ViewIds;

public class UserProfileBinding5 extends UserProfileBinding4 implements ClickListener.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Puts the view with ViewIds.profileView at slot 5, which the constructor passes to the
        // superclass as its first, plain View argument.
        sViewsWithIds.put(ViewIds.profileView, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout profileLayout;
    @NonNull
    private final android.widget.ImageView badgeImage;
    // listeners
    private final android.view.View.OnClickListener followClickListener;
    private final android.view.View.OnClickListener profileClickListener;
    private final android.view.View.OnClickListener editClickListener;

    public UserProfileBinding5(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (com.telretec.triple.view.widget.UserProfileImageView) bindings[2]
            );
        this.profileLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.profileLayout.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[3];
        this.badgeImage.setTag(null);
        this.nameText.setTag(null);
        this.imageContainer.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // listeners
        followClickListener = new ClickListener(this, 3);
        profileClickListener = new ClickListener(this, 2);
        editClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observables are registered, so there is no field to react to.
        return false;
    }

    /**
     * Handlers read the fields at click time, so a listener set later applies without a rebind. Id
     * 1 (profile layout) calls onSelect, id 2 (image container) calls onAdd and id 3 (name text)
     * calls onRemove. With no listener the click is ignored, and a null user is passed as is.
     */
    @Override
    public final void onItemClick(int callbackId, android.view.View view) {
        User user = this.user;
        ItemSelectListener profileViewModel = profileModel;

        switch(callbackId) {
            case 1: {
                if (profileViewModel != null) {
                    profileViewModel.onSelect(user);
                }
                break;
            }
            case 2: {
                if (profileViewModel != null) {
                    profileViewModel.onAdd(user);
                }
                break;
            }
            case 3: {
                if (profileViewModel != null) {
                    profileViewModel.onRemove(user);
                }
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            case 31 :
                setUserHandler((ItemSelectListener) variable);
                return true;
            case 58 :
                setUser((User) variable);
                return true;
        }
        return false;
    }

    public void setUserHandler(ItemSelectListener viewModel) {
        this.profileModel = viewModel;
        synchronized(this) {
            // No mask in executeBindings includes bit 1, since the listener is only read in
            // onItemClick.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void setUser(User user) {
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String userName = null;
        Mileage userMileage = null;
        java.lang.String userPhoto = null;
        User user = this.user;
        java.lang.String userMileageBadgeUrl = null;
        java.lang.String badgeImageUrl = null;
        boolean userMileageIsNull = false;

        // 0x5 is bits 0 and 2, meaning a new user or a full rebind; a null user leaves name, photo
        // and mileage null.
        if ((dirtyFlags & 0x5L) != 0) {
            if (user != null) {
                userName = user.getName();
                userPhoto = user.getPhoto();
                userMileage = user.getMileage();
            }
            // Bits 3 and 4 are set only on this local copy and never stored back; they decide
            // whether the badge URL is read below.
            userMileageIsNull = userMileage == null;

            // bit 4 or bit 3 decides whether the badge url is read
            if (userMileageIsNull) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // For example, a mileage whose badge URL is u yields badgeImageUrl u, while a user without
        // mileage skips this read and yields null.
        if ((dirtyFlags & 0x8L) != 0) {
            if (userMileage != null) {
                userMileageBadgeUrl = userMileage.getBadgeUrl();
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            badgeImageUrl = userMileageIsNull ? null : userMileageBadgeUrl;
        }
        // Only on a full rebind (bit 2): the three click listeners are attached once, and the
        // profile layout, the name text and the image container each get their own callback id.
        if ((dirtyFlags & 0x4L) != 0) {
            app.binding.ViewExtensionsKt.setClickListener(this.profileLayout, this.editClickListener, null);
            app.binding.ViewExtensionsKt.setClickListener(this.nameText, this.followClickListener, null);
            app.binding.ViewExtensionsKt.setClickListener(this.imageContainer, this.profileClickListener, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs on every user change, so a user without a badge still passes null to the badge
            // loader rather than skipping the call.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.badgeImage, badgeImageUrl, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
            // Same loader for the photo, differing only in a Boolean.TRUE argument whose effect is
            // defined by ImageViewBindingAdapterKt.
            app.binding.ImageViewBindingAdapterKt.loadImage(this.profileImage, userPhoto, null, null, null, null, null, null, null, null, Boolean.TRUE, null, null, null, null,
                    null, null, null);
        }
    }
    // bits 0-1: variables, bit 2: one-time bindings, bits 3-4: badge url branch
    private  long dirtyFlags = 0xffffffffffffffffL;
}
