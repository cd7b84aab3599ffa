/*
 * Abstract data-binding base that holds title, subtitle and description TextViews and a
 * RoundedStrokeImageView as public final fields. It keeps protected slots for a PoiFilter and a
 * PoiItem.TriplePoi that a subclass binds.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.map.filter.PoiFilter;
import app.place.model.PoiItem;
import com.telretec.triple.view.widget.RoundedStrokeImageView;

public abstract class BaseRoundedImageBinding extends ViewDataBinding
{

    @NonNull
    public final TextView titleText;
    @NonNull
    public final RoundedStrokeImageView thumbnailImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView descriptionText;
    /**
     * Only stores the views; what gets drawn into them is left to the subclass's binding pass.
     */
    protected BaseRoundedImageBinding( Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, RoundedStrokeImageView thumbnailImage, TextView subtitleText, TextView descriptionText
    )
    {
        super( _bindingComponent, _root, _localFieldCount );
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
    }

    protected PoiFilter textBinding;

    protected PoiItem.TriplePoi imageBinding;
}
