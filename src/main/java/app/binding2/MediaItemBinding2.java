/*
 * Abstract base for a place item binding. It holds the title, subtitle and description views and a
 * rounded thumbnail, plus a PoiFilter data source and a PoiItem.MyPlace item that subclasses bind
 * into those views.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.map.filter.PoiFilter;
import app.place.model.PoiItem;

import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class MediaItemBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleView;

    @NonNull
    public final RoundedStrokeImageView thumbnail;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView descriptionView;

    protected PoiFilter dataSource;

    protected PoiItem.MyPlace itemModel;

    protected MediaItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, RoundedStrokeImageView thumbnail, TextView subtitleView, TextView descriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.thumbnail = thumbnail;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
    }
}
