/*
 * Turns a CountryCategory response into a data class with the same field values. The only rename
 * is id, which becomes communityId. Build it with fromCountryCategory. Being a data class, it gets
 * value-based equals, hashCode and copy.
 */
package app.community.model

import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.community.CategoryName
import com.telretec.triple.api.model.response.community.CountryCategory
import com.telretec.triple.api.model.response.community.Tags
import com.telretec.triple.api.model.response.image.Media

data class CountryCategoryModel(
    val communityId: String,
    val name: String,
    val topLevelCategory: CategoryName,
    val tags: Tags,
    val preparingTripCount: Int,
    val onTripCount: Int,
    val geotags: List<NamedGeotag>,
    val image: Media,
    val isAllCategory: Boolean
) {
    companion object {
        /**
         * Reads every field straight from the response with no defaults or checks. For example,
         * countryCategory.id lands in communityId, and isAllCategory carries over unchanged.
         */
        fun fromCountryCategory(countryCategory: CountryCategory) =
            CountryCategoryModel(
                communityId = countryCategory.id,
                name = countryCategory.name,
                topLevelCategory = countryCategory.topLevelCategory,
                tags = countryCategory.tags,
                preparingTripCount = countryCategory.preparingTripCount,
                onTripCount = countryCategory.onTripCount,
                geotags = countryCategory.geotags,
                image = countryCategory.image,
                isAllCategory = countryCategory.isAllCategory
            )
    }
}
