/*
 * Abstract binding base for a reply feed row. It exposes six views as public final fields: two
 * images, an ellipsizing name text, a subtitle, a profile image and a date. It also keeps a
 * SimpleReplyItem and a ReplyItemListener for subclasses to bind. The constructor stores each view
 * argument in the field of the same name, so subclasses must pass them in the declared order.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;
import com.telretec.triple.view.widget.EllipsizingTextView;
import com.telretec.triple.view.widget.UserProfileImageView;

public abstract class FeedItemBinding extends ViewDataBinding {

    protected ReplyItem.SimpleReplyItem mMetaInfo;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final EllipsizingTextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final UserProfileImageView profileImage;
    @NonNull
    public final TextView dateText;
    protected ReplyItemListener mFeedback;

    protected FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarImage
        , ImageView thumbnailImage
        , EllipsizingTextView nameText
        , TextView subtitleText
        , UserProfileImageView profileImage
        , TextView dateText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.profileImage = profileImage;
        this.dateText = dateText;
    }
}
