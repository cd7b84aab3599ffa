/*
 * Abstract data-binding base for a list panel layout: it holds a header binding, two recycler
 * views and a ConstraintLayout as public final fields, plus expanded and selected variables for a
 * subclass to bind. inflate resolves the layout through the data-binding library, which creates
 * the concrete subclass.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public abstract class PanelListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Variable values kept for subclasses; nothing in this class reads them.
     */
    protected boolean mExpanded;
    protected boolean mSelected;
    @NonNull
    public final ToggleBinding2 header;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ScrollToCenterWhenClickRecyclerView recyclerView;

    protected PanelListBinding(Object bindingComponent, View root, int localFieldCount
        , ToggleBinding2 header
        , RecyclerView list
        , ConstraintLayout rootLayout
        , ScrollToCenterWhenClickRecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.list = list;
        this.root = rootLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static PanelListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the DataBindingComponent registered as the default with DataBindingUtil, which is
        // null unless one was set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PanelListBinding inflate(@NonNull LayoutInflater inflater, Object bindingComponent) {
        // The result is not attached to any parent, and the cast assumes the layout maps to a
        // subclass of this type.
        return (PanelListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, app.di2.ResourceIdTable.fragment_user_review_list, null, false, bindingComponent);
    }
}
