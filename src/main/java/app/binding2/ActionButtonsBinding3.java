/*
 * Abstract data-binding base that exposes five views of a layout as public final fields and keeps
 * two bound variables for subclasses to fill in. It sets no values itself.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.PostCurationItem2;

public abstract class ActionButtonsBinding3 extends ViewDataBinding {
    // views
    @NonNull public final Button primaryButton;
    @NonNull public final View divider;
    @NonNull public final TextView titleView;
    @NonNull public final ImageView iconView;
    @NonNull public final TextView subtitleView;

    // variables

    protected PostCurationListener itemModel;

    protected PostCurationItem2.DescriptionItem presenter;


    /**
     * Subclasses pass the views they have already found in their layout. The local field count
     * goes straight to ViewDataBinding and fixes how many observables the subclass may register.
     */
    protected ActionButtonsBinding3(Object _bindingComponent, View _root, int _localFieldCount,
          Button primaryButton,
          View divider,
          TextView titleView,
          ImageView iconView,
          TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.divider = divider;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }

}
