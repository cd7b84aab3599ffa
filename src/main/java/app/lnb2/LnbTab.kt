/*
 * Describes each tab as a sealed subclass holding its TabType, on and off icon resources, title
 * string and an action string id. createTabs builds all five tabs in the fixed order home,
 * community, plan, scrap, toolbox, and marks as selected only the one whose type matches the
 * requested type.
 */
package app.lnb2

import android.content.Context
import android.graphics.drawable.StateListDrawable
import androidx.databinding.ObservableBoolean
import androidx.core.content.ContextCompat as DrawableUtils
import res.DrawableIds
import res.StringIds
import java.io.Serializable

sealed class LnbTab private constructor(selected: Boolean, val tapType: TabType, val iconOnRes: Int, val iconOffRes: Int, val titleRes: Int, private val gaActionId: Int) : Serializable {
    /**
     * Fixed when the tab is built and never changes afterwards.
     */
    val isSelected: Boolean = selected

    /**
     * Separate from isSelected: it starts false and is a mutable observable that other code may
     * set later.
     */
    val selectedState: ObservableBoolean = ObservableBoolean(false)


    class HomeTab(isOn: Boolean) : LnbTab(isOn, TabType.HOME, DrawableIds.lnb_ic_home_on, DrawableIds.lnb_ic_home_off, StringIds.lnb_home, StringIds.gh_click_home)

    class PlanTab(isOn: Boolean) : LnbTab(isOn, TabType.PLAN, DrawableIds.lnb_ic_plan_on, DrawableIds.lnb_ic_plan_off, StringIds.lnb_plan, StringIds.gh_click_plan)

    class ScrapTab(isOn: Boolean) : LnbTab(isOn, TabType.SCRAP, DrawableIds.lnb_ic_scrap_on, DrawableIds.lnb_ic_scrap_off, StringIds.lnb_scrap, StringIds.gh_click_scrap)

    class ToolboxTab(isOn: Boolean) : LnbTab(isOn, TabType.TOOLBOX, DrawableIds.lnb_ic_toolbox_on, DrawableIds.lnb_ic_toolbox_off, StringIds.lnb_toolbox, StringIds.gh_click_toolbox)

    class CommunityTab(isOn: Boolean) : LnbTab(isOn, TabType.COMMUNITY, DrawableIds.lnb_ic_community_on, DrawableIds.lnb_ic_community_off, StringIds.lnb_community, StringIds.gh_click_community)


    fun createDrawable(context: Context): StateListDrawable {
        val stateListDrawable = StateListDrawable()
        stateListDrawable.addState(intArrayOf(android.R.attr.state_selected), DrawableUtils.getDrawable(context, iconOnRes))
        // A StateListDrawable uses the first state set that matches, and an empty set matches
        // every state, so the off icon must be added after the selected icon or the on icon would
        // never show.
        stateListDrawable.addState(intArrayOf(), DrawableUtils.getDrawable(context, iconOffRes))

        return stateListDrawable
    }

    fun getGaAction(): Int = gaActionId

    companion object LnbTabFactory {
        /**
         * If initTapType matches none of the five types, no tab is marked selected.
         */
        fun createTabs(initTapType: TabType): ArrayList<LnbTab> {
            return arrayListOf(
                HomeTab(initTapType == TabType.HOME),
                CommunityTab(initTapType == TabType.COMMUNITY),
                PlanTab(initTapType == TabType.PLAN),
                ScrapTab(initTapType == TabType.SCRAP),
                ToolboxTab(initTapType == TabType.TOOLBOX)
            )
        }
    }
}
