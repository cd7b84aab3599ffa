/*
 * Share payload for a scrap, written as a plain class with its own equality. Each field is set
 * once in the constructor, and its private setter blocks outside changes. Equality, hash and text
 * form use only name, region, snapshot and event.
 */
package referral

import com.telretec.triple.api.model.response.Region
import com.telretec.triple.api.model.response.ScrapSnapshot

class ScrapReferralData : ReferralData {
    var name : String
        private set
    var region : Region
        private set
    var scrapSnapshot: ScrapSnapshot
        private set
    var event: ReferralEvent
        private set
    var url: String
        private set
    /**
     * url and medium are left out of comparison, so payloads that differ only in these compare
     * equal.
     */
    override lateinit var medium: ShareMedium

    constructor(name : String, region : Region, scrapSnapshot: ScrapSnapshot, event : ReferralEvent, url: String) : super(){
        this.name = name
        this.region = region
        this.scrapSnapshot = scrapSnapshot
        this.event = event
        this.url = url
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScrapReferralData) return false

        if (name != other.name) return false
        if (region != other.region) return false
        if (scrapSnapshot != other.scrapSnapshot) return false
        if (event != other.event) return false

        return true
    }

    /**
     * Hashes the same four fields that equals compares, using the usual multiply-by-31 scheme.
     * This keeps equal objects with equal hash codes.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + region.hashCode()
        result = 31 * result + scrapSnapshot.hashCode()
        result = 31 * result + event.hashCode()
        return result
    }

    override fun toString(): String {
        return "ScrapReferralData(name=$name, region=$region, scrapSnapshot=$scrapSnapshot, event=$event)"
    }
}
