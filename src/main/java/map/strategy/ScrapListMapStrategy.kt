/*
 * Shows the user's scraps for a destination on the map, filtered by a single type tab.
 * setupTabLayout must run first. It stores the destination and creates typeFilterGroup, which
 * fetchSpots, onConditionSelected and getSelectedScrapType all read; before that, the lateinit
 * group throws when accessed. fetchSpots sends the destination's geotags and the selected types to
 * scrapLogic.findScrap and turns the response into spots with spotsFromFindScrap.
 */
package map.strategy

import com.telretec.triple.R
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListBackedAdapter
import app.config.Destination
import app.config.isZoneOnly
import app.config.namedGeotag
import app.feature.title.CategoryItemAdapter
import app.filter.ConditionGroup
import app.filter.FilterItem
import app.filter.ScrapTabItem
import app.logic.ScrapLogic
import app.map.MapOptions
import app.map.Trip2 as MapParameter
import app.map.MapSpotSource
import app.map.MapViewport
import app.map.ScrapTabRequest
import app.resources.ResourceIds
import app.scrap.ScrapTabType
import app.spot.Spot
import com.telretec.triple.api.model.query.ScrapListType
import com.telretec.triple.api.model.query.toFindScrapTypes
import com.telretec.triple.api.model.request.FindScrapRequest
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.toParams
import holder.BindingViewHolder

class ScrapListMapStrategy(
    context: Context,
    private val scrapLogic: ScrapLogic,
) : MapSpotSource(context) {

    private val strategyParams = MapOptions(
        true,
        true,
        true
    )

    private var mapParameter: ScrapTabRequest? = null
    /**
     * Set only by setupTabLayout. Until then it is null, and fetchSpots builds its geotags from
     * that null destination.
     */
    private var destination: Destination? = null

    private lateinit var typeFilterGroup: ConditionGroup<ScrapTabItem>

    override fun getTabType(): MapOptions {
        return strategyParams
    }

    /**
     * If a tab is selected and its tab type has a list type, only that type's find-scrap types are
     * sent. If no tab is selected, the request falls back to the values of every MAP_ALL_TYPES
     * entry.
     */
    private fun getFindScrapTypes(): List<String>? {
        val listType = typeFilterGroup.findSelected()?.getScrapTabType()?.type

        return if (listType != null)
            listType.toFindScrapTypes()
        else
            ScrapListType.MAP_ALL_TYPES.map { it.value }
    }

    /**
     * Builds tabs for Attraction, Restaurant and Hotel, and adds Tna only when tnaEnabled is true.
     * A tab starts selected when its type equals initSelectedTabType.type. Each call replaces
     * typeFilterGroup, so later lookups see only the newest tabs.
     */
    private fun buildTypeFilters(
        mapParameter: ScrapTabRequest,
        handler: FilterItem.FilterItemClickHandler
    ): List<FilterItem> {
        val listType = mapParameter.initSelectedTabType.type

        val scrapTypes = mutableListOf(
            ScrapTabType.Attraction,
            ScrapTabType.Restaurant,
            ScrapTabType.Hotel,
        )

        if (mapParameter.tnaEnabled) scrapTypes.add(ScrapTabType.Tna)

        val items = scrapTypes.map {
            ScrapTabItem(
                context.getString(it.labelRes),
                scrapTabType = it,
                isSelected = it.type == listType,
                handler
            )
        }

        typeFilterGroup = ConditionGroup(items)

        return typeFilterGroup.items
    }

    override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
        val params = FindScrapRequest(
            geotags = destination.namedGeotag.toParams(),
            types = getFindScrapTypes()
        )

        return spotsFromFindScrap(scrapLogic.findScrap(params))
    }

    /**
     * Only ScrapTabItem selections change the group. The group is asked to deselect every other
     * tab, which keeps the type filter to a single choice.
     */
    override fun onConditionSelected(condition: FilterItem) {
        if (condition is ScrapTabItem) {
            typeFilterGroup.deselectOthers(condition)
        }
    }

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        val d = destination ?: return

        titleView.text = context.getString(R.string.destinationScrapMapTitle, d.getName())
    }

    override fun setupTabLayout(
        tabLayout: RecyclerView,
        trip: Trip?,
        destination: Destination?,
        clickEventHandler: FilterItem.FilterItemClickHandler,
        mapParameter: MapParameter?
    ) {
        // A null parameter or any other type returns here, so typeFilterGroup stays uninitialized.
        if (mapParameter !is ScrapTabRequest) return

        this.mapParameter = mapParameter
        this.destination = destination

        val adapter: ListBackedAdapter<FilterItem, BindingViewHolder> = CategoryItemAdapter()

        this.conditions = buildTypeFilters(mapParameter, clickEventHandler)
        adapter.addAll(conditions)

        tabLayout.adapter = adapter
    }

    override fun supportsDestination(destination: Destination?): Boolean {
        return destination.isZoneOnly
    }

    /**
     * Falls back to Total when no tab is selected.
     */
    fun getSelectedScrapType(): ScrapTabType {
        return typeFilterGroup.findSelected()?.getScrapTabType() ?: ScrapTabType.Total
    }
}
