/*
 * Says which scrap tab to open for a destination and passes no trip id to Trip2. The secondary
 * constructor takes tnaEnabled from destination.hasTna instead of the default true.
 */
package app.map

import app.config.Destination
import app.config.DestinationId
import app.config.fromDestination
import app.scrap.ScrapTabType

class ScrapTabRequest(
    destinationId: DestinationId?,
    val initSelectedTabType: ScrapTabType,
    val tnaEnabled: Boolean = true
) : Trip2(null, destinationId) {

    constructor(destination: Destination, scrapTabType: ScrapTabType) : this(
        destination.fromDestination(),
        scrapTabType,
        destination.hasTna
    )
}
