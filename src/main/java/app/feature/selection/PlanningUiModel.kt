package app.feature.selection

import android.content.Context
import android.os.Parcelable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.config.Destination
import app.config.DestinationId
import app.util.DistanceUtils
import com.telretec.triple.api.model.response.Trip
import geo.GeoPoint
import talvevex.PermissionStatus
import talvevex.ToggleState
import java.time.ZoneId
import java.util.Date

/**
 * State of the trip planning screen (TalveVexActivity): the trip and its destination, the plan
 * items, the selected day, the header texts and the card/panel state the planning layouts bind.
 */
class PlanningUiModel(val context: Context) {

    var trip: Trip? = null
        private set

    val tripId: String? get() = trip?.id

    val selectedTrip: Trip? get() = trip

    val selectedTripId: String? get() = trip?.id

    var destination: Destination? = null
        private set

    val destinationId: DestinationId? get() = destination?.let { DestinationId(it.zoneId, it.regionId) }

    val plans = ObservableArrayList<PlanItem>()

    /** Plan items that can be selected (places, flights, memos ...), not titles or buttons. */
    val planCount: Int get() = plans.count { it.isSelectable2() }

    val hasPlans: ObservableBoolean = object : ObservableBoolean() {
        override fun get(): Boolean = plans.isNotEmpty()
    }

    val memoCount: Int get() = plans.count { it is MemoItem }

    val hasMemos: ObservableBoolean = object : ObservableBoolean() {
        override fun get(): Boolean = memoCount > 0
    }

    val hasSelectedPlans = ObservableBoolean(false)

    val title = ObservableField<String>()

    val tripTitle get() = title

    /** True while the trip has no title of its own. */
    val isTitleDefault: Boolean get() = trip?.tripTitle.isNullOrBlank()

    val editingTitle = ObservableBoolean(false)

    val startDate = ObservableField<Date>()

    /** True once the trip has started (its first day is today or past), so its places can be reviewed. */
    val isReviewable: ObservableBoolean = object : ObservableBoolean(startDate) {
        override fun get(): Boolean = startDate.get()?.after(Date())?.not() ?: false
    }

    val selectedDay = ObservableInt(1)

    val memberCount = ObservableInt(0)

    val preferenceCount = ObservableInt(0)

    val preferenceLoading = ObservableBoolean(false)

    val companionText = ObservableField<String>()

    val styleText = ObservableField<String>()

    val destinationInside = ObservableBoolean(false)

    val mapSize = ObservableField<CardSize>()

    val mapWidth = ObservableField<Int>()

    val bottomPanelVisible = ObservableBoolean(true)

    val isShown = ObservableBoolean(true)

    val planningState = ObservableField(CardSize.LARGE)

    val loading = ObservableBoolean(false)

    val isDragging = ObservableBoolean(false)

    /** Saved state of the plan list panel, given back by ItineraryView.restoreState. */
    val fragmentState = ObservableField<Parcelable>()

    /** Plan cards show their full content while the planning panel is large (LARGE or OPEN_LARGE). */
    val expanded: ObservableBoolean = object : ObservableBoolean(planningState) {
        override fun get(): Boolean = planningState.get() == CardSize.LARGE || planningState.get() == CardSize.OPEN_LARGE
    }

    val collapsed: ObservableBoolean = object : ObservableBoolean(expanded) {
        override fun get(): Boolean = !expanded.get()
    }

    /** Card states the screen sets; the plan cards start neither activated nor raised. */
    val activated = ObservableBoolean(false)

    val bottomMemoActive = ObservableBoolean(false)

    val elevated = ObservableBoolean(false)

    val animateLayoutChanges = ObservableBoolean(true)

    /** The user's last known location; plan cards show their distance from it while it is set. */
    val geoPoint = ObservableField<GeoPoint>()

    /** Edit permission of the trip (as TripPlansPermissionChecker reports it); Unknown until fetched. */
    val permission = ObservableField(PermissionStatus.Unknown)

    /** State of the day title's edit toggle. */
    val status = ObservableField(ToggleState.DISABLED)

    val timeIsVisible = ObservableBoolean(false)

    /** The day title shows its date only for a trip with dates. */
    val isDateVisible: ObservableBoolean = object : ObservableBoolean(startDate) {
        override fun get(): Boolean = startDate.get() != null
    }

    /** True when the trip has a comment; notified through title, which setTrip sets. */
    val hasDescription: ObservableBoolean = object : ObservableBoolean(title) {
        override fun get(): Boolean = !trip?.comment.isNullOrBlank()
    }

    /** Margins of a plan card's distance row, in pixels. */
    var topMargin: Int = 0

    var bottomMargin: Int = 0

    /** The trip's first and last day as the trip gives them; notified through title, which setTrip sets. */
    val startDateText: ObservableField<String> = object : ObservableField<String>(title) {
        override fun get(): String? = trip?.localStartDate
    }

    val endDateText: ObservableField<String> = object : ObservableField<String>(title) {
        override fun get(): String? = trip?.localEndDate
    }

    /** Texts of the planning toolbar that the screen sets. */
    val secondsText = ObservableField<String>()

    val statusText = ObservableField<String>()

    val priceText = ObservableField<String>()

    val priceAmount = ObservableField<Int>()

    val footerText = ObservableField<String>()

    val opened = ObservableBoolean(false)

    fun startDateObservable() = startDate

    fun getCardSizeField() = planningState

    val cardSize: CardSize? get() = planningState.get()

    /** Takes the trip's title and its first day (local midnight) as start date. */
    fun setTrip(trip: Trip) {
        this.trip = trip
        title.set(trip.title)
        startDate.set(trip.startDate?.let { Date.from(it.atStartOfDay(ZoneId.systemDefault()).toInstant()) })
    }

    /** The plan item's subtitle: the route text from the previous numbered plan, set when the plans are numbered. */
    fun getSubtitle(item: PlanItem): String? = item.subtitle.get()

    /** Distance from geoPoint to the plan's map position; null without either. */
    fun getDistanceText(item: PlanItem): String? {
        val from = geoPoint.get() ?: return null
        val to = item.placeholder ?: return null
        return DistanceUtils.distanceText(from.latitude, from.longitude, to.latitude, to.longitude)
    }

    fun setDestination(destination: Destination) {
        this.destination = destination
    }

    fun setEditingTitle(editing: Boolean) = editingTitle.set(editing)

    fun setMemberCount(count: Int) = memberCount.set(count)

    /** Also ends the preference loading state. */
    fun setPreferenceCount(count: Int) {
        preferenceCount.set(count)
        preferenceLoading.set(false)
    }
}
