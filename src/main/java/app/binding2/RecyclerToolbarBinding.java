/*
 * Abstract data-binding base for a layout holding a RecyclerView and a Toolbar, with static
 * factories that inflate the activity_featured_list layout and return its binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.di2.ResourceIdTable;

public abstract class RecyclerToolbarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RecyclerToolbarBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // Inflates with no parent and attachToRoot false, so the caller attaches getRoot() itself.
        // The cast throws ClassCastException if the layout's binding is not this type.
        return (RecyclerToolbarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_featured_list, null, false, bindingComponent);
    }

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    protected RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
