/*
 * Abstract binding for a reply row that holds fourteen view references: text views for the date,
 * name, count, like count, reply count, time, title and message; image views for the avatar and
 * the like, more and reply icons; and a ReplyImageModularView and a UserProfileImageView. A
 * subclass maps its layout and passes each view through the constructor, which stores it in a
 * public final field so callers can reach it directly. Four protected variables hold a listener,
 * an event handler, a child reply view model and an ObservableField of String for the subclass to
 * bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.community.presentation.widget.ReplyImageModularView;
import com.telretec.triple.view.widget.UserProfileImageView;

import app.reply2.ReplyItem;
import app.reply2.ReplyItemListener;
import app.feature.date.ReplyTripSnapshotListener;

public abstract class ReplyItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView dateView;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final ReplyImageModularView imageModularView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final ImageView likeIcon;
    @NonNull
    public final TextView likeCountView;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final ImageView replyIcon;
    @NonNull
    public final TextView replyCountView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final UserProfileImageView profileImageView;
    @NonNull
    public final TextView messageView;

    protected ReplyItemListener listener;

    protected ReplyTripSnapshotListener eventHandler;

    protected ReplyItem.ChildReplyItem viewModel;

    protected ObservableField<String> stringObservable;

    /**
     * The order of the view parameters has to match the order in which a subclass reads them from
     * its slot array; each one lands in the field of the same name.
     */
    protected ReplyItemBinding2(Object bindingComponent,
            View root,
            int localFieldCount,
            TextView dateView,
            ImageView avatarView,
            ReplyImageModularView imageModularView,
            TextView nameView,
            TextView countView,
            ImageView likeIcon,
            TextView likeCountView,
            ImageView moreIcon,
            ImageView replyIcon,
            TextView replyCountView,
            TextView timeView,
            TextView titleView,
            UserProfileImageView profileImageView,
            TextView messageView) {
        super(bindingComponent, root, localFieldCount);
        this.dateView = dateView;
        this.avatarView = avatarView;
        this.imageModularView = imageModularView;
        this.nameView = nameView;
        this.countView = countView;
        this.likeIcon = likeIcon;
        this.likeCountView = likeCountView;
        this.moreIcon = moreIcon;
        this.replyIcon = replyIcon;
        this.replyCountView = replyCountView;
        this.timeView = timeView;
        this.titleView = titleView;
        this.profileImageView = profileImageView;
        this.messageView = messageView;
    }
}
