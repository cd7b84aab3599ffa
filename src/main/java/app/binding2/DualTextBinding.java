/*
 * Abstract data-binding base for a two-text layout. It keeps final references to a title view and
 * a subtitle view, and declares two protected variables, a PoiItem.FenviVex and a PoiFilter, to
 * hold the bound data.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.map.filter.PoiFilter;
import app.place.model.PoiItem;

public abstract class DualTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    protected PoiItem.FenviVex locationItem;

    protected PoiFilter locationViewModel;

    protected DualTextBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
