package app.feature.selection

import android.content.res.Resources
import androidx.databinding.ObservableField
import app.R
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Plan
import direction.MapCoordinate
import java.util.Date

class MyHotelItem(res: Resources, startDate: Date?, plan: Plan): PlanItem(startDate, plan) {

    override val type: PlanItemType = PlanItemType.MY_HOTEL

    override fun isSelectable2() = true

    /**
     * Expanded only when the content source is a POI with a point location. The same POI seeds the
     * map placeholder.
     */
    private val expandable = (plan.content?.source as POI?)?.pointGeolocation != null

    override fun isExpanded() = expandable

    override val placeholder: MapCoordinate? = (plan.content?.source as POI?)?.run {
        MapCoordinate.fromPoi(this)
    }

    override val layoutId = R.layout.item_day_planning_my_hotel

    private val smallSize = res.getDimensionPixelSize(R.dimen.plan_place_icon_size_small)

    private val largeSize = res.getDimensionPixelSize(R.dimen.plan_place_icon_size_large)

    /**
     * Large icon when the item has content, small otherwise. The size is recomputed when
     * hasContent changes.
     */
    private val imageSize = object : ObservableField<Int?>(hasContent) {
        override fun get(): Int {
            return when (hasContent.get()) {
                true -> largeSize
                false -> smallSize
            }
        }
    }

    val myHotelId: String? = plan.myHotelId

    override val iconSize: ObservableField<Int?> get() = imageSize

    /**
     * The type is fixed to MY_HOTEL here, so this is true exactly when content is null.
     */
    fun isMyHotelMissing(): Boolean {
        return (type == PlanItemType.MY_HOTEL) && (content == null)
    }

    /**
     * A hotel whose POI has products on sale in the app (POI.hasProduct); such hotels get their own
     * description text instead of the POI summary.
     */
    fun isUpanaHotel(): Boolean = (content?.source as POI?)?.hasProduct() == true
}
