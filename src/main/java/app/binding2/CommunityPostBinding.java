/*
 * Binds a community post UI model to a card showing an image, a title, content text, a
 * trip-snapshot date, the author's name and photo, and a label view shown only while a trip is in
 * progress. Setters for the item, position and listener store into the inherited fields
 * profileViewModel, badgeCount and profileDecoration, set a dirty bit and request a rebind.
 * executeBindings walks item, then post, then source and user, with a null check at each level, so
 * a missing level blanks every view that depends on it. Only the item bit 0x1 and the full-rebind
 * bit 0x8 lead to view work. The position and listener are read only by the click handler.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.binding.ImageViewBindingAdapterKt;
import app.binding.ViewExtensionsKt;
import app.click.ClickListener;
import com.telretec.triple.api.model.response.SectionCommunityPost;
import com.telretec.triple.api.model.response.User;
import com.telretec.triple.api.model.response.community.PostSource;
import com.telretec.triple.api.model.response.community.TripSnapshot;
import com.telretec.triple.view.widget.UserProfileImageView;
import app.feature.profile.TripSnapshotTextKt;
import app.di2.DimenRes;
import app.di2.DrawableResources;
import app.di2.ViewIds;
import resources.ThemeResources;
import app.servicemain.SectionCommunityPostUiModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CommunityPostBinding extends UserProfileBaseBinding2 implements ClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Two layouts have ids but no expressions and take slots 8 and 9, which is why mapBindings
        // is called with an array size of 10.
        sViewsWithIds.put(ViewIds.postRelativeLayout, 8);
        sViewsWithIds.put(ViewIds.postConstraintLayout, 9);
    }
    // dirty flag bits: 0x1 item, 0x2 position, 0x4 listener, 0x8 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView contentView;
    // listeners
    private final View.OnClickListener callback;

    public CommunityPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CommunityPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are declared, so onFieldChange never triggers rebinds.
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[9]
            , (UserProfileImageView) bindings[1]
            );
        // The base-class views filled from the bindings array have their lookup tags cleared. The
        // card and content views are captured locally first and then cleared.
        this.avatarView.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentView = (TextView) bindings[6];
        this.contentView.setTag(null);
        this.countView.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.nameView.setTag(null);
        this.profileImageView.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickListener(this, 1);
        // mDirtyFlags starts at -1, and invalidateAll narrows it to 0x8 so the first pass binds
        // all views and the card click.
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
            // 8 is the full-rebind bit 0x8. The data mask 0x9 includes it, so a full rebind also
            // reloads all post content.
            mDirtyFlags = 8;
        }
        requestRebind();
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener
        PostCurationListener listener = profileDecoration;
        // item
        SectionCommunityPostUiModel item = profileViewModel;
        // position
        Integer position = badgeCount;

        // listener.onCommunityPostClick(item.getPost(), position)
        if (listener != null && item != null) {
            // The item is null-checked because getPost is called on it. The position is passed as
            // an Integer and may be null.
            listener.onCommunityPostClick(item.getPost(), position);
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Id 49 routes to set, 64 to setPosition and 31 to setListener. Any other id returns
            // false.
            case 49: {
                set((SectionCommunityPostUiModel) variable);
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
    public void setListener(@Nullable PostCurationListener ListenerPostCurationListenerVariable) {
        // The listener goes into profileDecoration under bit 0x4. No binding mask includes 0x4, so
        // it only matters at click time.
        this.profileDecoration = ListenerPostCurationListenerVariable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public void set(@Nullable SectionCommunityPostUiModel item) {
        // The item is stored before bit 0x1 is raised, so the binding pass that follows reads the
        // new model.
        this.profileViewModel = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer position) {
        // The position is stored under bit 0x2. For example, a position-only change gives
        // dirtyFlags 0x2, which matches neither 0x9 nor 0x8, so the rebind changes no views.
        this.badgeCount = position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so no field change is ever accepted.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset under the lock, so setters that run during binding queue
        // their bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // item
        SectionCommunityPostUiModel item = profileViewModel;
        // item.getImageUrl() != null
        boolean imageVisible = false;
        // item.isLabelVisible()
        boolean itemLabelVisible;
        // sourceTripSnapshot
        TripSnapshot sourceTripSnapshot;
        // sourceContent
        String sourceContent;
        // sourceTitle
        String sourceTitle;
        // sourceUserPhoto
        String sourceUserPhoto;
        // sourceTripSnapshot != null
        boolean sourceTripSnapshotNotNull;
        // item.getImageUrl()
        String itemImageUrl;
        // sourceUserName
        String sourceUserName;

        // 0x9 is the item bit plus the full-rebind bit. All post-derived values are computed only
        // when one of them is set.
        if ((dirtyFlags & 0x9L) != 0) {
            // item.getPost()
            SectionCommunityPost itemPost;
            if (item != null) {
                // read item.getImageUrl()
                itemImageUrl = item.getSmallUrl();
                // read item.isLabelVisible()
                itemLabelVisible = item.isTripInProgress();
                // read item.getPost()
                itemPost = item.getPost();
            } else {
                itemLabelVisible = false;
                itemPost = null;
                itemImageUrl = null;
            }
            // A null URL later hides the image view instead of loading an empty image.
            boolean itemImageUrlNotNull = itemImageUrl != null;

            // item.getPost().getSource()
            PostSource postSource;
            // item.getPost().getUser()
            User sourceUser;
            // A null post leaves both the source and the user null, so the title, content, date,
            // name and photo are all cleared.
            if (itemPost != null) {
                postSource = itemPost.getSource();
                sourceUser = itemPost.getUser();
            } else {
                sourceUser = null;
                postSource = null;
            }

            // Without a source, the title and content become null and the trip snapshot is absent,
            // which hides the date view.
            if (postSource != null) {
                sourceTripSnapshot = postSource.getTripSnapshot();
                sourceContent = postSource.getContent();
                sourceTitle = postSource.getTitle();
            } else {
                sourceTitle = null;
                sourceTripSnapshot = null;
                sourceContent = null;
            }

            // Without a user, the name text and profile photo are set to null.
            if (sourceUser != null) {
                sourceUserName = sourceUser.getName();
                sourceUserPhoto = sourceUser.getPhoto();
            } else {
                sourceUserPhoto = null;
                sourceUserName = null;
            }

            // read sourceTripSnapshot != null
            sourceTripSnapshotNotNull = (sourceTripSnapshot) != (null);
            // The image view is visible exactly when the small URL is non-null.
            imageVisible = itemImageUrlNotNull;
        } else {
            // These defaults are never applied, because the binding block below uses the same 0x9
            // test.
            sourceTripSnapshotNotNull = false;
            itemLabelVisible = false;
            sourceUserName = null;
            sourceTitle = null;
            sourceTripSnapshot = null;
            sourceContent = null;
            sourceUserPhoto = null;
            itemImageUrl = null;
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // The visibility of the image view is set before the image is loaded with its corners
            // rounded to the postImageRadius dimension.
            ViewExtensionsKt.setVisibleOrGone(this.avatarView, imageVisible);
            ImageViewBindingAdapterKt.loadImage(this.avatarView, itemImageUrl, null, null, null, null, null, null, null, null, true, null, this.avatarView.getResources().getDimension(DimenRes.postImageRadius), null, null, null, null, null);
            TextViewBindingAdapter.setText(this.contentView, sourceContent);
            // The view held in countView shows or hides the in-progress label, driven by
            // isTripInProgress.
            ViewExtensionsKt.setVisibleOrGone(this.countView, itemLabelVisible);
            TextViewBindingAdapter.setText(this.titleView, sourceTitle);
            // The snapshot text is set first, and then the date view is shown only if the snapshot
            // exists, so a null snapshot leaves the view gone.
            TripSnapshotTextKt.setTripSnapshotText(this.dateView, sourceTripSnapshot);
            ViewExtensionsKt.setVisibleOrGone(this.dateView, sourceTripSnapshotNotNull);
            TextViewBindingAdapter.setText(this.nameView, sourceUserName);
            // The author photo is loaded without a corner radius argument, unlike the image view
            // above.
            ImageViewBindingAdapterKt.loadImage(this.profileImageView, sourceUserPhoto, null, null, null, null, null, null, null, null, true, null, null, null, null, null, null, null);
        }
        // The ripple background with the postCardRadius dimension and the card click listener are
        // applied only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            ViewExtensionsKt.setRippleBackground(this.cardView, ThemeResources.getDrawable(this.cardView.getContext(), DrawableResources.communityPostCardBackground), this.cardView.getResources().getDimension(DimenRes.postCardRadius), null, null);
            ViewExtensionsKt.setClickListener(this.cardView, this.callback, null);
        }
    }
}
