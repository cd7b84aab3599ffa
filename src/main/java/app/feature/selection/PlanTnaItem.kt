/*
 * Adapts a Plan holding a TNA product into a plan card model for data binding. Type, layout,
 * resource id and map position are fixed at construction. Spacing, attachment visibility and the
 * warning flag are anonymous observables that recompute from inherited state on each get(). They
 * notify listeners only when the observable passed to their constructor changes.
 */
package app.feature.selection

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.R
import com.telretec.triple.api.model.response.Plan
import com.telretec.triple.api.model.response.ResourceType
import direction.MapCoordinate
import java.util.Date

class PlanTnaItem(res: Resources, startDate: Date?, plan: Plan) : PlanItem(startDate, plan), PlanCardModel {

    override val type = PlanItemType.TNA_PRODUCT
    /**
     * Set only through setExpanded and read back by isSelectable; starts false.
     */
    private var checked = false
    override val resourceType: ResourceType
    private val enabled: Boolean
    private val singleLocation: Boolean
    private val location: MapCoordinate?
    private val productId: String?
    private val viewType: Int
    private val spacingSmall: Int
    private val spacingMedium: Int
    private val spacingLarge: Int
    private val spacingObservable: ObservableField<Int?>
    private val showContent: ObservableBoolean

    override val rating = ObservableInt()

    val showWarning: ObservableBoolean

    init {
        resourceType = ResourceType.TNA
        enabled = true  // 현지상품은 항상 활성화 상태
        // Must be assigned before the isExpanded() call below, which returns this field; otherwise
        // no location would be built.
        singleLocation = plan.tnaProduct?.hasSingleLocation == true
        // Map position is only built for a product with a single location
        val expandedProduct = if (isExpanded()) plan.tnaProduct else null
        // A single-location product must return a non-null getLocation(), or the !! throws.
        location = if (expandedProduct != null) {
            MapCoordinate(
                expandedProduct.getLocation()!!.latitude,
                expandedProduct.getLocation()!!.longitude,
                expandedProduct.title,
                expandedProduct.id
            )
        } else null
        viewType = R.layout.item_day_planning_tna_product

        spacingSmall = res.getDimensionPixelSize(R.dimen.plan_card_spacing_small)
        spacingMedium = res.getDimensionPixelSize(R.dimen.plan_card_spacing_medium)
        spacingLarge = res.getDimensionPixelSize(R.dimen.plan_card_spacing_large)
        // Listeners are notified only when hasContent changes, while orderId is read on each
        // get(). For example, content with no orderId gives spacingMedium.
        spacingObservable = object : ObservableField<Int?>(hasContent) {
            override fun get(): Int {
                return if (hasContent.get() && orderId != null) spacingLarge
                else if (!hasContent.get() && orderId == null) spacingSmall
                else spacingMedium
            }
        }

        // Reads showWarning lazily, so it is valid only after construction. For example, 2
        // attachments on a past day give false.
        showContent = object : ObservableBoolean(attachmentCount) {
            override fun get(): Boolean {
                return attachmentCount.get() > 0 && !showWarning.get()
            }
        }

        productId = tnaProduct?.id

        // Changes reach listeners through localDate; the value is true when the day is past or
        // today.
        showWarning = object : ObservableBoolean(localDate) {
            override fun get(): Boolean {
                return past.get() || today.get()
            }
        }
    }

    override fun setExpanded(expanded: Boolean) {
        checked = expanded
    }

    /**
     * Returns the value last passed to setExpanded, while isExpanded reflects singleLocation.
     */
    override fun isSelectable(): Boolean = checked

    override fun isSelectable2(): Boolean = enabled

    override fun isExpanded(): Boolean = singleLocation

    override val iconSize: ObservableField<Int?> get() = spacingObservable

    override val layoutId: Int get() = viewType

    override val resourceId: String? get() = productId

    /**
     * Shares the showWarning instance, so bindings to either receive the same notifications.
     */
    override val canWriteReview: ObservableBoolean get() = showWarning

    override val hasAttachments: ObservableBoolean get() = showContent

    override val placeholder: MapCoordinate? get() = location

}
