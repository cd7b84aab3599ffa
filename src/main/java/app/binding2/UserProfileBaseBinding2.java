/*
 * Abstract data binding base for a layout with avatar, name, date, count, title and profile image
 * views inside a relative layout and a constraint layout. It holds a badge count, a community post
 * model and a PostCurationListener as protected variables for subclasses to bind. A subclass
 * locates the eight views and passes them to the constructor, which stores them in public final
 * fields so callers can reach them without lookups.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.PostCurationListener;
import app.servicemain.SectionCommunityPostUiModel;
import com.telretec.triple.view.widget.UserProfileImageView;

public abstract class UserProfileBaseBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final UserProfileImageView profileImageView;

    protected Integer badgeCount;

    protected SectionCommunityPostUiModel profileViewModel;

    protected PostCurationListener profileDecoration;

    protected UserProfileBaseBinding2(Object bindingComponent, View root, int localFieldCount
        , ImageView avatarView
        , TextView nameView
        , TextView dateView
        , TextView countView
        , RelativeLayout containerLayout
        , TextView titleView
        , ConstraintLayout rootLayout
        , UserProfileImageView profileImageView
    ) {
        // Forwards the component, root and observable slot count to ViewDataBinding before storing
        // the views; the fields are final, so they are assigned only here.
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.dateView = dateView;
        this.countView = countView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
        this.profileImageView = profileImageView;
    }

}
