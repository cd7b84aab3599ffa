/*
 * Adds the restaurant-specific parts to BaseDocumentMapStrategy: a fixed document type, a title
 * made from the destination name and the localized restaurant label, and a filter tab list built
 * from the destination and the map parameter. Both binding methods do nothing when the destination
 * is null, and only zone-only destinations are reported as supported.
 */
package map.strategy

import com.telretec.triple.R
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ListBackedAdapter
import app.config.Destination
import app.config.isZoneOnly
import app.ext.getLocalizedLabel
import app.feature.title.CategoryItemAdapter
import app.filter.FilterItem
import app.logic.ContentLogic
import app.map.Trip2 as MapParameter
import app.map.PoiFilterRequest as PoiListMapParameter
import app.resources.ResourceIds
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.Trip
import holder.BindingViewHolder

/**
 * 맛집 리스트 탐색을 지원하는 전략
 */
class RestaurantMapStrategy(
    context: Context,
    contentLogic: ContentLogic,
    tripId: String?
) : BaseDocumentMapStrategy(context, contentLogic, tripId) {

    /**
     * Fixed to RESTAURANT. setupTabLayout also passes this to buildFilterItems, so the tabs are
     * built for restaurants.
     */
    override val documentType: DocumentType
        get() = DocumentType.RESTAURANT

    override fun bindTitle(titleView: TextView, trip: Trip?, destination: Destination?) {
        val d = destination ?: return

        titleView.text = context.getString(
            R.string.destinationDocumentMapTitle,
            d.getName(),
            DocumentType.RESTAURANT.getLocalizedLabel(context)
        )
    }

    override fun setupTabLayout(
        tabLayout: RecyclerView,
        trip: Trip?,
        destination: Destination?,
        clickEventHandler: FilterItem.FilterItemClickHandler,
        mapParameter: MapParameter?
    ) {
        val d = destination ?: return

        val adapter: ListBackedAdapter<FilterItem, BindingViewHolder> = CategoryItemAdapter()

        // The cast assumes the caller passes a PoiFilterRequest; a null or different parameter
        // throws here. The result is kept in conditions as well as in the adapter, so the same
        // items are reachable through both.
        conditions = buildFilterItems(
            d,
            mapParameter as PoiListMapParameter,
            documentType,
            context,
            clickEventHandler
        )
        adapter.addAll(conditions)

        tabLayout.adapter = adapter
    }

    override fun supportsDestination(destination: Destination?): Boolean {
        return destination.isZoneOnly
    }
}
