/*
 * Abstract binding base holding title, icon, temperature and description views, plus variables for
 * subclasses: a Weather, four Boolean flags and a TimeZone. The views are set once in the
 * constructor and exposed as public final fields; the variables start as null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.Weather;

import java.util.TimeZone;

public abstract class WeatherBindingBase extends ViewDataBinding {

    protected Weather weather;
    /**
     * Boxed Booleans, so each flag can also be null.
     */
    protected Boolean isCelsius;
    protected Boolean isDaytime;
    protected Boolean isRaining;
    protected Boolean isHumid;
    protected TimeZone timeZone;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView temperatureView;
    @NonNull
    public final TextView descriptionView;

    protected WeatherBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , ImageView iconView
        , TextView temperatureView
        , TextView descriptionView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
        this.temperatureView = temperatureView;
        this.descriptionView = descriptionView;
    }
}
