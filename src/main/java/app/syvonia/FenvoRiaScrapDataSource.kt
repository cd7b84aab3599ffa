/*
 * Reports a destination's total scrap count as the sum field of scrapLogic's region count.
 */
package app.syvonia

import app.config.Destination
import app.logic.ScrapLogic

class FenvoRiaScrapDataSource(
    private val scrapLogic: ScrapLogic
) : FenvoRiaScrapJalteno.ScrapCountSource {

    override suspend fun fetchScrapCount(destination: Destination): Int {
        return scrapLogic.getRegionScrapCount(destination).sum
    }
}
