/*
 * Holds one feed-style ad as a plain value object built from an AdFeedResponse by fromResponse.
 * equals, hashCode and toString each cover all seven fields, so ads with identical contents
 * compare equal and hash alike.
 */
package app.feed.model

import com.telretec.triple.api.model.response.feed.AdFeedResponse

class AdFeedModel(
        val adsId: String,
        val image: String,
        val header: String,
        val description: String,
        val info: String,
        val buttonName: String,
        val link: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdFeedModel) return false

        if (adsId != other.adsId) return false
        if (image != other.image) return false
        if (header != other.header) return false
        if (description != other.description) return false
        if (info != other.info) return false
        if (buttonName != other.buttonName) return false
        if (link != other.link) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold as AdBannerModel over all seven fields; a field added
        // to the constructor must be added here and in equals together, or equal ads could hash
        // differently.
        var result = adsId.hashCode()
        result = 31 * result + image.hashCode()
        result = 31 * result + header.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + buttonName.hashCode()
        result = 31 * result + link.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdFeedModel(adsId=$adsId, image=$image, header=$header, description=$description, info=$info, buttonName=$buttonName, link=$link)"
    }

    companion object {
        /**
         * The response's information field lands in info; every other field keeps its name.
         */
        fun fromResponse(adFeedResponse: AdFeedResponse): AdFeedModel {
            return AdFeedModel(
                    adsId = adFeedResponse.adsId,
                    image = adFeedResponse.image,
                    header = adFeedResponse.header,
                    description = adFeedResponse.description,
                    info = adFeedResponse.information,
                    buttonName = adFeedResponse.buttonName,
                    link = adFeedResponse.link,
            )
        }
    }
}
