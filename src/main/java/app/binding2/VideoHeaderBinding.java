/*
 * Abstract data-binding base for a video header screen. It holds the cover, video, toolbar and
 * action views, plus an included TripHomeBinding2. Subclasses pass most views into the
 * constructor. Six more views are looked up by id under the root. The protected TripHomeViewModel,
 * image resource and observable image resource fields are there for a subclass to bind. The static
 * inflate methods build the layout from ResourceIdTable.resourceIdLowerM0 with no parent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.di2.ResourceIdTable;

import com.telretec.triple.feature.triphome.TripHomeViewModel;
import com.telretec.triple.view.widget.UrlVideoView;

public abstract class VideoHeaderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final TripHomeBinding2 includedHeader;
    @NonNull
    public final ImageView imageLogo;
    @NonNull
    public final FrameLayout frameCover;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final ImageView imageThumb;
    @NonNull
    public final ImageButton buttonPlay;
    @NonNull
    public final ImageView imageOverlay;
    @NonNull
    public final FrameLayout frameVideo;
    @NonNull
    public final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final ImageButton buttonClose;
    @NonNull
    public final ImageView imageAvatar;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final LinearLayout layoutActions;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final UrlVideoView videoView;
    @NonNull
    public final View mapButton;
    @NonNull
    public final View dimView;
    @NonNull
    public final View touchInterceptView;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final View menuBadgeView;
    /**
     * These variables are only declared here. Any assignment and binding of them happens in a
     * subclass.
     */
    protected TripHomeViewModel viewModel;
    protected Integer imageResource;
    protected androidx.databinding.ObservableField<Integer> observableImageResource;

    protected VideoHeaderBinding(Object component, View root, int localFieldCount, ImageView imageCover,
            TripHomeBinding2 includedHeader, ImageView imageLogo, FrameLayout frameCover,
            LinearLayout layoutInfo, ImageView imageThumb, ImageButton buttonPlay,
            ImageView imageOverlay, FrameLayout frameVideo, CoordinatorLayout coordinatorRoot,
            ImageButton buttonClose, ImageView imageAvatar, TextView textTitle,
            LinearLayout layoutActions, Toolbar toolbar, UrlVideoView videoView) {
        super(component, root, localFieldCount);
        this.imageCover = imageCover;
        this.includedHeader = includedHeader;
        this.imageLogo = imageLogo;
        this.frameCover = frameCover;
        this.layoutInfo = layoutInfo;
        this.imageThumb = imageThumb;
        this.buttonPlay = buttonPlay;
        this.imageOverlay = imageOverlay;
        this.frameVideo = frameVideo;
        this.coordinatorRoot = coordinatorRoot;
        this.buttonClose = buttonClose;
        this.imageAvatar = imageAvatar;
        this.textTitle = textTitle;
        this.layoutActions = layoutActions;
        this.toolbar = toolbar;
        this.videoView = videoView;
        // These six views are not constructor arguments. They are found with findViewById under
        // the root after the constructor arguments are stored.
        this.mapButton = root.findViewById(com.telretec.triple.R.id.mapButton);
        this.dimView = root.findViewById(com.telretec.triple.R.id.dimView);
        this.touchInterceptView = root.findViewById(com.telretec.triple.R.id.touchInterceptView);
        this.expandIcon = root.findViewById(com.telretec.triple.R.id.expandIcon);
        this.searchButton = root.findViewById(com.telretec.triple.R.id.searchButton);
        this.menuBadgeView = root.findViewById(com.telretec.triple.R.id.menuBadgeView);
    }
    @NonNull
    public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component that DataBindingUtil.getDefaultComponent() returns.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
        Object component
    ) {
        // The layout is inflated with a null parent and attachToRoot false, so the caller must add
        // the root to a container. The cast requires the binding generated for this layout to
        // extend VideoHeaderBinding.
        return (VideoHeaderBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdTable.resourceIdLowerM0, null, false, component);
    }
}
