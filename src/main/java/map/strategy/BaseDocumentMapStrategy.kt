/*
 * Supplies map spots for one document type by turning a destination's geotags, filters and
 * categories into a filter tab row, and then into POI list requests. setupTabLayout must run
 * first. Through buildFilterItems it stores the destination, seeds the request fields from the
 * incoming PoiFilterRequest, and fills the conditions list that later requests read.
 * onConditionSelected updates this shared state as items are tapped, buildRequest merges it with
 * the current viewport, and fetchSpots sends the result through ContentLogic and converts the
 * response into spots.
 */
package map.strategy

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.config.Destination
import app.config.namedGeotag
import app.feature.title.CategoryItemAdapter
import app.filter.CategoryFilterItem
import app.filter.ConditionGroup
import app.filter.DynamicFilterItem
import app.filter.FilterItem
import app.filter.LocationItem
import app.filter.SortItem
import app.logic.ContentLogic
import app.map.MapOptions
import app.map.Trip2 as MapParameter
import app.map.MapSpotSource
import app.map.MapStrategyContract
import app.map.MapViewport
import app.map.PoiFilterRequest
import app.spot.Spot
import com.telretec.triple.api.model.request.PoiListRequest
import com.telretec.triple.api.model.response.Category
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.Trip
import com.telretec.triple.api.model.toParams

abstract class BaseDocumentMapStrategy(
        context: Context,
                private val contentLogic: ContentLogic,
                private val tripId: String?
) : MapSpotSource(context), MapStrategyContract {

        /**
         * Supplied by each subclass. It selects which geotags, filters and categories are read
         * from the destination, and it is sent in lowercase as the only request type.
         */
        abstract val documentType: DocumentType

        private var destination: Destination? = null
        private var selectedGeotags: List<NamedGeotag>? = null

        /**
         * A location selection sets zoomLevel again, so a newly picked range is used by the next
         * fetch before being cleared.
         */
        private var zoomLevel: Int? = null
        private var longitude: Double? = null
        private var latitude: Double? = null
        private var keyword: String? = null
        private var sortOption: SortItem.SortType? = null
        /**
         * Stays null until buildFilterItems runs, and while it is null no category id is sent and
         * category taps are ignored.
         */
        private var categoryGroup: ConditionGroup<CategoryFilterItem>? = null

        override fun getTabType(): MapOptions = MapOptions(
                true,
                true,
                true
        )

        /**
         * A location pick replaces the range and the geotag set for later requests. A category
         * pick asks the group to deselect the other categories. Dynamic filters need no handling
         * here because getSelectedFilters reads their state when each request is built.
         */
        override fun onConditionSelected(condition: FilterItem) {
                if (condition is LocationItem) {
                        zoomLevel = condition.getSelectedRange()
                        selectedGeotags = condition.getSelectedGeotags()
                } else if (condition is CategoryFilterItem) {
                        categoryGroup?.deselectOthers(condition)
                }
        }

        override fun setupTabLayout(
                tabLayout: RecyclerView,
                trip: Trip?,
                destination: Destination?,
                clickEventHandler: FilterItem.FilterItemClickHandler,
                mapParameter: MapParameter?
        ) {
                // Without a destination or a POI filter parameter no state is seeded, so
                // destination stays null and every request falls back to the viewport.
                if (destination == null || mapParameter !is PoiFilterRequest) return

                val adapter = CategoryItemAdapter()

                // Kept in conditions as well as in the adapter, because getSelectedFilters reads
                // dynamic filter state from that list.
                conditions =
                        buildFilterItems(
                                destination,
                                mapParameter,
                                documentType,
                                context,
                                clickEventHandler
                        )
                adapter.addAll(conditions)

                tabLayout.adapter = adapter
        }

        private fun getSelectedFilters(): Map<String, kotlin.Boolean> {
                // Only checked dynamic filters appear, each as its id mapped to true; unchecked
                // ones are left out rather than sent as false.
                return conditions.filterIsInstance<DynamicFilterItem>().filter { it.selectedField.get() }.associate { it.getId() to true }
        }

        private fun buildRequest(mapViewport: MapViewport): PoiListRequest {
                // Explicitly chosen geotags win, and an empty or null selection falls back to the
                // destination's own geotag.
                val finalGeotags = if (!selectedGeotags.isNullOrEmpty()) {
                    selectedGeotags!!.toParams()
                } else {
                    destination.namedGeotag.toParams()
                }
                val selectedCategory = getSelectedCategory()
                // Seeded or selected values override the viewport only where they exist. For
                // example, a parameter range of 5 with the viewport at 12 sends 5 on the first
                // fetch and 12 afterwards. Page size is fixed at 30, and user location is never
                // requested.
                return PoiListRequest(
                    types = listOf(documentType.lowerCase()),
                    tripId = tripId,
                    categoryId = selectedCategory?.id,
                    geotags = finalGeotags,
                    range = zoomLevel ?: mapViewport.zoomLevel,
                    latitude = latitude ?: mapViewport.latitude,
                    longitude = longitude ?: mapViewport.longitude,
                    userLocation = false,
                    clusterId = keyword,
                    sortBy = sortOption?.getParameter(),
                    size = 30,
                    filters = getSelectedFilters()
                )
        }

        private fun clearViewportOverrides() {
                zoomLevel = null
                latitude = null
                longitude = null
        }

        override suspend fun fetchSpots(mapViewport: MapViewport): List<Spot> {
                val query = buildRequest(mapViewport)
                // 범위·좌표 지정값은 한 번의 요청에만 쓴다
                clearViewportOverrides()

                // The overrides are cleared before this call, so even if it throws, the next fetch
                // already follows the viewport.
                val spotList = contentLogic.getPois(query)
                return toSpotItems(spotList.data)
        }

        private fun getSelectedCategory(): Category? {
                return categoryGroup?.findSelected()?.category
        }

        protected fun buildFilterItems(
                destination: Destination,
                mapParameter: PoiFilterRequest,
                documentType: DocumentType,
                context: Context,
                handler: FilterItem.FilterItemClickHandler
        ): MutableList<FilterItem> {
                // Overwrites all earlier selections with the parameter's values, so running
                // setupTabLayout again resets the screen's filters.
                this.destination = destination
                selectedGeotags = mapParameter.geotags
                zoomLevel = mapParameter.range
                latitude = mapParameter.latitude
                longitude = mapParameter.longitude
                keyword = mapParameter.clusterId
                sortOption = mapParameter.sortType

                val list = mutableListOf<FilterItem>()

                // 지역 탭
                if (containsAllGeotags(destination.getGeotags(documentType), mapParameter.geotags)
                ) {
                        // Added only when every preselected geotag belongs to this destination's
                        // list for the document type. The list starts with an all-area entry whose
                        // id is null.
                        list.add(
                                LocationItem(
                                        listOf(NamedGeotag(null, context.getString(R.string.di_allarea))) +
                                                destination.getGeotags(documentType),
                                        mapParameter.geotags,
                                        destination.getRanges(),
                                        mapParameter.range,
                                        handler
                                )
                        )
                }

                // 필터들
                destination.getFilters(documentType)
                        .map { DynamicFilterItem(it.id, it.name, it.id in mapParameter.filterIds, handler) }
                        .let { list.addAll(it) }

                // 카테고리 탭
                val cats = destination.getCategories(documentType)
                categoryGroup = ConditionGroup(
                        cats.map { CategoryFilterItem(
                                category = it,
                                handler = handler,
                                selectedCategoryId = mapParameter.categoryId
                        ) }
                )
                categoryGroup?.items?.let { list.addAll(it) }

                return list
        }

        // 선택된 지역이 모두 목적지 지역 목록에 있는지 확인
        private fun containsAllGeotags(origin: List<NamedGeotag>, selected: List<NamedGeotag>?): kotlin.Boolean {
                // A null or empty selection counts as contained. Otherwise each selected geotag
                // must match an entry on both id and type. For example, origin [(1,city)] with
                // selected [(1,city),(2,region)] fails on the second entry and returns false.
                if (!selected.isNullOrEmpty()) {
                        for (geotag in selected) {
                                val index =
                                        origin.indexOfFirst {
                                                it.id == geotag.id && it.type == geotag.type
                                        }
                                if (index <= -1) {
                                        return false
                                }
                        }
                }
                return true
        }
}
