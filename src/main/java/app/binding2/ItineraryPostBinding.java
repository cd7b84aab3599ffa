/*
 * Defines the base of an itinerary post binding: an image grid, a profile image and three texts
 * for name, date and content, plus an ItineraryUiModel variable that subclasses set and bind to
 * these views.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.feature.community.presentation.widget.ItineraryImageGridView;
import com.telretec.triple.view.widget.UserProfileImageView;
import app.feature.profile.ItineraryUiModel;

public abstract class ItineraryPostBinding extends ViewDataBinding {
    @NonNull
    public final ItineraryImageGridView imageGrid;
    @NonNull
    public final UserProfileImageView profileImage;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final TextView contentView;
    // variables
    protected ItineraryUiModel mViewModel;

    /**
     * The views come already resolved from the subclass; the constructor only stores them in the
     * public fields.
     */
    protected ItineraryPostBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ItineraryImageGridView imageGrid, UserProfileImageView profileImage, TextView nameView, TextView dateView, TextView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageGrid = imageGrid;
        this.profileImage = profileImage;
        this.nameView = nameView;
        this.dateView = dateView;
        this.contentView = contentView;
    }
}
