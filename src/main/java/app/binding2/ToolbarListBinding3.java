/*
 * Abstract data binding exposing a RecyclerView and a Toolbar from the
 * fragment_checkelist_recommendations layout. The one-argument inflate forwards to the overload
 * that takes a component. That overload inflates with no parent and without attaching, then casts
 * the result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;

public abstract class ToolbarListBinding3 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Takes the two views already resolved by the data binding runtime and only stores them.
     */
    protected ToolbarListBinding3(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarListBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarListBinding3 inflate(@NonNull LayoutInflater inflater, Object component) {
        return (ToolbarListBinding3)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_checkelist_recommendations, null, false, component);
    }

}
