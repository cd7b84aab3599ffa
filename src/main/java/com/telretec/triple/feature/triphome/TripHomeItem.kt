/*
 * Trip home card items; every StalenessItem shares the fixed id "staleness".
 */
package com.telretec.triple.feature.triphome

import share.BaseItem

sealed class TripHomeItem(val itemId: String) : BaseItem(itemId) {

    class StalenessItem(val message: String) : TripHomeItem("staleness")

}
