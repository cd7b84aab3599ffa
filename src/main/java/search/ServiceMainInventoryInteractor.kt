/*
 * Declares the service main screen's inventory queries, each reporting success or failure through
 * Result instead of exceptions.
 */
package search

import com.telretec.triple.api.model.response.InventoryItem
import com.telretec.triple.api.model.response.UniqueInventoryItem

interface ServiceMainInventoryInteractor {

    suspend fun getSquareInventory(): Result<List<InventoryItem>>

    suspend fun getImageBanner(): Result<UniqueInventoryItem?>

    fun getClipPlacementPosition(): Result<Int>
}
