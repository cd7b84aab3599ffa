/*
 * Abstract data-binding base for a user post header. It receives nine views from the subclass
 * constructor and keeps them as final public fields. It also holds three variable slots for
 * subclasses to set and bind: a post body model, a listener and an ObservableBoolean.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.UserProfileImageView;

import app.feature.date.CommunityItemListener;
import app.feature.profile.PostItemUiModel;

public abstract class UserProfileBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final UserProfileImageView profileImage;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ConstraintLayout footer;
    /**
     * Protected variable slots; unlike the view fields, they start null until set.
     */
    protected PostItemUiModel.PostBodyUiModel header;
    protected CommunityItemListener presenter;
    protected ObservableBoolean viewModel;

    protected UserProfileBindingBase(Object tag, View root, int shadowView,
                                     TextView titleText, TextView subtitleText,
                                     TextView countText, ConstraintLayout container,
                                     TextView dateText, ImageView avatar,
                                     UserProfileImageView profileImage, TextView statusText,
                                     ConstraintLayout footer) {
        // The int named shadowView goes to ViewDataBinding as its count of observed local fields;
        // the views are then stored exactly as received.
        super(tag, root, shadowView);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.container = container;
        this.dateText = dateText;
        this.avatar = avatar;
        this.profileImage = profileImage;
        this.statusText = statusText;
        this.footer = footer;
    }
}
