/*
 * Abstract data-binding base for the activity_trip_expenses_category_detail layout. It exposes
 * nine views, from the app bar down to the footer text, and a protected
 * TripExpensesCategoryDetailViewModel field for a subclass to bind. The inflate overloads go
 * through ViewDataBinding.inflateInternal with no parent and attachToParent false, so the caller
 * must place getRoot() in a view hierarchy itself. The data-binding library picks the concrete
 * binding object, and the result is cast to this type.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telretec.triple.view.widget.SuffixTextView;

import app.di2.ResourceIdTable;

public abstract class ToolbarListBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final SuffixTextView leftSuffixText;
    @NonNull
    public final SuffixTextView rightSuffixText;
    @NonNull
    public final TextView footerText;
    // variables
    protected expenses.viewmodel.TripExpensesCategoryDetailViewModel viewModel;

    /**
     * Fields are stored in parameter order, so a subclass must pass each view in the matching
     * position taken from its own binding array.
     */
    protected ToolbarListBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar, TextView titleText, android.view.View divider, RecyclerView recyclerView, LinearLayout contentLayout,
        Toolbar toolbar,
      SuffixTextView leftSuffixText,
      SuffixTextView rightSuffixText, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.leftSuffixText = leftSuffixText;
        this.rightSuffixText = rightSuffixText;
        this.footerText = footerText;
    }

    @NonNull
    public static ToolbarListBinding2 inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the process-wide default binding component from DataBindingUtil, which may be null
        // if none has been set.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolbarListBinding2 inflate(@NonNull android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with false means the root is returned unattached and gets no layout params
        // from a parent.
        return (ToolbarListBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_trip_expenses_category_detail, null, false, bindingComponent);
    }
}
