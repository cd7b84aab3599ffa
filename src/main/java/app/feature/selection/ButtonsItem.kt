/*
 * Plan list row holding the day's action buttons. It is never selectable or expanded, and its
 * location-plan and actual-plan flags start from the constructor arguments.
 */
package app.feature.selection

import android.content.res.Resources
import androidx.databinding.ObservableBoolean
import app.R
import java.util.Date

class ButtonsItem(res: Resources, startDate: Date?, day: Int, hadLocationPlans: Boolean, hadActualPlans: Boolean): PlanItem(startDate) {

    override val type = PlanItemType.BUTTONS

    override fun isSelectable2() = false

    override fun isExpanded() = false

    override val layoutId = R.layout.item_day_planning_buttons

    val locationPlans = ObservableBoolean(hadLocationPlans)

    val actualPlans = ObservableBoolean(hadActualPlans)

    val dayVisible = ObservableBoolean()

    val empty = ObservableBoolean(false)

    init {
        // Sets the inherited observable day and a fixed icon size from a dimension resource.
        this.day.set(day)
        iconSize.set(res.getDimensionPixelSize(R.dimen.plan_buttons_icon_size))
    }
}
