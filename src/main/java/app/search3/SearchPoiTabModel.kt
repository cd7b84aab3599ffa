/*
 * Models the tabs of the POI search screen, one per SearchPoiTab value, each tagged with an
 * optional plan day. createTabs builds all four tabs in enum order and sets the observable
 * selected flag on the requested one, for data binding to observe. The flag is left out of equals
 * and hashCode.
 */
package app.search3

import androidx.databinding.ObservableBoolean
import share.BaseItem

class SearchPoiTabModel(
    val type: SearchPoiTab,
    val planDay: Int?,
) : BaseItem(id = type.name) {

    enum class SearchPoiTab {
        RECOMMEND,
        RECENT_SCRAP,
        LODGING,
        MY_PLACE,
        ;
    }

    companion object {

        fun createTabs(
            selected: SearchPoiTab,
            planDay: Int?,
        ): List<SearchPoiTabModel> {
            val tabs = listOf(
                SearchPoiTabModel(type = SearchPoiTab.RECOMMEND, planDay = planDay),
                SearchPoiTabModel(type = SearchPoiTab.RECENT_SCRAP, planDay = planDay),
                SearchPoiTabModel(type = SearchPoiTab.LODGING, planDay = planDay),
                SearchPoiTabModel(type = SearchPoiTab.MY_PLACE, planDay = planDay),
            )
            // Mark the tab matching the selected type as selected
            tabs.filter { it.type == selected }.forEach {
                // Each type appears once in the list, so exactly one tab ends up selected.
                it.selectedState.set(true)
            }
            return tabs
        }
    }

    /**
     * This starts false on every tab, so only createTabs decides the initial selection.
     */
    val selectedState = ObservableBoolean(false)

    override fun toString(): String {
        return "SearchPoiTabModel(type=$type, planDay=$planDay)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchPoiTabModel) return false
        if (type != other.type) return false
        if (planDay != other.planDay) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null plan day hashes like day 0, while equals still tells them apart; this is allowed
        // because unequal objects may share a hash.
        result = 31 * result + (planDay ?: 0)
        return result
    }
}
