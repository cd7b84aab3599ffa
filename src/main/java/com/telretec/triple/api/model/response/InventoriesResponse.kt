/*
 * Serializable response payload holding a list of inventory groups.
 */
package com.telretec.triple.api.model.response

import java.io.Serializable

data class InventoriesResponse(val inventories: List<InventoryItems>) : Serializable
