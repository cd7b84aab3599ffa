/*
 * Abstract data-binding class for the fragment_media_viewer layout, exposing its views as final
 * non-null fields plus a nested CardDetailBinding for an included layout. A concrete subclass
 * finds these views and passes them to the constructor, which stores each one. The inflate
 * overloads create the layout with no parent and do not attach it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.di2.ResourceIdTable;

public abstract class ViewPagerBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout topLayout;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final CardDetailBinding includedToolbar;

    @NonNull
    public final ImageButton moreButton;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final TextView leftLabel;

    @NonNull
    public final TextView rightLabel;

    @NonNull
    public final ViewPager2 pager;

    /**
     * localFieldCount is the number of observable fields the concrete subclass watches; every view
     * argument is stored unchanged.
     */
    protected ViewPagerBinding(Object component, View view, int localFieldCount, ImageButton backButton, ImageButton closeButton, RecyclerView recyclerView, RelativeLayout topLayout, RelativeLayout bottomLayout, TextView titleView, CardDetailBinding includedToolbar, ImageButton moreButton, LinearLayout tabContainer, TextView leftLabel, TextView rightLabel, ViewPager2 pager) {
        super(component, view, localFieldCount);
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.recyclerView = recyclerView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.includedToolbar = includedToolbar;
        this.moreButton = moreButton;
        this.tabContainer = tabContainer;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.pager = pager;
    }

    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component; the deprecated overload lets a caller pass
        // its own.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // With a null parent the returned root gets no parent layout params and is not attached,
        // so the caller must attach it.
        return (ViewPagerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdTable.fragment_media_viewer, (ViewGroup)null, false, component);
    }
}
