/*
 * Abstract binding for a row made of an icon, a divider, a title, an arrow and a subtitle. A
 * subclass maps its layout and passes each view through the constructor, which stores it in a
 * final field of the same name. The FenvoRiaItem variable lives in item.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import fenvoria.FenvoRiaItem;

public abstract class ProfileItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final TextView subtitleView;

    protected FenvoRiaItem item;

    protected ProfileItemBinding2(Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView iconView,
            View dividerView,
            TextView titleView,
            ImageView arrowView,
            TextView subtitleView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.subtitleView = subtitleView;
    }

    /**
     * Each subclass decides how a new item is stored and pushed to the views.
     */
    public abstract void setItem(FenvoRiaItem item);
}
