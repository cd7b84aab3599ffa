/*
 * Builds the caption shown for a weather spot. A KmaSpot, or any spot while the trip status is ING
 * or NO_TRIP, gets its name and a label, and, when weather is present, the formatted temperature
 * and then the weather comment in the highlight color. Without weather the result is a plain
 * String. Every other trip status ignores the weather and passes a formatted resource string
 * naming the spot to SpannableHelper.highlight.
 */
package app.toolbox.weather

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import com.telretec.triple.api.model.response.KmaSpot
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.response.Weather
import com.telretec.triple.api.model.response.WeatherSpot
import com.telretec.triple.api.model.response.WeatherTemperature
import app.di2.AppResources
import app.extension2.toDegreeString
import app.util.SpannableHelper

class WeatherCaptionBuilder(
    private val trip: Trip,
    private val provider: ToolboxView
) {
    /**
     * A single value wins over a range, and min/max is used only when value is null and both
     * bounds are set, giving "min/max " with each bound run through toDegreeString. The trailing
     * space keeps the following comment apart, and with no usable data nothing is added.
     */
    private fun formatTemperature(temp: WeatherTemperature): String {
        return when {
            temp.value != null -> "${temp.value.toDegreeString()} "
            temp.min != null && temp.max != null -> "${temp.min.toDegreeString()}/${temp.max.toDegreeString()} "
            else -> ""
        }
    }

    fun buildCaption(spot: WeatherSpot, weather: Weather?): CharSequence {
        val highlightColor = provider.getColor2(AppResources.ColorResources.weatherHighlight)

        if (spot is KmaSpot) {
            return if (weather == null) {
                // Without weather a plain String comes back, so no span or color applies.
                val sigungu = "${spot.sigungu.name} "
                "$sigungu${provider.getString(AppResources.ResourceIds.weatherSpotLabel)}"
            } else {
                // SpannedString takes an immutable copy of the built text together with its span.
                SpannedString(SpannableStringBuilder().apply {
                    append("${spot.sigungu.name} ")
                    append(provider.getString(AppResources.ResourceIds.weatherSpotLabel))
                    append(formatTemperature(weather.temperature))
                    // The weather comment is drawn in the highlight color
                    val span = ForegroundColorSpan(highlightColor)
                    // start is read after the name, label and temperature are appended, so the
                    // span covers only the comment: with 14 characters before a 5-character
                    // comment it runs from 14 to 19.
                    val start = length
                    append(weather.comment)
                    setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                })
            }
        } else {
            return when (trip.status) {
                // These statuses reuse the KmaSpot layout but take the name from spotName.
                Trip.TripStatus.ING, Trip.TripStatus.NO_TRIP -> {
                    if (weather == null) {
                        "${spot.spotName} ${provider.getString(AppResources.ResourceIds.weatherSpotLabel)}"
                    } else {
                        SpannedString(SpannableStringBuilder().apply {
                            append("${spot.spotName} ")
                            append(provider.getString(AppResources.ResourceIds.weatherSpotLabel))
                            append(formatTemperature(weather.temperature))
                            val span = ForegroundColorSpan(highlightColor)
                            val start = length
                            append(weather.comment)
                            setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        })
                    }
                }

                else -> {
                    // For other statuses the weather argument is not used; only the spot name goes
                    // into the caption.
                    val highlightText = provider.getString(AppResources.ResourceIds.weatherCaptionHighlight)
                    val text = provider.getString(AppResources.ResourceIds.weatherCaptionFormat, spot.spotName)
                    SpannableHelper.highlight(
                        text,
                        highlightText,
                        highlightColor,
                    )
                }
            }
        }
    }
}
