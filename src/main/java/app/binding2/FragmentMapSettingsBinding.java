/*
 * Holds the views of the add-place layout: one public final reference per view, plus four nested
 * bindings for included layouts, all assigned once in the constructor. Inflation goes through
 * ViewDataBinding.inflateInternal with layout activity_add_my_place and no parent, and the result
 * is cast to this abstract type. The view model and map-ready callback are protected fields with
 * no accessor in this class. Beyond storing references, no logic runs here.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.gms.maps.OnMapReadyCallback;
import app.di2.AppResources;
import app.spot.DocumentTypeViewModel;

public abstract class FragmentMapSettingsBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Typed as DocumentTypeBinding rather than as a view. This field and the footer, item and row
     * fields hold the bindings of included layouts, so their child views are reached through those
     * objects.
     */
    @NonNull
    public final DocumentTypeBinding headerContainer;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final RadioGroup filterGroup;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final DocumentTypeBinding footerContainer;
    /**
     * Protected and unset by anything in this class, so it stays null unless a subclass assigns
     * it.
     */
    protected DocumentTypeViewModel viewModel;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final MapView mapView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView locationView;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final DocumentTypeBinding itemContainer;
    @NonNull
    public final DocumentTypeBinding rowContainer;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView footerView;

    /**
     * Like viewModel, this is a protected slot that this class never reads or writes.
     */
    protected OnMapReadyCallback controller;

    @NonNull
    public static FragmentMapSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default DataBindingComponent from DataBindingUtil, which is null when none
        // has been set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMapSettingsBinding inflateWithComponent(@NonNull LayoutInflater inflater, Object dataBindingComponent) {
        // A null root and false for attachToParent mean the caller adds getRoot() to a container
        // itself. The cast throws ClassCastException if the inflated binding is not a
        // FragmentMapSettingsBinding.
        return (FragmentMapSettingsBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.activity_add_my_place, null, false, dataBindingComponent);
    }

    protected FragmentMapSettingsBinding(Object dataBindingComponent, View root, int localFieldCount
            , TextView titleView
            , AppBarLayout appBar
            , DocumentTypeBinding headerContainer
            , ImageButton closeButton
            , RadioGroup filterGroup
            , TextView subtitleView
            , DocumentTypeBinding footerContainer
            , TextView dateView
            , MapView mapView
            , CardView cardView
            , TextView locationView
            , EditText searchInput
            , DocumentTypeBinding itemContainer
            , DocumentTypeBinding rowContainer
            , CheckBox agreeCheckBox
            , Button confirmButton
            , LinearLayout contentContainer
            , TextView footerView) {
        // localFieldCount is forwarded to ViewDataBinding, which sizes its tracking of observable
        // variables from it.
        super(
                dataBindingComponent,
                root,
                localFieldCount
        );
        // Each argument is stored exactly as given, so callers must pass views in the declared
        // order and types. Swapping two TextViews would compile but bind the wrong views.
        this.titleView = titleView;
        this.appBar = appBar;
        this.headerContainer = headerContainer;
        this.closeButton = closeButton;
        this.filterGroup = filterGroup;
        this.subtitleView = subtitleView;
        this.footerContainer = footerContainer;
        this.dateView = dateView;
        this.mapView = mapView;
        this.cardView = cardView;
        this.locationView = locationView;
        this.searchInput = searchInput;
        this.itemContainer = itemContainer;
        this.rowContainer = rowContainer;
        this.agreeCheckBox = agreeCheckBox;
        this.confirmButton = confirmButton;
        this.contentContainer = contentContainer;
        this.footerView = footerView;
    }
}
