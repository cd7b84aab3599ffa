/*
 * Plan list row for a POI plan that also serves as a plan card model. It takes its map
 * placeholder, resource type and resource id from the plan content. Several values are computed on
 * read: whether the day is selectable (past or today), whether attachments show, and the title and
 * icon chosen by whether the POI is closed on the item's date. The flag passed to setExpanded is
 * what isSelectable returns, and canWriteReview shares the selectable observable.
 */
package app.feature.selection

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.R
import app.extras.PoiTextFormatter
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.ResourceType
import direction.MapCoordinate
import java.util.Date

class PoiItem(res: Resources, startDate: Date?, plan: Plan): PlanItem(startDate, plan), PlanCardModel {

    private var checked = false

    /**
     * Null when the plan has no content or no source.
     */
    private val poi = content?.source as POI?

    private val hasProduct = poi?.hasProduct() ?: false

    override val type = PlanItemType.POI

    override fun isSelectable2() = true

    private val expandable = (plan.content?.source as POI?)?.pointGeolocation != null

    override fun isExpanded() = expandable

    override val placeholder: MapCoordinate? = (plan.content?.source as POI?)?.run { MapCoordinate.fromPoi(this) }

    override val layoutId = R.layout.item_day_planning_poi

    override val resourceType = content?.type?.let { ResourceType.fromDocumentType(it) }

    override val resourceId: String? = content?.id

    override val rating = ObservableInt()

    /**
     * Recomputed when localDate changes, and true for a past day or today.
     */
    val selectable = object : ObservableBoolean(localDate) {
        override fun get(): Boolean = past.get() || today.get()
    }

    private val smallSize = res.getDimensionPixelSize(R.dimen.plan_icon_size_small)

    private val largeSize = res.getDimensionPixelSize(R.dimen.plan_icon_size_large)

    private val openLargeSize = res.getDimensionPixelSize(R.dimen.plan_icon_size_open_large)

    /**
     * Content with an orderId gives open large, and no content without an orderId gives small. Any
     * mixed case gives large.
     */
    private val imageSize = object : ObservableField<Int?>(hasContent) {
        override fun get(): Int {
            return when {
                (hasContent.get() && (orderId != null)) -> openLargeSize
                (hasContent.get().not() && (orderId == null)) -> smallSize
                else -> largeSize
            }
        }
    }

    /**
     * True only with at least one attachment on a day that is not selectable. For example, two
     * attachments on a future day give true, but on today give false.
     */
    override val hasAttachments = object : ObservableBoolean(attachmentCount, selectable) {
        override fun get(): Boolean = attachmentCount.get() > 0 && (selectable.get().not())
    }

    private val planContentId: String? = plan.content?.id

    /**
     * Being closed on the date takes precedence over having a product. Recomputed when date
     * changes.
     */
    val titleRes = object : ObservableField<Int>(date) {
        override fun get(): Int {
            val date = date.get()
            return when {
                // Closed wins even when the POI has a product.
                PoiTextFormatter.isPoiClosedOn(poi, date) -> R.string.plan_poi_closed
                hasProduct -> R.string.plan_poi_has_product
                else -> R.string.plan_poi_default
            }
        }
    }

    val iconRes = object : ObservableField<Int>(date) {
        override fun get(): Int {
            val date = date.get()
            return when {
                // Only a closed date changes the drawable, because both other branches return the
                // same icon.
                PoiTextFormatter.isPoiClosedOn(poi, date) -> R.drawable.ic_plan_poi_closed
                hasProduct -> R.drawable.ic_plan_poi_default
                else -> R.drawable.ic_plan_poi_default
            }
        }
    }

    /**
     * Reports whether the POI is closed on the item's current date.
     */
    fun isDateInPast(): Boolean = PoiTextFormatter.isPoiClosedOn(poi, date.get())

    override fun setExpanded(expanded: Boolean) {
        checked = expanded
    }

    /**
     * Returns the flag last passed to setExpanded, which starts false.
     */
    override fun isSelectable(): Boolean = checked

    /**
     * Review availability follows the same past-or-today rule as selectable.
     */
    override val canWriteReview: ObservableBoolean get() = selectable

    override val iconSize: ObservableField<Int?> get() = imageSize
}
