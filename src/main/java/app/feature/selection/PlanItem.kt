/*
 * Base model for one row of the day-planning list, exposing androidx observable fields for data
 * binding. The init block copies id, day, memo, attachments and time from an optional Plan.
 * Derived observables such as date, localDate, past, today and hasContent recompute on every read
 * and notify observers when the fields they depend on change. Equality and hashing use the runtime
 * class, planId, type and day, while subclasses supply the type, layout, selectability and
 * expansion.
 */
package app.feature.selection

import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.trip.model2.Attachment
import com.telretec.triple.api.model.response.BookingInfo
import com.telretec.triple.api.model.response.HasReview
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.Product
import direction.MapCoordinate
import app.util.addDays2
import java.io.Serializable
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date

abstract class PlanItem(
    protected val startDate: Date?,
    plan: Plan? = null,
) : Serializable {
    open val placeholder: MapCoordinate? = null
    var leftAction: MapCoordinate? = null
    var rightAction: MapCoordinate? = null
    var primaryAction: MapCoordinate? = null
    var secondaryAction: MapCoordinate? = null

    abstract val type: PlanItemType

    abstract fun isSelectable2(): Boolean

    abstract fun isExpanded(): Boolean

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other === null) return false
        // Different subclasses are never equal, even with the same planId, type and day.
        if (javaClass !== other.javaClass) return false

        other as PlanItem
        if (planId != other.planId) return false
        if (type !== other.type) return false
        if (day.get() != other.day.get()) return false

        return true
    }

    @CallSuper
    override fun hashCode(): Int {
        // Built from the same three fields that equals compares; day and planId can change after
        // construction, so the hash changes with them.
        var result = planId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (day.get()?.hashCode() ?: 0)
        return result
    }

    abstract val layoutId: Int

    val day: ObservableField<Int> = ObservableField(1)
    val dayValue get() = day.get() ?: -1

    val memo: ObservableField<String> = ObservableField()
    val attachmentCount = ObservableInt(0)
    val title: ObservableField<String> = ObservableField()
    val subtitle: ObservableField<String> = ObservableField()
    val timeLabel: ObservableField<String> = ObservableField()

    val date: ObservableField<Date> =
        object : ObservableField<Date>(day) {
            // Passes dayValue minus one, floored at zero, to addDays2: day 3 gives 2, and a null
            // day gives -1 - 1 = -2, which is raised to 0.
            public override fun get(): Date? = startDate?.addDays2(dayValue.minus(1).coerceAtLeast(0))
        }
    val pinned: ObservableBoolean = ObservableBoolean()

    val iconResId: ObservableField<Int?> = ObservableField()
    val pointBackground = ObservableBoolean(false)

    val hasContent: ObservableBoolean =
        object : ObservableBoolean(memo, attachmentCount) {
            // True for non-blank memo text or at least one attachment; a memo of only spaces with
            // no attachments gives false.
            public override fun get(): Boolean = memo.get().isNullOrBlank().not() || attachmentCount.get() > 0
        }

    var planId: Long = 0L

    val localDate: ObservableField<LocalDate> =
        object : ObservableField<LocalDate>(day) {
            public override fun get(): LocalDate? {
                // Without a day the date lies far in the future, so it is neither past nor today.
                val dayValue = day.get() ?: Int.MAX_VALUE
                // Without a start date the result is null, so past and today both read false.
                return startDate?.let {
                    // Converted in the device's default zone, then shifted by day minus one;
                    // minus(1L) does the arithmetic as Long, so the Int.MAX_VALUE fallback does
                    // not overflow.
                    Instant.ofEpochMilli(it.time)
                        .atZone(ZoneId.systemDefault())
                        .toLocalDate()
                        .plusDays(dayValue.minus(1L))
                }
            }
        }
    val past: ObservableBoolean =
        object : ObservableBoolean(localDate) {
            // Compared with the current date on each read; notifications come only from localDate,
            // which means only from day changes.
            public override fun get(): Boolean = localDate.get()?.isBefore(LocalDate.now()) ?: false
        }
    val today: ObservableBoolean =
        object : ObservableBoolean(localDate) {
            override fun get(): Boolean = localDate.get()?.isEqual(LocalDate.now()) ?: false
        }

    /**
     * Depends on hasContent, so observers are notified when that changes; UnknownPlanItem sets the
     * value itself.
     */
    open val iconSize: ObservableField<Int?> = ObservableField(hasContent)

    val content: HasReview<POI>? = plan?.content
    open val hasAttachments: ObservableBoolean = object : ObservableBoolean(attachmentCount) {
        override fun get(): Boolean = attachmentCount.get() > 0
    }
    val customPoiHasCategory: Boolean = plan?.customPoiHasCategory ?: true
    val tnaProduct: Product? = plan?.tnaProduct
    val bookingInfo: BookingInfo? = plan?.bookingInfo
    val orderId: String? = plan?.orderId
    val time: ObservableField<String?> = ObservableField()

    var attachments: List<Attachment>? = null
    val firstAttachment: ObservableField<Attachment> = ObservableField()

    /**
     * Runs after every property initializer above, since Kotlin initializes in declaration order;
     * placed earlier, the observables it sets would not exist yet.
     */
    init {
        plan?.let {
            this.planId = it.id
            day.set(it.day)
            memo.set(it.memo)
            // With a plan, attachments is non-null; an empty list leaves firstAttachment null and
            // attachmentCount 0, so hasContent then rests on the memo alone.
            attachments = it.attachments.map { Attachment(it.id, it.fullImage, null) }
            firstAttachment.set(attachments?.firstOrNull())
            attachmentCount.set(attachments?.size ?: 0)
            time.set(it.time)
        }
    }

    fun clearIcon() {
        iconResId.set(null)
        setPointBackground(false)
    }

    fun setIcon(
        @DrawableRes iconResId: Int,
        pointBackground: Boolean,
    ) {
        this.iconResId.set(iconResId)
        setPointBackground(pointBackground)
    }

    fun setPointBackground(pointBackground: Boolean) {
        this.pointBackground.set(pointBackground)
    }
}
