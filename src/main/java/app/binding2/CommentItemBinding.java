/*
 * Abstract binding base for a comment row. It keeps five protected variables: an expanded flag, an
 * observable text field, a parent reply and two listeners. It also holds fourteen view references
 * supplied once by a subclass constructor. It binds nothing itself: a subclass reads these
 * variables to fill the views, and outside code reaches the views through the public final fields.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.community.presentation.widget.ReplyImageModularView;
import com.telretec.triple.view.widget.UserProfileImageView;

import app.feature.date.ReplyTripSnapshotListener;
import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;

public abstract class CommentItemBinding extends ViewDataBinding {

    // variables
    protected boolean expanded;
    /**
     * Held as an ObservableField, so the text inside can change after the field itself is set,
     * unlike the plain variables beside it.
     */
    @Nullable
    protected androidx.databinding.ObservableField<String> textValue;
    @Nullable
    protected ReplyItem.ParentReplyItem parentReply;
    /**
     * Two listener variables of different types. Both are nullable and only stored here for a
     * subclass to use.
     */
    @Nullable
    protected ReplyItemListener profileModel;
    @Nullable
    protected ReplyTripSnapshotListener replyModel;
    // views
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final ReplyImageModularView replyImages;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView editedText;
    @NonNull
    public final ImageView menuIcon;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final ImageView replyIcon;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView moreText;
    @NonNull
    public final UserProfileImageView userProfileImage;
    @NonNull
    public final TextView deletedText;

    // constructor
    protected CommentItemBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , TextView nameText
            , ImageView profileImage
            , ReplyImageModularView replyImages
            , TextView timeText
            , TextView editedText
            , ImageView menuIcon
            , TextView likeText
            , ImageView likeIcon
            , ImageView replyIcon
            , TextView replyText
            , TextView countText
            , TextView moreText
            , UserProfileImageView userProfileImage
            , TextView deletedText
    ) {
        // The super call comes first. Then each final view is assigned once, so a reference read
        // from these fields stays the same for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.profileImage = profileImage;
        this.replyImages = replyImages;
        this.timeText = timeText;
        this.editedText = editedText;
        this.menuIcon = menuIcon;
        this.likeText = likeText;
        this.likeIcon = likeIcon;
        this.replyIcon = replyIcon;
        this.replyText = replyText;
        this.countText = countText;
        this.moreText = moreText;
        this.userProfileImage = userProfileImage;
        this.deletedText = deletedText;
    }
}
