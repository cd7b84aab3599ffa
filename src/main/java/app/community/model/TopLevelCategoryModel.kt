/*
 * Copies a top-level category response into a model field by field, keeping its id and name as
 * they are.
 */
package app.community.model

import com.telretec.triple.api.model.response.community.CategoryName
import com.telretec.triple.api.model.response.community.TopLevelCategory

data class TopLevelCategoryModel(
    val id: String,
    val name: String,
    val countryCategories: List<CategoryName>
) {
    companion object {
        /**
         * Keeps countryCategories as the response's CategoryName list rather than mapping each
         * item to a model type, unlike the posts in SearchPostModel.
         */
        fun fromTopLevelCategory(topLevelCategory: TopLevelCategory): TopLevelCategoryModel =
            TopLevelCategoryModel(
                topLevelCategory.id,
                topLevelCategory.name,
                topLevelCategory.countryCategories
            )
    }
}
