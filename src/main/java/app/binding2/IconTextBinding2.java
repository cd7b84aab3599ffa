/*
 * Abstract binding base exposing the layout's icon ImageView and label TextView, and holding a
 * badge count, a ProductUiModel and a ProductListener that a subclass fills and applies to those
 * views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import travel.feed.listener.ProductListener;
import ui.product.ProductUiModel;

public abstract class IconTextBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    protected IconTextBinding2(
            Object bindingComponent,
            View root,
            int localFieldCount,
            ImageView icon,
            TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.label = label;
    }

    /**
     * Boxed Integer, so it can be null when no count has been given.
     */
    protected Integer badgeCount;

    protected ProductUiModel productModel;

    protected ProductListener productListener;
}
