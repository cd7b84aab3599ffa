/*
 * Abstract base for a generated binding that holds a divider, a thumbnail and a container view,
 * plus the header presenter variable a concrete subclass binds; it stores the views as given and
 * has no binding logic.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.dialog.AppGuide;

public abstract class ProfileCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final LinearLayout container;

    protected AppGuide headerPresenter;

    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageView thumbnail, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.container = container;
    }
}
