/*
 * Abstract binding for the itineraryActivity layout that exposes its views as public final fields
 * and holds a protected review form view model. The constructor only stores the view references
 * handed to it. The static inflate methods create the layout through
 * ViewDataBinding.inflateInternal and return the result cast to this type. Reading and setting
 * viewModel is left to subclasses, since the field is protected and no accessor is declared here.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import resources.LayoutResources;
import app.checklist.viewmodel.ReviewFormViewModel;

public abstract class ItineraryActivityBinding extends ViewDataBinding {
    protected ReviewFormViewModel viewModel;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final EditText editText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView textView;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final ConstraintLayout constraintLayout2;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final LinearLayout linearLayout2;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ConstraintLayout constraintLayout3;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final Button button;

    /**
     * localFieldCount goes to ViewDataBinding and sizes the observable slots a subclass may
     * register. The view arguments are stored unchanged, in the order of the fields.
     */
    protected ItineraryActivityBinding(Object bindingComponent, View root, int localFieldCount,
            AppBarLayout appBarLayout, RecyclerView recyclerView, ImageButton imageButton, EditText editText,
            CoordinatorLayout coordinatorLayout, TextView textView, ConstraintLayout constraintLayout,
            TextView textView2, TextView textView3, ConstraintLayout constraintLayout2, ImageView imageView,
            RatingBar ratingBar, LinearLayout linearLayout, TextView textView4, NestedScrollView nestedScrollView,
            TextView textView5, LinearLayout linearLayout2, TextView textView6, ImageView imageView2,
            ConstraintLayout constraintLayout3, TextView textView7, Button button) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.recyclerView = recyclerView;
        this.imageButton = imageButton;
        this.editText = editText;
        this.coordinatorLayout = coordinatorLayout;
        this.textView = textView;
        this.constraintLayout = constraintLayout;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.constraintLayout2 = constraintLayout2;
        this.imageView = imageView;
        this.ratingBar = ratingBar;
        this.linearLayout = linearLayout;
        this.textView4 = textView4;
        this.nestedScrollView = nestedScrollView;
        this.textView5 = textView5;
        this.linearLayout2 = linearLayout2;
        this.textView6 = textView6;
        this.imageView2 = imageView2;
        this.constraintLayout3 = constraintLayout3;
        this.textView7 = textView7;
        this.button = button;
    }

    /**
     * Uses DataBindingUtil's default component, so binding adapters supplied through a default
     * component apply to the inflated views.
     */
    @NonNull
    public static ItineraryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view to a
     * hierarchy itself, for example through setContentView(binding.getRoot()).
     */
    @Deprecated
    @NonNull
    public static ItineraryActivityBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // The cast assumes that the binding created for this layout is a subclass of this abstract
        // type.
        return (ItineraryActivityBinding) ViewDataBinding.inflateInternal(inflater, LayoutResources.itineraryActivity,
                null, false, component);
    }
}
