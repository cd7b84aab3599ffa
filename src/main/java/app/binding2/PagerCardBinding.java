/*
 * Abstract data binding for the fragment_main_popup_dialog layout, exposing a card, a frame, a
 * ViewPager2 and three text views. It holds one ObservableBoolean and two ObservableInt values as
 * protected variables for subclasses. Its two inflate overloads differ only in which binding
 * component they use.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ObservableBoolean;
import androidx.viewpager2.widget.ViewPager2;

import app.di2.ResourceIdTable;

public abstract class PagerCardBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView tabText;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    protected ObservableBoolean mViewModel;

    protected androidx.databinding.ObservableInt mFirstAdapter;

    protected androidx.databinding.ObservableInt mSecondAdapter;

    protected PagerCardBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tabText, TextView text, TextView title, FrameLayout container, ViewPager2 pager, CardView cardView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabText = tabText;
        this.text = text;
        this.title = title;
        this.container = container;
        this.pager = pager;
        this.cardView = cardView;
    }

    @NonNull
    public static PagerCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PagerCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The view is attached to root only when attachToRoot is true. With a null root there is
        // nothing to attach to and no layout parameters to take.
        return (PagerCardBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_main_popup_dialog, root, attachToRoot, component);
    }

}
