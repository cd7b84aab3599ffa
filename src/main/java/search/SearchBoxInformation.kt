/*
 * Holds the search box settings read from one JSON config value; parseInformation builds a new
 * Gson on each call and maps the keys hint, target, domestic and overseas onto the fields.
 */
package search

import app.logic.ConfigValues
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class SearchBoxInformation(
    @SerializedName("hint")
    val hint: String,
    @SerializedName("target")
    val target: String,
    @SerializedName("domestic")
    val domestic: String?,
    @SerializedName("overseas")
    val overseas: String?
) {
    companion object {
        fun parseInformation(tripleConfig: ConfigValues): SearchBoxInformation {
            return Gson().fromJson(
                tripleConfig.serviceMainSearchBoxInformation,
                SearchBoxInformation::class.java
            )
        }
    }
}
