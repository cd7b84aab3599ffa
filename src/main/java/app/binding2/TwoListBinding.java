/*
 * Abstract data-binding class for a two-way selection layout. It keeps an icon, two
 * ScrollToCenterWhenClickRecyclerView lists, a spacer, a container and a title, plus a protected
 * TripItemSelector for subclasses to bind. inflate creates it from the fragment_two_way_selection
 * layout, with the one-argument overload supplying the default binding component.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.di2.AppResources;
import app.dialog.TripItemSelector;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

public abstract class TwoListBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ScrollToCenterWhenClickRecyclerView primaryList;
    @NonNull
    public final ScrollToCenterWhenClickRecyclerView secondaryList;
    @NonNull
    public final Space spacer;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final TextView titleView;
    protected TripItemSelector viewModel;

    protected TwoListBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, ScrollToCenterWhenClickRecyclerView primaryList,
                             ScrollToCenterWhenClickRecyclerView secondaryList, Space spacer, LinearLayoutCompat container, TextView titleView
    ) {
        // localFieldCount is forwarded to ViewDataBinding as the number of observable slots the
        // subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
        this.spacer = spacer;
        this.container = container;
        this.titleView = titleView;
    }


    @NonNull
    public static TwoListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TwoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the caller gets a detached root and must
        // place getRoot() itself. The cast holds only when the layout's generated binding extends
        // TwoListBinding.
        return (TwoListBinding) ViewDataBinding.inflateInternal(inflater, com.telretec.triple.R.layout.fragment_two_way_selection, null, false, bindingComponent);
    }


}
