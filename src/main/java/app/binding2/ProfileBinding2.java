/*
 * Abstract data-binding base for the fragment_main_menu layout, with thirty-eight child view
 * references that include a ViewPager2, three RecyclerViews and a UserProfileImageView. A subclass
 * passes every view to the single constructor, which copies each one into a public final field.
 * The static inflate methods create an instance from that layout. The MainMenuViewModel and
 * TripHistoryListener fields are declared here but not used by this class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.telretec.triple.view.widget.UserProfileImageView;

import app.di2.ResourceIdTable;
import app.mainmenu2.MainMenuViewModel;
import app.trip.history.TripHistoryListener;

public abstract class ProfileBinding2 extends ViewDataBinding {

    @NonNull
    public final CoordinatorLayout coordinatorRoot;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageButton likeButton;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView verifiedIcon;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final View separator;

    @NonNull
    public final View topDivider;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final RelativeLayout footerContainer;

    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * The content, photo and review lists are separate RecyclerViews; each needs its own adapter
     * from the caller, since this class attaches none.
     */
    @NonNull
    public final RecyclerView contentRecycler;

    @NonNull
    public final RecyclerView photoRecycler;

    @NonNull
    public final RecyclerView reviewRecycler;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView followerCountText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView regionText;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView shareCountText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final UserProfileImageView profileImage;

    /**
     * The pager shows nothing until the caller sets an adapter; none is set here.
     */
    @NonNull
    public final ViewPager2 pager;

    /**
     * Protected variable fields visible to subclasses; they stay null until assigned, because
     * nothing in this class sets them.
     */
    protected MainMenuViewModel profileModel;

    protected TripHistoryListener headerModel;

    /**
     * Parameter order differs from the field declaration order. With sixteen TextView, five
     * ImageView, three View, three ImageButton and three RecyclerView parameters, swapping two of
     * the same type still compiles but binds the wrong views. _localFieldCount goes straight to
     * ViewDataBinding as the number of observable fields it tracks.
     */
    protected ProfileBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        View topDivider,
        TextView nameText,
        TextView followerCountText,
        ViewPager2 pager,
        ImageView coverImage,
        View bottomDivider,
        TextView descriptionText,
        TextView likeCountText,
        TextView shareCountText,
        ImageButton likeButton,
        ImageButton shareButton,
        ImageButton moreButton,
        LinearLayout tabContainer,
        RecyclerView contentRecycler,
        TextView titleText,
        CoordinatorLayout coordinatorRoot,
        ImageView iconImage,
        TextView badgeText,
        TextView dateText,
        TextView priceText,
        TextView ratingText,
        View separator,
        TextView nicknameText,
        TextView regionText,
        RelativeLayout headerContainer,
        ImageView thumbnailImage,
        FrameLayout leftFrame,
        FrameLayout rightFrame,
        UserProfileImageView profileImage,
        TextView countText,
        ImageView verifiedIcon,
        RecyclerView photoRecycler,
        RecyclerView reviewRecycler,
        TextView scoreText,
        TextView statusText,
        RelativeLayout footerContainer,
        ImageView arrowImage,
        TextView footerText
    ) {
        // After the super call the constructor only stores references, with no lookup or null
        // check, so the @NonNull on each field holds only if the caller passes non-null views.
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.nameText = nameText;
        this.followerCountText = followerCountText;
        this.pager = pager;
        this.coverImage = coverImage;
        this.bottomDivider = bottomDivider;
        this.descriptionText = descriptionText;
        this.likeCountText = likeCountText;
        this.shareCountText = shareCountText;
        this.likeButton = likeButton;
        this.shareButton = shareButton;
        this.moreButton = moreButton;
        this.tabContainer = tabContainer;
        this.contentRecycler = contentRecycler;
        this.titleText = titleText;
        this.coordinatorRoot = coordinatorRoot;
        this.iconImage = iconImage;
        this.badgeText = badgeText;
        this.dateText = dateText;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.separator = separator;
        this.nicknameText = nicknameText;
        this.regionText = regionText;
        this.headerContainer = headerContainer;
        this.thumbnailImage = thumbnailImage;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.profileImage = profileImage;
        this.countText = countText;
        this.verifiedIcon = verifiedIcon;
        this.photoRecycler = photoRecycler;
        this.reviewRecycler = reviewRecycler;
        this.scoreText = scoreText;
        this.statusText = statusText;
        this.footerContainer = footerContainer;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
    }

    @NonNull
    public static ProfileBinding2 inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        // Delegates with the default binding component, which is null unless one was set app-wide.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ProfileBinding2 inflate(
        @NonNull LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent,
        Object component
    ) {
        // When attachToParent is true, the inflated root is added to parent, which must then be
        // non-null; when it is false, parent only supplies layout parameters and may be null.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_main_menu, parent, attachToParent,
                component);
    }
}
