/*
 * Sets a TextView to a trip title built from the snapshot's date range and geotag names. A null
 * snapshot sets null text.
 */
package app.feature.profile

import android.widget.TextView
import app.summary.TripTitleFormatter
import com.telretec.triple.api.model.response.community.TripSnapshot

fun TextView.setTripSnapshotText(tripSnapshot: TripSnapshot?) {
    text = tripSnapshot?.let {
        TripTitleFormatter.buildTitle(context, tripSnapshot.tripStartDate, tripSnapshot.tripEndDate, tripSnapshot.geotags.map { it.name })
    }
}
