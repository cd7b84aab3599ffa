/*
 * Named region category whose id is read from the JSON key categoryId.
 */
package com.telretec.triple.api.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CategorizedRegion(
    @SerializedName("categoryId")
    val id: String,
    val name: String,
    val regions: List<Region>
) : Serializable
