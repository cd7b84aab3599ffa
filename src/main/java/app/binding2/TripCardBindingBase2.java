/*
 * Abstract data-binding base for a trip card. It exposes a title, a subtitle, a TripImageView and
 * a ScrollToCenterWhenClickRecyclerView named dayList as public final fields, and holds an
 * ItemClickListener and a ScheduleItem.Item in protected fields for the concrete subclass.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.view.widget.TripImageView;
import com.telretec.triple.view.widget.recyclerview.ScrollToCenterWhenClickRecyclerView;

import app.feature.title.ItemClickListener;
import app.feature.title.ScheduleItem;

public abstract class TripCardBindingBase2 extends ViewDataBinding {

    protected ItemClickListener presenter;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ScrollToCenterWhenClickRecyclerView dayList;

    @NonNull
    public final TripImageView tripImage;

    @NonNull
    public final TextView subtitleView;

    protected ScheduleItem.Item itemViewModel;

    /**
     * Stores the views exactly as passed; titleView and subtitleView share a type, so their order
     * matters.
     */
    protected TripCardBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, ScrollToCenterWhenClickRecyclerView dayList, TripImageView tripImage,
        TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.dayList = dayList;
        this.tripImage = tripImage;
        this.subtitleView = subtitleView;
    }

}
