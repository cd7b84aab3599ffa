/*
 * Abstract data-binding class for a toolbar item with a close button, title, subtitle, icon and
 * action text. Both inflate overloads let the caller pass a parent and choose whether to attach.
 * The three-argument form fills in the default binding component and delegates to the deprecated
 * four-argument form.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.AppResources;

public abstract class ToolbarItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView actionView;

    protected ToolbarItemBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, TextView titleView,
                               TextView subtitleView, ImageView iconView, TextView actionView
    ) {
        // localFieldCount is forwarded to ViewDataBinding as the subclass's count of observable
        // slots.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.actionView = actionView;
    }


    @NonNull
    public static ToolbarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                           @Nullable Object bindingComponent) {
        // root and attachToRoot go straight to inflateInternal. With attachToRoot true the layout
        // is added to root; with a root but false, root is used only for layout params. The cast
        // requires the layout's binding to extend ToolbarItemBinding.
        return (ToolbarItemBinding) ViewDataBinding.inflateInternal(inflater, AppResources.ResourceIdTable.toolbarItem, root, attachToRoot, bindingComponent);
    }


}
