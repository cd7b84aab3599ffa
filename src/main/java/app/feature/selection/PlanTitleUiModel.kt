/*
 * Builds the title row of a day-plan list, storing the day and an icon size taken from resources.
 */
package app.feature.selection

import android.content.res.Resources
import res.R
import java.util.Date

class PlanTitleUiModel(
    res: Resources,
    startDate: Date?,
    day: Int
) : PlanItem(startDate) {

    override val type: PlanItemType = PlanItemType.TITLE
    override val layoutId: Int = R.layout.item_day_planning_title
    override fun isSelectable2() = false
    override fun isExpanded() = false

    init {
        this.day.set(day)
        // Day 1 reads its own icon-size dimension, and every later day shares the
        // plan_title_icon_size value.
        this.iconSize.set(res.getDimensionPixelSize(if (day == 1) R.dimen.plan_title_icon_size_first_day else R.dimen.plan_title_icon_size))
    }
}
