/*
 * Binding helpers that turn weather entries into TextView labels and feed weather lists into a
 * RecyclerView through WeatherAdapter. The text helpers choose labels from the hourly flag, the
 * entry's position and the time zone. bindWeathers sets the adapter's flags from the state before
 * submitting the list, so each bound row reads them.
 */
@file:JvmName("WeatherTextKt")
package app.toolbox.weather

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat.getColor
import app.di2.ColorResources
import app.extension.getStringFormatted
import app.extension.getStringRes
import app.extension2.toDegreeString
import app.toolbox.ToolWeathersState
import app.util.DateUtils2
import app.util.SpannableHelper
import app.util.format
import com.telretec.triple.api.model.response.Weather
import com.telretec.triple.api.model.response.WeatherType
import java.util.TimeZone

fun TextView.setTimeLabel(
    item: Weather,
    hourly: Boolean,
    firstWeatherItem: Boolean,
    timeZone: TimeZone?
) {
    // Hourly rows show a now label for the first entry and the hour otherwise, such as 14:00.
    // Daily rows show a today label when the time falls on the current day in the zone, otherwise
    // month and day, such as 3.7 for March 7.
    val text =
        if (hourly) {
            if (firstWeatherItem) {
                getStringRes(StringIds.weatherNow)
            } else {
                item.getWeatherAt().format("HH:mm", timeZone).orEmpty()
            }
        } else {
            if (DateUtils2.isSameDayInZone(item.getWeatherAt(), timeZone)) {
                getStringRes(StringIds.weatherToday)
            } else {
                item.getWeatherAt().format("M.d", timeZone).orEmpty()
            }
        }
    // The first entry is highlighted across its whole text; other rows reset to the default color,
    // which matters because views are recycled.
    if (firstWeatherItem) {
        setTextColor(getColor(this.context, ColorResources.highlightText))
        val spannable = SpannableHelper.styleRange(text, start = 0, end = text.length)
        setText(spannable)
    } else {
        setTextColor(getColor(this.context, ColorResources.defaultText))
        setText(text)
    }
}

fun TextView.setDayLabel(item: Weather, timeZone: TimeZone?) {
    val day =
        if (timeZone != null && DateUtils2.isTomorrow(item.getWeatherAt(), timeZone)) {
            getStringRes(StringIds.weatherTomorrow)
        } else {
            item.getWeatherAt().format("E", timeZone).orEmpty()
        }

    setText(day)
}

fun TextView.setTemperatureText(item: Weather, hourly: Boolean) {
    val text: CharSequence? =
        if (hourly) {
            when (item.type) {
                WeatherType.Sunrise -> {
                    getStringRes(StringIds.weatherSunrise)
                }
                WeatherType.Sunset -> {
                    getStringRes(StringIds.weatherSunset)
                }
                else -> item.temperature.value?.toDegreeString()
            }
        } else {
            // Daily rows show min and max, and only the slash between them is colored, from
            // slashIndex to slashIndex + 1.
            val fullText = "${item.temperature.min.toDegreeString()} / ${item.temperature.max.toDegreeString()}"
            val slashIndex = fullText.indexOf("/")
            SpannableHelper.colorRange(
                fullText,
                slashIndex,
                slashIndex + 1,
                getColor(this.context, ColorResources.dividerText)
            )
        }

    setText(text)
}

fun TextView.setPrecipitationText(item: Weather) {
    // Truncated, so 37.9 shows as 37% and any value under 1 leaves the label empty.
    val probability = item.precipitationProbability.toInt()
    val text =
        if (item.shouldShowPrecipitationProbability() && probability > 0) {
            getStringFormatted(StringIds.weatherPrecipitationProbability, "$probability%")
        } else {
            ""
        }

    setText(text)
}

fun RecyclerView.setDimmed(dimmed: Boolean) {
    val adapter = adapter as? WeatherAdapter
    adapter?.run {
        setDimmed(dimmed)
        notifyDataSetChanged()
    }
}

fun RecyclerView.bindWeathers(weathersState: ToolWeathersState?, orientation: Int, timeZone: TimeZone?) {
    // Created once; later calls keep the first adapter and its orientation, and a null state
    // leaves the current list in place.
    if (adapter == null) {
        adapter = WeatherAdapter(orientation)
    }

    weathersState ?: return

    (adapter as? WeatherAdapter)?.run {
        val hasText =
            weathersState.weathers?.any { weather ->
                weather.shouldShowPrecipitationProbability() && weather.precipitationProbability > 0.0
            } ?: false

        setHasWeatherText(hasText)
        setTimeZone(timeZone)
        setHourly(weathersState.isHourly)
        // The flags are set first and the list is cleared before the new one is submitted, so
        // every row is bound again with the current flags.
        submitList(null)
        submitList(weathersState.weathers)
    }
}
