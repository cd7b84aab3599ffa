/*
 * Gives the images card binding twelve fixed image views and two variable slots. The concrete
 * binding maps the views from the layout and passes them to the constructor in icon1 to icon12
 * order. The two abstract setters are how callers hand over the listener and the images item.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.PostCurationItem2;

/**
 * Base for the images card: twelve icons. iconState (the handler) and imageModel (the images item)
 * are bound by the subclass setters.
 */
public abstract class IconGridBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final ImageView icon5;

    @NonNull
    public final ImageView icon6;

    @NonNull
    public final ImageView icon7;

    @NonNull
    public final ImageView icon8;

    @NonNull
    public final ImageView icon9;

    @NonNull
    public final ImageView icon10;

    @NonNull
    public final ImageView icon11;

    @NonNull
    public final ImageView icon12;

    /**
     * Both variable fields start null and are written only by subclass code; this base class never
     * reads them.
     */
    @Nullable
    protected PostCurationListener iconState;

    @Nullable
    protected PostCurationItem2.ImagesItem imageModel;

    /**
     * All twelve parameters are ImageViews, so only their order ties each one to its field; a
     * misordered call still compiles.
     */
    protected IconGridBinding(Object bindingComponent, @NonNull View root, int localFieldCount, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9, ImageView icon10, ImageView icon11, ImageView icon12) {
        super(bindingComponent, root, localFieldCount);
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.icon12 = icon12;
    }

    public abstract void setPostCurationHandler(@Nullable PostCurationListener postCurationHandler);

    public abstract void setPostCurationItem(@Nullable PostCurationItem2.ImagesItem postCurationItem);
}
