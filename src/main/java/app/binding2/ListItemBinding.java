/*
 * Abstract data binding for the clip list's more row. It holds the listener, the more-button model
 * and a nullable position for a concrete subclass to bind. inflate creates it through the
 * library's inflateInternal with the default binding component, and getListener exposes the stored
 * listener.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.actions.PostCurationListener;
import app.servicemain.ClipItem;

/**
 * Binding of item_service_main_clip_more_button, the "more" row after the clip cards. The layout
 * tag is bound by PostCurationMapBinding, which fills the three variables.
 */
public abstract class ListItemBinding extends ViewDataBinding {
    @Nullable
    protected PostCurationListener postListener;
    @Nullable
    protected ClipItem.MoreButton moreButton;
    @Nullable
    protected Integer position;

    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public PostCurationListener getListener() {
        return postListener;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on the layout's generated binding class being a subclass of this type.
        return (ListItemBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.item_service_main_clip_more_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
