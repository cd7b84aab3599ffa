/*
 * Abstract data binding base for a bar layout. It exposes ten views as public final fields and
 * keeps two protected variables, a RegionItem.RegionModel and a RegionEventListener. Because the
 * class is abstract, a concrete subclass must call the constructor, which hands the root and
 * binding component to ViewDataBinding and then stores each supplied view.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import app.offline.RegionEventListener;
import app.offline.RegionItem;

public abstract class ActionBarBinding2 extends ViewDataBinding {
    @NonNull
    public final Barrier actionBarrier;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ImageButton rightButton;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageButton leftButton;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView badgeView;
    /**
     * This variable has no setter in this class, so it stays null until a subclass assigns it; the
     * same holds for itemHandler below.
     */
    protected RegionItem.RegionModel headerState;

    protected RegionEventListener itemHandler;

    /**
     * The view arguments come in a different order from the field declarations, with the title
     * first and the count last, so a subclass must pass them by this parameter order.
     */
    protected ActionBarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView, Barrier actionBarrier, ImageButton leftButton, ImageButton rightButton, FrameLayout contentFrame, TextView subtitleView, View dividerView, ImageView iconView, TextView badgeView, TextView countView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.actionBarrier = actionBarrier;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.contentFrame = contentFrame;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.countView = countView;
    }

}
