/*
 * Declares the callbacks a toolbox screen exposes: switching among loading, list, error and empty
 * states, reacting to tool selection, removal and addition, showing messages, refreshing weather,
 * dismissing, and opening translation, currency, geotag, exchange-rate and destination screens
 * with the trip data each one needs.
 */
package app.toolbox.weather

import app.config.Destination
import app.config.TripGeotag
import app.toolbox.ToolUiModel
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.integration.firebase.model.TranslationLanguage

interface ToolboxActions {
    // UI State Management
    fun showLoading()
    fun showToolList(items: List<ToolUiModel>)
    fun updateToolList(items: List<ToolUiModel>?)
    fun showError()
    fun showEmpty()

    // Tool Events
    fun onToolSelected(tool: ToolUiModel)
    fun onToolRemoved(tool: ToolUiModel)
    fun onAddTool()

    // UI Feedback
    fun showMessage(text: String)
    fun refreshWeather()

    fun dismiss()

    fun openTranslation(trip: Trip, language: TranslationLanguage)
    fun openCurrencySettings(trip: Trip, currency: Currency)
    fun openGeotag(geotag: TripGeotag, position: Int)
    fun openExchangeRates(trip: Trip, currency: Currency)
    fun openDestination(destination: Destination)
}
