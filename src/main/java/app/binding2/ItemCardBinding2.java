/*
 * Declares an abstract view binding for a card with a header group and a footer group, each made
 * of a view, a divider, an image and a ConstraintLayout. It holds a header search result and a
 * hotel-booking action handler as protected variables for subclasses to read and bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.poi.actionhandler.HotelBookingActionHandler;
import app.search2.SearchResult;

public abstract class ItemCardBinding2 extends ViewDataBinding {

    @NonNull
    public final View headerView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView arrowRightIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final View footerView;
    @NonNull
    public final View dividerView2;
    @NonNull
    public final ImageView titleView2;
    @NonNull
    public final ConstraintLayout footerLayout;
    // variables
    protected SearchResult.HeaderResult profileItem;
    protected HotelBookingActionHandler presenter;

    /**
     * Views arrive already resolved from the inflated layout and are stored as final fields, so
     * each reference stays fixed for the life of the binding. The count goes to ViewDataBinding
     * and sets how many observable slots a subclass may register.
     */
    protected ItemCardBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView
        , View dividerView
        , ImageView arrowRightIcon
        , ConstraintLayout headerLayout
        , View footerView
        , View dividerView2
        , ImageView titleView2
        , ConstraintLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.dividerView = dividerView;
        this.arrowRightIcon = arrowRightIcon;
        this.headerLayout = headerLayout;
        this.footerView = footerView;
        this.dividerView2 = dividerView2;
        this.titleView2 = titleView2;
        this.footerLayout = footerLayout;
    }

}
