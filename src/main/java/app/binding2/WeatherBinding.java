/*
 * Abstract data-binding base for a weather row with a summary TextView and an icon ImageView,
 * holding a Weather, daytime and alert flags and a TimeZone as protected variables for subclasses
 * to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telretec.triple.api.model.response.Weather;

import java.util.TimeZone;

public abstract class WeatherBinding extends ViewDataBinding {
  // variables
  protected Weather weather;
  /**
   * Boxed Booleans, so an unset flag is null rather than false.
   */
  protected Boolean isDaytime;
  protected Boolean isAlert;
  protected TimeZone timeZone;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView weatherIcon;

  protected WeatherBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView summaryText, final ImageView weatherIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryText = summaryText;
    this.weatherIcon = weatherIcon;
  }
}
