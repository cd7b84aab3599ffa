/*
 * Shows a list of weather entries, picking a vertical or horizontal row layout from the
 * orientation given at construction. Flags for dimming, hourly mode, time zone and precipitation
 * text are held in the adapter and pushed into each row's binding, with the first row marked
 * selected. The flags are read only at bind time, so callers must rebind rows after changing them.
 */
package app.toolbox.weather

import com.telretec.triple.BR
import com.telretec.triple.R
import android.widget.LinearLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.adapter.DiffBindingAdapter
import com.telretec.triple.api.model.response.Weather
import java.util.TimeZone

class WeatherAdapter(
    private val orientation: Int
) : DiffBindingAdapter<Weather>(DIFF_CALLBACK) {

    companion object {
        const val VISIBLE_COUNT = 8

        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<Weather>() {
                // Equal entries count as the same item, while only the identical instance counts
                // as unchanged, so an equal but new object is still rebound.
                override fun areItemsTheSame(oldItem: Weather, newItem: Weather): Boolean = oldItem == newItem

                override fun areContentsTheSame(oldItem: Weather, newItem: Weather): Boolean = oldItem === newItem
            }
    }

    private var dimmed = false

    private var timeZone: TimeZone? = null

    private var hourly = false

    private var hasWeatherText = false

    override fun bindItem(binding: ViewDataBinding, viewType: Int, item: Weather, position: Int) {
        binding.setVariable(BR.item, item)
        binding.setVariable(BR.selected, position == 0)
        binding.setVariable(BR.hourly, hourly)
        binding.setVariable(BR.dimmed, dimmed)
        binding.setVariable(BR.timeZone, timeZone)
        binding.setVariable(BR.hasWeatherText, hasWeatherText)
    }

    override fun getItemLayout(item: Weather): Int {
        return if (orientation == LinearLayout.VERTICAL) {
            R.layout.item_tool_weather_item_vertical
        } else {
            R.layout.item_tool_weather_item_horizontal
        }
    }

    fun setDimmed(dimmed: Boolean) {
        this.dimmed = dimmed
    }

    fun setHasWeatherText(hasWeatherText: Boolean) {
        this.hasWeatherText = hasWeatherText
    }

    fun setHourly(hourly: Boolean) {
        this.hourly = hourly
    }

    fun setTimeZone(timeZone: TimeZone?) {
        this.timeZone = timeZone
    }
}
