/*
 * Keeps the views a subclass hands over as public finals so callers can reach them directly; this
 * base binds nothing itself.
 */
package app.binding2;

import android.view.View;

/**
 * Base for a row with three plain views, an image in a frame, a label, and the FenvoRiaSingleAd.
 */
public abstract class ThumbnailRowBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.TextView labelView;
    @androidx.annotation.NonNull
    public final android.view.View thirdView;
    @androidx.annotation.NonNull
    public final android.widget.ImageView imageView;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout thumbnailContainer;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.view.View firstView;
    @androidx.annotation.NonNull
    public final android.view.View secondView;
    /**
     * Only stored here; nothing in this base reads it.
     */
    protected app.syvonia.FenvoRiaSingleAd mItem;

    /**
     * Views must be passed as first, second, third, root layout, image, container, label. The
     * three plain View parameters share a type, so swapping them compiles but misplaces each view.
     */
    protected ThumbnailRowBinding(Object _bindingComponent, View _root, int localFieldCount, android.view.View firstView, android.view.View secondView, android.view.View thirdView, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.ImageView imageView, android.widget.FrameLayout thumbnailContainer, android.widget.TextView labelView) {
        super(_bindingComponent, _root, localFieldCount);
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.thumbnailContainer = thumbnailContainer;
        this.labelView = labelView;
    }
}
