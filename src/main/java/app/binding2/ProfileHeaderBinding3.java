/*
 * Abstract binding base that holds the views of a profile header: avatar images, a close button,
 * title, subtitle, date and time text, an icon, and two plain divider views. It also declares a
 * ReviewModel.BottomModel variable and a ReviewDetailHandler variable for subclasses to set. The
 * base class does no binding of its own; subclasses fill the views from those variables.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.review.detail.ReviewDetailHandler;
import app.review.detail.ReviewModel;
import com.telretec.triple.view.widget.UserProfileImageView;

public abstract class ProfileHeaderBinding3 extends ViewDataBinding {
    protected ReviewModel.BottomModel profileHandler;
    protected ReviewDetailHandler viewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final UserProfileImageView avatarView;
    @NonNull
    public final UserProfileImageView secondAvatarView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final UserProfileImageView thirdAvatarView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final UserProfileImageView badgeAvatarView;
    /**
     * The thirteen views arrive in the same order as the fields and are stored unchanged after
     * ViewDataBinding is set up, so a subclass must pass them in exactly this order.
     */
    protected ProfileHeaderBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , UserProfileImageView avatarView
        , UserProfileImageView secondAvatarView
        , View dividerView
        , ImageButton closeButton
        , TextView titleView
        , TextView subtitleView
        , ImageView iconView
        , UserProfileImageView thirdAvatarView
        , View separatorView
        , TextView dateView
        , TextView timeView
        , UserProfileImageView badgeAvatarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.secondAvatarView = secondAvatarView;
        this.dividerView = dividerView;
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.thirdAvatarView = thirdAvatarView;
        this.separatorView = separatorView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.badgeAvatarView = badgeAvatarView;
    }
}
