/*
 * A day-planning row that shows a text tip and is never selectable or expanded. It is built
 * without a Plan, so planId stays 0 and day stays 1, and visible starts true for binding.
 */
package app.feature.selection

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import analytics3.FaParam
import app.di2.AppResources
import java.util.Date

class TooltipPlanItem(startDate: Date?, text: String, val eventParam: FaParam) : PlanItem(startDate) {
    override val type: PlanItemType = PlanItemType.TOOLTIP

    override val layoutId: Int = com.telretec.triple.R.layout.item_day_planning_tooltip

    val text = ObservableField(text)

    val visible = ObservableBoolean(true)

    private val selectable = false

    private val expanded = false

    override fun isSelectable2(): Boolean = selectable

    override fun isExpanded(): Boolean = expanded
}
