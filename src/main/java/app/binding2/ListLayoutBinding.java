/*
 * Abstract base that exposes the views of a screen with two buttons, a search field and a recycler
 * as public fields, plus title and subtitle values for a subclass to bind. The constructor only
 * stores the view references it is given. inflate loads the layout named fragment_input_text
 * through the data binding library, which creates the concrete subclass.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.di2.ResourceIdTable;

public abstract class ListLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final View divider;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Protected so a subclass setter can store the value that its executeBindings reads; nothing
     * in this class sets it.
     */
    protected String title;

    protected String subtitle;

    protected ListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button primaryButton, Button secondaryButton, View divider, NestedScrollView scrollView,
        ConstraintLayout container, EditText searchInput, ImageButton clearButton,
        RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.scrollView = scrollView;
        this.container = container;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent, which is null unless the app has set one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater,
        Object component) {
        // Inflated with no parent and not attached, so the caller must add the root view to its
        // hierarchy.
        return (ListLayoutBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_input_text, null,
            false, component);
    }
}
