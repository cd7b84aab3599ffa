/*
 * Plan list row for a place the user created. When the plan's content source is a POI, that POI
 * supplies the map placeholder coordinate, and the row can expand only if the POI has a point
 * geolocation. The icon size follows hasContent through an observed computed field that is exposed
 * as iconSize.
 */
package app.feature.selection

import android.content.res.Resources
import androidx.databinding.ObservableField
import app.R
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Plan
import direction.MapCoordinate
import java.util.Date

class MyPlaceItem constructor(res: Resources, startDate: Date?, plan: Plan): PlanItem(startDate, plan) {

    override val type = PlanItemType.MY_PLACE

    override fun isSelectable2() = true

    /**
     * The cast as POI? yields null for a null source but throws if the source is some other type.
     */
    private val expandable = (plan.content?.source as POI?)?.pointGeolocation != null

    override fun isExpanded() = expandable

    override val placeholder: MapCoordinate? = (plan.content?.source as POI?)?.run {
        MapCoordinate.fromPoi(this)
    }

    override val layoutId = R.layout.item_day_planning_my_place

    /**
     * orEmpty turns a missing id into an empty string, so this field is never null.
     */
    val customPoiId: String = plan.customPoiId.orEmpty()

    private val smallSize = res.getDimensionPixelSize(R.dimen.plan_place_icon_size_small)

    private val largeSize = res.getDimensionPixelSize(R.dimen.plan_place_icon_size_large)

    /**
     * Large icon when the item has content, small otherwise. The size is recomputed when
     * hasContent changes.
     */
    private val imageSize = object : ObservableField<Int?>(hasContent) {
        override fun get(): Int {
            // The size is chosen on every read, so it always matches the current hasContent.
            return when (hasContent.get()) {
                true -> largeSize
                false -> smallSize
            }
        }
    }

    override val iconSize: ObservableField<Int?> get() = imageSize
}
