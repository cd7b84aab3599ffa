/*
 * Plan list row for a memo plan. It is selectable and never expanded, and both its icon size and
 * its title are read from resources once at construction.
 */
package app.feature.selection

import android.content.res.Resources
import app.R
import com.telretec.triple.api.model.response.Plan
import java.util.Date

class MemoItem(res: Resources, startDate: Date?, plan: Plan): PlanItem(startDate, plan) {

    override val type = PlanItemType.MEMO

    override fun isSelectable2() = true

    override fun isExpanded() = false

    override val layoutId = R.layout.item_day_planning_memo

    private val titleText = res.getString(R.string.plan_memo_title)

    init {
        iconSize.set(res.getDimensionPixelSize(R.dimen.plan_memo_icon_size))
    }

    fun getMemoTitle(): String = titleText
}
