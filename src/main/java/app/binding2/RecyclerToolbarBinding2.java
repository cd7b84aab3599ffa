/*
 * Abstract data-binding base that pairs a toolbar with a RecyclerView; subclasses pass both views
 * to the constructor, and the inflate methods create an instance from the
 * fragment_checkelist_add_list_template layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView recyclerView;

    protected RecyclerToolbarBinding2(
        Object _bindingComponent,
        View _root,
        int _localFieldCount,
        RecyclerView recyclerView,
        Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor takes the RecyclerView before the toolbar, the reverse of the field
        // declaration order.
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RecyclerToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerToolbarBinding2 inflate(
        @NonNull LayoutInflater inflater,
        Object component
    ) {
        // Inflates detached with no parent, so the caller attaches getRoot itself and the root
        // gets no parent-derived layout parameters.
        return ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_checkelist_add_list_template, null, false,
                component);
    }
}
