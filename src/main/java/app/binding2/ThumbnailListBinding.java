/*
 * Abstract data-binding class for the view_post_reply_image_modular layout. It holds four
 * ImageViews and two plain views that a subclass passes to the constructor. The static inflate
 * methods inflate that layout through ViewDataBinding.inflateInternal and cast the result to this
 * type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di2.ResourceIdTable;

public abstract class ThumbnailListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final ImageView imageFourth;
    @NonNull
    public final View viewBottom;

    protected ThumbnailListBinding(Object component, View root, int localFieldCount, ImageView imageFirst,
            ImageView imageSecond, View viewDivider, ImageView imageThird, ImageView imageFourth,
            View viewBottom) {
        super(component, root, localFieldCount);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.viewDivider = viewDivider;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.viewBottom = viewBottom;
    }
    @NonNull
    public static ThumbnailListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload fills in the component from DataBindingUtil.getDefaultComponent() and
        // otherwise passes the arguments through unchanged.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ThumbnailListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        Object component
    ) {
        // The cast requires the binding generated for view_post_reply_image_modular to extend
        // ThumbnailListBinding. root and attachToRoot are passed on as given.
        return (ThumbnailListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdTable.view_post_reply_image_modular, root, attachToRoot, component);
    }
}
