/*
 * Abstract binding base for a reply row, exposing ten views supplied by a subclass constructor
 * (profile and avatar images, badge, verified and more icons, name, date, two counts and an
 * ellipsizing content text), and holding a ReplyItem.ParentReplyItem, a ReplyItemListener and an
 * active flag for the subclass to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;

import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.UserProfileImageView;

public abstract class UserProfileBinding7 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final EllipsizingTextView contentView;

    @NonNull
    public final ImageView badgeView;

    @NonNull
    public final TextView replyCountView;

    @NonNull
    public final UserProfileImageView avatarView;

    @NonNull
    public final ImageView verifiedIcon;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final TextView countView;

    @NonNull
    public final TextView dateView;

    protected UserProfileBinding7(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView profileImage,
            EllipsizingTextView contentView,
            ImageView badgeView,
            ImageView moreIcon,
            TextView nameView,
            ImageView verifiedIcon,
            TextView dateView,
            TextView countView,
            UserProfileImageView avatarView,
            TextView replyCountView
    ) {
        super(bindingComponent, root, localFieldCount);
        // The constructor parameter order differs from the field declaration order; a subclass
        // must pass profileImage, contentView, badgeView, moreIcon, nameView, verifiedIcon,
        // dateView, countView, avatarView, replyCountView in that order.
        this.profileImage = profileImage;
        this.contentView = contentView;
        this.badgeView = badgeView;
        this.moreIcon = moreIcon;
        this.nameView = nameView;
        this.verifiedIcon = verifiedIcon;
        this.dateView = dateView;
        this.countView = countView;
        this.avatarView = avatarView;
        this.replyCountView = replyCountView;
    }

    protected ReplyItem.ParentReplyItem profileHandler;

    protected ReplyItemListener avatarHandler;

    /**
     * Primitive boolean, so it reads false until a subclass sets it.
     */
    protected boolean isActive;
}
