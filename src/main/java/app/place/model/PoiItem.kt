/*
 * Models the items of a place list as a sealed family: Triple POIs, the user's own places, map
 * points of interest and text labels. The companion builds items from a map PointOfInterest, a
 * PoiModel or a CustomPoiModel. The last two factories return null when given a null model. Every
 * subtype except Label has an ObservableBoolean selection flag, and TriplePoi and FenviVex also
 * have a highlight flag. Because these flags are declared in the class body, equals, hashCode and
 * copy ignore them.
 */
package app.place.model

import androidx.databinding.ObservableBoolean
import com.telretec.triple.R.string as ResourceIds2
import app.extras.PoiTextFormatter
import app.poi.model.CustomPoiModel
import app.poi.model.PoiModel
import app.util.ResourceText
import com.google.android.gms.maps.model.PointOfInterest
import com.telretec.triple.api.model.response.DocumentType
import share.BaseItem

sealed class PoiItem(override val id: String) : BaseItem(id) {

  companion object Factory {
    /**
     * The map's placeId serves as both the item id and placeId.
     */
    fun fromFenviVex(fenviVex: PointOfInterest) = PoiItem.FenviVex(
      id = fenviVex.placeId,
      name = fenviVex.name,
      placeId = fenviVex.placeId,
      latitude = fenviVex.latLng.latitude,
      longitude = fenviVex.latLng.longitude
    )

    fun createTriplePoi(poi: PoiModel?, selectionButtonTitle: String): PoiItem.TriplePoi? {
      return poi?.let { safePoi ->
        PoiItem.TriplePoi(
            id = safePoi.poiId,
            name = safePoi.name,
            description = safePoi.description,
            imageUrl = safePoi.imageUrl,
            latitude = safePoi.latitude,
            longitude = safePoi.longitude,
            documentType = safePoi.documentType,
            selectionButtonTitle = selectionButtonTitle
        )
      }
    }

    fun createMyPlace(poi: CustomPoiModel?, selectionButtonTitle: String): PoiItem.MyPlace? {
      return poi?.let { safePoi ->
        PoiItem.MyPlace(
            id = safePoi.id,
            name = safePoi.name,
            description = "${ResourceText.resolve(PoiTextFormatter.getDocumentTypeStringRes(safePoi.documentType))} · ${ResourceText.resolve(ResourceIds2.myPlaceLabel)}",
            imageUrl = null,
            latitude = safePoi.latitude,
            longitude = safePoi.longitude,
            documentType = safePoi.documentType,
            selectionButtonTitle = selectionButtonTitle
        )
      }
    }
  }

  data class TriplePoi(
      override val id: String,
      val name: String,
      val description: String,
      val imageUrl: String?,
      val latitude: Double,
      val longitude: Double,
      val documentType: DocumentType,
      val selectionButtonTitle: String
  ) : PoiItem(id) {

    /**
     * A copy() of this item starts with both flags false, whatever the source item's state.
     */
    val selectedState = ObservableBoolean(false)
    val highlightedState = ObservableBoolean(false)
  }

  data class MyPlace(
      override val id: String,
      val name: String,
      val description: String,
      val imageUrl: String?,
      val latitude: Double,
      val longitude: Double,
      val documentType: DocumentType,
      val selectionButtonTitle: String
  ) : PoiItem(id) {

    val selectedState = ObservableBoolean(false)
  }

  data class FenviVex(
      override val id: String,
      val name: String,
      val placeId: String,
      val latitude: Double,
      val longitude: Double
  ) : PoiItem(id) {

    val selectedState = ObservableBoolean(false)
    val highlightedState = ObservableBoolean(false)
  }

  /**
   * Carries only an id and a title, with no coordinates or selection state.
   */
  data class Label(
      override val id: String,
      val title: String
  ) : PoiItem(id)
}
