/*
 * Holds one banner ad's id, image and link as a value type. fromResponse copies the three fields
 * from an AdBannerResponse, and equals, hashCode and toString all cover those same three fields,
 * so two banners built from identical responses compare equal.
 */
package app.feed.model

import com.telretec.triple.api.model.response.feed.AdBannerResponse

class AdBannerModel(
    val adsId: String,
    val image: String,
    val link: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdBannerModel) return false

        if (adsId != other.adsId) return false
        if (image != other.image) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in the order equals checks them, multiplying by 31 between steps, so
        // equal banners always hash alike.
        var result = adsId.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdBannerModel(adsId=$adsId, image=$image, link=$link)"
    }

    companion object {
        fun fromResponse(adBannerResponse: AdBannerResponse): AdBannerModel {
            return AdBannerModel(
                    adsId = adBannerResponse.adsId,
                    image = adBannerResponse.image,
                    link = adBannerResponse.link
            )
        }
    }
}
