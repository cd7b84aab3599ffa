/*
 * Abstract data binding for the fragment_service_main layout, exposing its app bar, motion
 * layouts, image views, lists and refresh layout as public final views. The constructor only
 * stores the views it is given. The two inflate overloads differ only in which binding component
 * they use, and both inflate without a parent. Three protected slots hold a ConfirmListener, a
 * ServiceMainViewModel and a TripActionListener for subclasses to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.TripActionListener;
import app.di2.ResourceIdTable;
import app.listener.ConfirmListener;
import app.servicemain.ServiceMainViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telretec.triple.view.widget.TripImageView;
import com.telretec.triple.view.widget.recyclerview.OrientationAwareRecyclerView;

public abstract class CollapsingProfileBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ConstraintLayout collageLayout;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final OrientationAwareRecyclerView contentList;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final RecyclerView feedList;

    @NonNull
    public final ImageView likeImage;

    /**
     * This is an included layout's own binding rather than a view, so its views are reached
     * through this object.
     */
    @NonNull
    public final MultiViewBinding likeList;

    @NonNull
    public final ImageView moreImage;

    @NonNull
    public final MotionLayout motionContent;

    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final OrientationAwareRecyclerView outdoorList;

    @NonNull
    public final Toolbar profileToolbar;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final ImageView thumbImage;

    @NonNull
    public final FrameLayout topFrame;

    @NonNull
    public final TripImageView tripImage;

    protected ConfirmListener mBannerViewModel;

    protected ServiceMainViewModel mHeaderViewModel;

    protected TripActionListener mListViewModel;

    /**
     * The parameter order differs from the field order. Several parameters share a type
     * (ImageView, FrameLayout, MotionLayout), so callers must follow this order exactly, because
     * the compiler would not catch two swapped views.
     */
    protected CollapsingProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, TextView nameText, ConstraintLayout content, MotionLayout motionLayout, ImageView coverImage, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, ImageView badgeImage, FrameLayout topFrame, ImageView shareImage, ImageView likeImage, FrameLayout bottomFrame, ImageView moreImage, MotionLayout motionContent, ConstraintLayout collageLayout, OrientationAwareRecyclerView contentList, MultiViewBinding likeList, OrientationAwareRecyclerView outdoorList, SwipeRefreshLayout refreshLayout, ImageView thumbImage, Toolbar profileToolbar, ImageView backImage, TripImageView tripImage, RecyclerView feedList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.content = content;
        this.motionLayout = motionLayout;
        this.coverImage = coverImage;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.badgeImage = badgeImage;
        this.topFrame = topFrame;
        this.shareImage = shareImage;
        this.likeImage = likeImage;
        this.bottomFrame = bottomFrame;
        this.moreImage = moreImage;
        this.motionContent = motionContent;
        this.collageLayout = collageLayout;
        this.contentList = contentList;
        this.likeList = likeList;
        this.outdoorList = outdoorList;
        this.refreshLayout = refreshLayout;
        this.thumbImage = thumbImage;
        this.profileToolbar = profileToolbar;
        this.backImage = backImage;
        this.tripImage = tripImage;
        this.feedList = feedList;
    }

    @NonNull
    public static CollapsingProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil, which is null
        // unless one has been set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CollapsingProfileBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With no parent and no attach, the root gets no layout parameters from a container. The
        // cast holds only if the binding generated for this layout is of this type.
        return (CollapsingProfileBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_service_main, null, false, component);
    }

}
