/*
 * Abstract data-binding base for the checklist activity layout: an app bar with a toolbar, title
 * texts, checklist and list containers, two RecyclerViews and several buttons, plus a
 * ChecklistViewModel variable. Sixteen views arrive through the constructor already resolved, and
 * six more are found in the root. Callers therefore get one object that exposes every view. The
 * static inflate methods create the layout through ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.checklist.viewmodel.ChecklistViewModel;
import app.di2.ResourceIdTable;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AbstractItineraryAppbarBinding extends ViewDataBinding { 
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout checklistContainer;
    @NonNull
    public final Button addButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView dayText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final RecyclerView recommendList;
    @NonNull
    public final RecyclerView itemList;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    // Views the activity reads directly; looked up by id in the root.
    @NonNull
    public final LinearLayout collapsedTitleLayout;
    @NonNull
    public final TextView appbarTitleText;
    @NonNull
    public final TextView expandedDotTextView;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final Button showAllRecommendationsButton;
    @NonNull
    public final Button editButton;
    protected ChecklistViewModel checklistViewModel;

    /**
     * Six parameters are TextViews and several others share a type, so a swapped argument would
     * still compile yet wire the wrong view. The argument order must match the assignments below.
     */
    protected AbstractItineraryAppbarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar
        , TextView titleText, TextView subtitleText, LinearLayout checklistContainer, Button addButton
        , TextView dateText, TextView dayText, TextView countText, ConstraintLayout contentLayout, View divider
        , LinearLayout listContainer, RecyclerView recommendList, RecyclerView itemList, Button resetButton
        , TextView emptyText, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.checklistContainer = checklistContainer;
        this.addButton = addButton;
        this.dateText = dateText;
        this.dayText = dayText;
        this.countText = countText;
        this.contentLayout = contentLayout;
        this.divider = divider;
        this.listContainer = listContainer;
        this.recommendList = recommendList;
        this.itemList = itemList;
        this.resetButton = resetButton;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
        // findViewById returns null when the root's tree has no view with that id. The inflated
        // layout must therefore contain all six ids for these @NonNull fields to hold. The search
        // runs once, during construction.
        this.collapsedTitleLayout = _root.findViewById(com.telretec.triple.R.id.collapsed_title_layout);
        this.appbarTitleText = _root.findViewById(com.telretec.triple.R.id.appbar_title_text);
        this.expandedDotTextView = _root.findViewById(com.telretec.triple.R.id.expanded_dot_text_view);
        this.userNameText = _root.findViewById(com.telretec.triple.R.id.user_name_text);
        this.showAllRecommendationsButton = _root.findViewById(com.telretec.triple.R.id.show_all_recommendations_button);
        this.editButton = _root.findViewById(com.telretec.triple.R.id.edit_button);
    }

    /**
     * Uses the default binding component from DataBindingUtil, so callers need not pass one.
     */
    @NonNull
    public static AbstractItineraryAppbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AbstractItineraryAppbarBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached
        // until the caller adds it to a hierarchy or sets it as content. The cast assumes the
        // layout's binding is a subclass of this type.
        return (AbstractItineraryAppbarBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.activity_checklist, null, false
            , component);
    }

}
