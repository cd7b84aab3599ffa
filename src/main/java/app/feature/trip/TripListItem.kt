/*
 * Sealed root of the trip list rows, so code can switch over every subtype without an else branch.
 */
package app.feature.trip

import share.BaseItem

sealed class TripListItem(override val id: String) : BaseItem(id)
