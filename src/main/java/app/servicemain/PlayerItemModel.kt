/*
 * Models player list rows as one fixed add entry and trip entries keyed by trip id.
 */
package app.servicemain

import com.telretec.triple.api.model.response.Trip
import share.BaseItem

sealed class PlayerItemModel(
    val itemId: String
) : BaseItem(itemId) {

    data object AddItemModel : PlayerItemModel("TripPlayerAdd")

    data class TripItemModel(
        val trip: Trip,
        val backgroundResId: Int
    ) : PlayerItemModel(trip.id)
}
