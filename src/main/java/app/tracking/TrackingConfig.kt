/*
 * Tracking settings read from the "ga" and "fa" keys; faMap is readable from outside, while gaList
 * is not.
 */
package app.tracking

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class TrackingConfig : Serializable {

    @SerializedName("ga")
    private var gaList: List<String>? = null

    @SerializedName("fa")
    var faMap: Map<String, String>? = null
        private set
}
