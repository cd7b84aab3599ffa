/*
 * Holds the views of a screen with a tabbed toolbar: app bar, coordinator layout, back and close
 * buttons, tabs, a title and a ViewPager. The constructor keeps each resolved view in a public
 * final field. The static inflate methods create an instance by inflating fragment_tabbed_toolbar
 * through the binding base. The protected viewModel field can hold a LoungeViewModel, and nothing
 * in this class assigns it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import feature.lounge.viewmodel.LoungeViewModel;
import res.Layouts;

public abstract class TabbedToolbarBinding extends ViewDataBinding {

    /**
     * Arguments map one to one onto the fields of the same name. The base constructor runs first
     * with the count of observable slots.
     */
    protected TabbedToolbarBinding(Object component, @NonNull View root, int localFieldCount, @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator, @NonNull ImageButton backButton, @NonNull TabLayout tabs, @NonNull TextView titleView, @NonNull Toolbar toolbar, @NonNull ViewPager viewPager, @NonNull ImageButton closeButton) {
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.backButton = backButton;
        this.tabs = tabs;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
        this.closeButton = closeButton;
    }

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final ImageButton closeButton;

    protected LoungeViewModel viewModel;

    @NonNull
    public static TabbedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to whatever component DataBindingUtil holds as its default.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TabbedToolbarBinding inflate(@NonNull LayoutInflater inflater, Object optionalComponent) {
        // The root is inflated without a parent and is not attached, so the caller must add it to
        // a view hierarchy. The cast assumes this layout maps to this class.
        return (TabbedToolbarBinding) inflateInternal(inflater, Layouts.fragment_tabbed_toolbar, null, false, optionalComponent);
    }

}
