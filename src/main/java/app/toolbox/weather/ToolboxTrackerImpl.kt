/*
 * Reports toolbox UI actions as analytics events, with each action sending at most one event
 * resource and an optional parameter map through the sender. Several actions share an event and
 * differ only in their method parameter: loading versus adding a tool, and exchange rates versus
 * currency settings. The only state, warningShown, links updateToolList and dismiss: once dismiss
 * has run, updateToolList stops logging the currency warning event.
 */
package app.toolbox.weather

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.config.Destination
import app.config.TripGeotag
import app.toolbox.ToolCurrencyUiModel
import app.toolbox.ToolUiModel
import app.zone.zoneIdPair
import com.telretec.triple.api.model.ToolType
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.integration.firebase.model.TranslationLanguage
import kotlin.jvm.internal.Ref

class ToolboxTrackerImpl(
    private val interaction: AnalyticsEventSender,
) : ToolboxActions {

    /**
     * Starts false and is set only by dismiss; nothing resets it, so it holds for the lifetime of
     * this tracker instance.
     */
    private var warningShown: Boolean = false

    /**
     * Shares event_toolbox_action with onAddTool; the primary method string marks this path, and
     * the secondary one marks onAddTool.
     */
    override fun showLoading() {
        interaction.send(
            R.string.event_toolbox_action,
            FaParam("method" to interaction.getResourceString(R.string.method_primary))
        )
    }

    override fun showError() {
        interaction.send(R.string.event_error)
    }

    override fun showEmpty() {
        interaction.send(R.string.event_toolbox_empty)
    }

    override fun openDestination(
        destination: Destination
    ) {
        interaction.send(
            R.string.event_destination_open,
            FaParam(
                "geotag_name" to destination.getName(),
                "geotag_id" to destination.destinationId
            )
        )
    }

    override fun showMessage(
        text: String
    ) {
        interaction.send(
            R.string.event_message,
            FaParam("text" to text),
        )
    }

    override fun openGeotag(
        geotag: TripGeotag,
        position: Int
    ) {
        interaction.send(
            R.string.event_geotag_open,
            FaParam(
                "geotag_name" to geotag.displayName,
                "geotag_id" to geotag.id,
                "position" to position,
            )
        )
    }

    override fun refreshWeather() {
        interaction.send(
            R.string.event_weather_refresh
        )
    }

    override fun openCurrencySettings(
        trip: Trip,
        currency: Currency
    ) {
        interaction.send(
            R.string.event_currency_setting,
            FaParam(
                "method" to interaction.getResourceString(R.string.method_secondary),
                zoneIdPair(trip.zoneId),
                "region_id" to trip.regionId,
                "currency" to currency.code,
            )
        )
    }

    /**
     * Sends the same event as openCurrencySettings, told apart only by the primary method value in
     * place of the secondary one.
     */
    override fun openExchangeRates(trip: Trip, currency: Currency) {
        interaction.send(
            R.string.event_currency_setting,
            FaParam(
                "method" to interaction.getResourceString(R.string.method_primary),
                zoneIdPair(trip.zoneId),
                "region_id" to trip.regionId,
                "currency" to currency.code,
            )
        )
    }

    /**
     * The target language is reported through its language field.
     */
    override fun openTranslation(trip: Trip, language: TranslationLanguage) {
        interaction.send(
            R.string.event_translation_open,
            FaParam(
                zoneIdPair(trip.zoneId),
                "region_id" to trip.regionId,
                "to_language" to language.language,
            )
        )
    }

    /**
     * item_name is null when the tool has no type.
     */
    override fun onToolRemoved(tool: ToolUiModel) {
        interaction.send(
            R.string.event_tool_remove,
            FaParam("item_name" to tool.type?.eventName),
        )
    }

    override fun onToolSelected(tool: ToolUiModel) {
        interaction.send(
            R.string.event_tool_select,
            FaParam("item_name" to tool.type?.eventName),
        )
    }

    // Each entry is the tool's event name followed by its 1-based position.
    private fun formatToolOrderItem(index: Ref.IntRef, tool: ToolUiModel) =
        "${tool.type?.eventName}${index.element++}"

    override fun showToolList(items: List<ToolUiModel>) {
        // The counter starts at 1 and each formatting call advances it, so for two tools with
        // event names a and b the parameter becomes a1,b2; a tool without a type renders as null
        // followed by its number.
        val index = Ref.IntRef().apply { element = 1 }

        interaction.send(
            R.string.event_tool_order,
            FaParam("item_order" to items.joinToString(",") { formatToolOrderItem(index, it) }),
        )
    }

    override fun updateToolList(items: List<ToolUiModel>?) {
        // Logged once both currency amounts are filled in, until the warning has been dismissed.
        items?.firstOrNull { it.type == ToolType.CURRENCY }?.let {
            if (it is ToolCurrencyUiModel) {
                val from = it.fromAmountInput.get()
                val to = it.toAmountInput.get()
                // Fires on every update that meets the condition, so repeated updates before
                // dismiss log the warning each time.
                if (!from.isNullOrEmpty() && !to.isNullOrEmpty() && !warningShown) {
                    interaction.send(R.string.event_warning)
                }
            }
        }
    }

    override fun dismiss() {
        // Sends the same warning event, then sets the flag that suppresses it in updateToolList.
        interaction.send(R.string.event_warning)

        warningShown = true
    }

    override fun onAddTool() {
        interaction.send(
            R.string.event_toolbox_action,
            FaParam("method" to interaction.getResourceString(R.string.method_secondary))
        )
    }
}
