/*
 * Turns a Toolbox into UI models, one per tool whose value is a translation, weather, currency or
 * time-zone response. Each model receives the tool, the destination and the ToolboxView, and all
 * but the time-zone model also receive the trip.
 */
package app.toolbox

import app.toolbox.weather.ToolboxView
import com.telretec.triple.api.model.response.ToolCurrency
import com.telretec.triple.api.model.response.ToolTimeZone
import com.telretec.triple.api.model.response.ToolTranslation
import com.telretec.triple.api.model.response.ToolWeather

object ToolUiModelFactory {

    fun createUiModels(toolbox: Toolbox, provider: ToolboxView): List<ToolUiModel> {
        val uiModels = mutableListOf<ToolUiModel>()
        toolbox.tools.forEach { tool ->
            val trip = toolbox.trip
            val destination = toolbox.destination
            // Tools with any other value type are skipped, so the result can be shorter than
            // toolbox.tools while keeping their order.
            when (val value = tool.value) {
                is ToolTranslation -> ToolTranslationUiModel(value, tool, trip, destination, provider)
                is ToolWeather -> ToolWeatherUiModel(value, tool, trip, destination, provider)
                is ToolCurrency -> ToolCurrencyUiModel(value, tool, trip, destination, provider)
                is ToolTimeZone -> ToolTimeZoneUiModel(value, tool, destination, provider)
                else -> null
            }?.let { uiModel ->
                uiModels.add(uiModel)
            }
        }
        return uiModels
    }
}
