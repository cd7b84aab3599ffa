/*
 * Abstract data-binding base for a profile header. The constructor hands the binding component,
 * root and observed-field count to ViewDataBinding and keeps final references to eight views,
 * including a UserProfileImageView. Three protected fields, a badge resource id, a
 * PostClickListener and a PostCardUiModel, hold the bound variables; nothing in this class assigns
 * or reads them.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.date.PostClickListener;
import app.feature.profile.PostCardUiModel;

import com.telretec.triple.view.widget.UserProfileImageView;

public abstract class ProfileHeaderBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final UserProfileImageView profileImage;

    /**
     * This is a boxed Integer, so unlike an int it can hold null when no badge id has been bound.
     */
    protected Integer badgeResId;

    protected PostClickListener actions;

    protected PostCardUiModel viewModel;

    /**
     * Views are stored in parameter order without checks.
     */
    protected ProfileHeaderBinding2(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView nameText, TextView emailText, TextView phoneText, RelativeLayout container, TextView statusText, ConstraintLayout rootLayout, UserProfileImageView profileImage) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.container = container;
        this.statusText = statusText;
        this.rootLayout = rootLayout;
        this.profileImage = profileImage;
    }
}
