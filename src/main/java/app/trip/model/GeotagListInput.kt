/*
 * Wraps a list of NamedGeotag in a Serializable holder; toString prints it under the label Input,
 * not the class name.
 */
package app.trip.model

import com.telretec.triple.api.model.response.NamedGeotag
import java.io.Serializable

data class GeotagListInput(
    val geotags: List<NamedGeotag>
): Serializable {
    override fun toString(): String = "Input(geotags=$geotags)"
}
