/*
 * Declares the abstract data-binding type for a screen layout, holding its app bar, toolbar,
 * checkbox and four text views as final public fields. inflate supplies the library's default
 * binding component to inflateWithComponent. That method inflates the layout
 * ResourceIdTable.activity_accept_terms_of_location with no parent and casts the result to this
 * type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.ResourceIdTable;

import com.google.android.material.appbar.AppBarLayout;

public abstract class PostActivityBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView textAction;
    @NonNull
    public final TextView textPrimary;
    @NonNull
    public final TextView textSecondary;
    @NonNull
    public final TextView textTertiary;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final CheckBox checkBox;

    /**
     * Parameter order differs from field order, so a subclass must pass views in the order
     * declared here. localFieldCount sizes the observable slots kept by ViewDataBinding.
     */
    protected PostActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                  CheckBox checkBox,
                                  AppBarLayout appBarLayout,
                                  TextView textPrimary,
                                  TextView textSecondary,
                                  TextView textTertiary,
                                  TextView textAction,
                                  Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);

        this.checkBox = checkBox;
        this.appBarLayout = appBarLayout;
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
        this.textTertiary = textTertiary;
        this.textAction = textAction;
        this.toolbar = toolbar;
    }

    @NonNull
    public static PostActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated for callers; inflate is the entry point that supplies the default component.
     */
    @Deprecated
    @NonNull
    public static PostActivityBinding inflateWithComponent(@NonNull LayoutInflater inflater,
                                                           @Nullable Object component) {
        // With a null parent and attachToParent false, the returned root is detached and the
        // caller must add it to a window or parent. The cast throws ClassCastException unless the
        // layout's binding class extends this type.
        return (PostActivityBinding) inflateInternal(inflater,
                ResourceIdTable.activity_accept_terms_of_location,
                null, false, component);
    }
}
