package tracking

import com.telretec.triple.R
import analytics2.AnalyticsEventSender

/**
 * Events of the community write-button tooltip: tapped, closed, or dismissed by the write button.
 */
class CommunityTooltipLogger(private val interaction: AnalyticsEventSender) {
    fun logTooltipClick() = interaction.send(R.string.COMMUNITY_TOOLTIP_CLICK)
    fun logTooltipClosed() = interaction.send(R.string.COMMUNITY_TOOLTIP_CLOSED)
    fun logTooltipWriteClick() = interaction.send(R.string.COMMUNITY_TOOLTIP_WRITE_CLICK)
    fun onTooltipShown() = interaction.send(R.string.COMMUNITY_TOOLTIP_SHOWN)
}
