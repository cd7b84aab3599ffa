/*
 * Builds the toolbox item that compares the current time at a trip destination with Seoul time. On
 * construction it resolves the destination zone, measures its offset from Seoul once, and
 * publishes a highlighted sentence about that offset through the inherited text. The two clock
 * readouts stay empty until refresh is called, which formats the current moment in each zone into
 * a DisplayInfo and posts it to its own LiveData.
 */
package app.toolbox

import com.telretec.triple.R
import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.config.Destination
import app.toolbox.weather.ToolboxView
import app.util.SpannableHelper
import com.telretec.triple.api.model.response.Tool
import com.telretec.triple.api.model.response.ToolTimeZone
import java.time.Duration
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ToolTimeZoneUiModel(
    value: ToolTimeZone,
    tool: Tool,
    destination: Destination,
    private val provider: ToolboxView
) : ToolUiModel(tool) {

    /**
     * ZoneId.of throws when the tool's time-zone string is not a valid zone id, so a bad value
     * fails construction.
     */
    private val zoneId: ZoneId = ZoneId.of(value.timeZone)
    private val destinationRegion = destination.getName()
    /**
     * Computed once and kept, so a later daylight-saving change is not reflected until a new model
     * is built; it is declared above the init block, so it is already set when that block reads
     * it.
     */
    private val timeDifference: Duration = getTimeDifference(zoneId)

    /** True when the destination's clock differs from Seoul's. */
    val isDifferentZone: Boolean
        get() = !timeDifference.isZero

    private val mutableLocalTimeInfo = MutableLiveData<DisplayInfo>()
    val localTimeInfo: LiveData<DisplayInfo>
        get() = mutableLocalTimeInfo

    private val mutableSeoulTimeInfo = MutableLiveData<DisplayInfo>()
    val seoulTimeInfo: LiveData<DisplayInfo>
        get() = mutableSeoulTimeInfo

    override val layoutId: Int
        get() = R.layout.item_tool_time_zone

    data class DisplayInfo(
        val date: String,
        val dayOfWeek: String,
        val time: String,
        val region: String,
        @DrawableRes val icon: Int
    )

    init {
        val spanColor = provider.getColor2(R.color.highlight2)
        /**
         * Both branches format and highlight the same offset in the highlight2 color; only the
         * surrounding string resource differs.
         */
        val description = if (timeDifference.isZero) {
            val difference = formatDifference(timeDifference, provider)
            SpannableHelper.highlight(
                provider.getString(R.string.toolbox_time_zone_same_format, difference),
                difference,
                spanColor
            )
        } else {
            val difference = formatDifference(timeDifference, provider)
            SpannableHelper.highlight(
                provider.getString(R.string.toolbox_time_zone_difference_format, difference),
                difference,
                spanColor
            )
        }
        mutableText.value = description
    }

    override fun refresh() {
        refreshTimes()
    }

    fun refreshTimes() {
        updateTimes()
    }

    private fun updateTimes() {
        mutableLocalTimeInfo.value = createDisplayInfo(ZonedDateTime.now(zoneId), destinationRegion)
        mutableSeoulTimeInfo.value = createDisplayInfo(ZonedDateTime.now(seoulZone), provider.getString(R.string.toolbox_time_zone_seoul))
    }

    companion object Formatter {

        private val seoulZone: ZoneId = ZoneId.of("Asia/Seoul")

        /**
         * The time uses the 12-hour hh pattern with no AM/PM marker, and E gives the day name in
         * the default locale, so the icon is the only morning or afternoon cue.
         */
        fun createDisplayInfo(date: ZonedDateTime, region: String): DisplayInfo {
            return DisplayInfo(
                date = date.format(DateTimeFormatter.ofPattern("yy.MM.dd")),
                dayOfWeek = date.format(DateTimeFormatter.ofPattern("E")),
                time = date.format(DateTimeFormatter.ofPattern("hh:mm")),
                region = region,
                icon = getIconResId(date)
            )
        }

        // Offset between the given zone and Seoul for the same local wall-clock time.
        fun getTimeDifference(zoneId: ZoneId): Duration {
            // The same local reading is placed in both zones, so the result is Seoul's instant
            // minus the destination's: at 12:00, Paris (UTC+1) is 11:00 UTC and Seoul (UTC+9) is
            // 03:00 UTC, giving minus 8 hours.
            val now = LocalDateTime.now()
            val destinationTime = now.atZone(zoneId)
            val seoulTime = now.atZone(seoulZone)
            return Duration.between(destinationTime, seoulTime)
        }

        @DrawableRes
        fun getIconResId(time: ZonedDateTime): Int {
            // Exactly 12:00 is not before noon, so it gets the midday icon.
            return if (time.toLocalTime().isBefore(LocalTime.NOON)) {
                R.drawable.ic_01_morning_96
            } else {
                R.drawable.ic_02_midday_96
            }
        }

        fun formatDifference(difference: Duration, provider: ToolboxView): String {
            // Both parts come from the absolute value, so only the trailing word carries the sign:
            // minus 8 h 30 m gives hours 8 and 510 % 60 = 30 minutes, then the negative label,
            // while zero yields only the same label.
            val hours = difference.abs().toHours()
            val minutes: Long = difference.abs().toMinutes() % 60
            return buildString {
                if (hours > 0) {
                    append("$hours${provider.getString(R.string.toolbox_time_zone_hour_unit)} ")
                }
                if (minutes > 0) {
                    append("$minutes${provider.getString(R.string.toolbox_time_zone_minute_unit)} ")
                }

                append(
                    when {
                        difference.isZero -> provider.getString(R.string.toolbox_time_zone_same)
                        difference.isNegative -> provider.getString(R.string.toolbox_time_zone_negative)
                        else -> provider.getString(R.string.toolbox_time_zone_positive)
                    }
                )
            }
        }
    }
}
