/*
 * Builds the subtitle text for a scrap item and decides whether to show its distance, based on an
 * optional Destination. describe checks the item's source in a fixed order (POI, then article,
 * then product), resolves a region name, and passes it to the matching PoiTextFormatter builder.
 * When there is no destination or it is zone-only, the region name appears in the text. Otherwise
 * articles and products get no region, and POIs use a vicinity-first layout. The model is
 * Serializable, but myLocation is transient, so it is not carried through serialization.
 */
package app.scrap.ui

import android.content.Context
import android.location.Location
import app.config.Destination
import app.config.isZoneOnly
import app.extras.PoiTextFormatter
import com.telretec.triple.api.model.response.Article
import com.telretec.triple.api.model.response.POI
import com.telretec.triple.api.model.response.Product
import java.io.Serializable

internal data class ScrapItemDescriptionModel(
    @Transient val myLocation: Location? = null,
    val showDistance: Boolean = false,
    val destination: Destination? = null,
) : Serializable {

    /**
     * True both when there is no destination and when the destination has no zone.
     */
    val isRegionMissing: Boolean
        get() = isDestinationMissing()

    /**
     * Only the first non-null source is described, and an item with none yields an empty string.
     * For example, a POI item with a null regionName asks the destination for the zone region name
     * of poi.regionId.
     */
    fun describe(context: Context, model: ScrapItemUiModel): String {
        model.poi?.let { poi ->
            val resolvedRegionName = resolveRegionName(
                explicitRegionName = model.regionName,
                regionId = poi.regionId,
            )
            return buildPoiDescription(context, poi, resolvedRegionName)
        }
        model.article?.let { article ->
            val resolvedRegionName = resolveRegionName(
                explicitRegionName = model.regionName,
                regionId = article.regionId,
            )
            return buildArticleDescription(context, article, resolvedRegionName)
        }
        model.product?.let { product ->
            val resolvedRegionName = resolveRegionName(
                explicitRegionName = model.regionName,
                regionId = product.regions?.firstOrNull(),
            )
            return buildProductDescription(product, resolvedRegionName)
        }
        return ""
    }

    /**
     * Articles and other sources never show distance. POI and product items show it only when a
     * destination exists and it is either zone-only or the showDistance flag is set.
     */
    fun shouldShowDistance(model: ScrapItemUiModel): Boolean {
        val hasDestination = destination != null
        return when {
            model.poi != null -> hasDestination && (destination.isZoneOnly() || showDistance)
            model.product != null -> hasDestination && (destination.isZoneOnly() || showDistance)
            else -> false
        }
    }

    private fun buildPoiDescription(
        context: Context,
        poi: POI,
        regionName: String?,
    ): String {
        // The region name comes from the passed name first, then the zone lookup, and finally
        // poi.vicinity, so a POI is given a place name even when neither lookup finds one.
        val resolvedRegionName = regionName ?: destination?.getZoneRegionName(poi.regionId) ?: poi.vicinity
        return when {
            destination == null || destination.isZoneOnly() ->
                PoiTextFormatter.buildPoiSummary(context, poi, resolvedRegionName)
            else ->
                PoiTextFormatter.buildPoiSummaryVicinityFirst(context, poi, resolvedRegionName)
        }
    }

    private fun buildArticleDescription(
        context: Context,
        article: Article,
        regionName: String?,
    ): String {
        // The resolved name is used only in the no-destination or zone-only branch. The other
        // branch always passes null.
        val resolvedRegionName = regionName ?: destination?.getZoneRegionName(article.regionId)
        return when {
            destination == null || destination.isZoneOnly() ->
                PoiTextFormatter.getArticleSummary(context, article, resolvedRegionName)
            else ->
                PoiTextFormatter.getArticleSummary(context, article, null)
        }
    }

    private fun buildProductDescription(
        product: Product,
        regionName: String?,
    ): String {
        // Products look up only their first region id, so any further regions never affect the
        // subtitle.
        val resolvedRegionName = regionName ?: destination?.getZoneRegionName(product.regions?.firstOrNull())
        return when {
            destination == null || destination.isZoneOnly() ->
                PoiTextFormatter.getProductSubtitle(product, resolvedRegionName)
            else ->
                PoiTextFormatter.getProductSubtitle(product, null)
        }
    }

    /**
     * An explicit name from the paging source takes precedence over the destination's zone lookup.
     * The result is null when both are absent.
     */
    private fun resolveRegionName(
        explicitRegionName: String?,
        regionId: String?,
    ): String? {
        return explicitRegionName ?: destination?.getZoneRegionName(regionId)
    }

    private fun isDestinationMissing(): Boolean {
        return destination?.zone == null
    }
}
