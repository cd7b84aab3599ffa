package app.feature.profile

import app.community.model.CountryCategoryModel
import com.telretec.triple.api.model.response.MediaSize
import com.telretec.triple.api.model.response.community.CategoryName
import com.telretec.triple.api.model.response.community.TagName

/**
 * Filter state of a community (country category): its header data and the geotag, month and topic
 * tag groups. onTrip is the "on trip" check of the filter.
 */
data class CommunityFilterUiModel(
    val id: String,
    val name: String,
    val name2: String?,
    val imageUrl: String?,
    val topLevelCategory: CategoryName,
    val preparingTripCount: Int,
    val onTripCount: Int,
    val tags: List<SelectableItemGroup>,
    val onTrip: Boolean = false,
) {
    val isChecked: Boolean
        get() = onTrip

    /**
     * Selects exactly the tags whose ids are given, in every group.
     */
    fun selectTags(ids: List<String>) {
        tags.forEach { group -> group.items.forEach { it.selected.set(it.id in ids) } }
    }

    companion object {
        fun toFilterModel(category: CountryCategoryModel) = CommunityFilterUiModel(
            id = category.communityId,
            name = category.name,
            name2 = if (category.isAllCategory) null else category.topLevelCategory.name,
            imageUrl = category.image.getImageUrl(MediaSize.LARGE),
            topLevelCategory = category.topLevelCategory,
            preparingTripCount = category.preparingTripCount,
            onTripCount = category.onTripCount,
            tags = listOf(
                SelectableItemGroup.FirstLayoutGroup(category.tags.geotags.map { it.toUiModel() }),
                SelectableItemGroup.SecondLayoutGroup(category.tags.months.map { it.toUiModel() }),
                SelectableItemGroup.ThirdLayoutGroup(category.tags.topics.map { it.toUiModel() }),
            ),
        )

        private fun TagName.toUiModel() = TagItemUiModel(id, name, type)
    }
}
