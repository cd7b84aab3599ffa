package app.feature.profile

import androidx.paging.PagingConfig
import app.community.model.CountryCategoryModel
import app.ext.defaultPageSize
import com.telretec.triple.api.model.response.MediaSize
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.api.model.response.community.CategoryName
import com.telretec.triple.api.model.response.community.TagName
import community.GetPostListParams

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
    val geotags: List<NamedGeotag> = emptyList(),
) {
    val isChecked: Boolean
        get() = onTrip

    /**
     * Selects exactly the tags whose ids are given, in every group.
     */
    fun selectTags(ids: List<String>) {
        tags.forEach { group -> group.items.forEach { it.selected.set(it.id in ids) } }
    }

    /**
     * True when a tag or the on-trip check narrows the post list.
     */
    fun isSelectable() = onTrip || tags.any { it.selectedItems.isNotEmpty() }

    /**
     * Post list parameters for the current selection; query is the search keyword.
     */
    fun toFilterModel(query: String?) = GetPostListParams(
        communityId = id,
        geotagTagIds = tags.filterIsInstance<SelectableItemGroup.FirstLayoutGroup>().flatMap { it.selectedItems }.map { it.id }.ifEmpty { null },
        monthTagIds = tags.filterIsInstance<SelectableItemGroup.SecondLayoutGroup>().flatMap { it.selectedItems }.map { it.id }.ifEmpty { null },
        topicTagId = tags.filterIsInstance<SelectableItemGroup.ThirdLayoutGroup>().flatMap { it.selectedItems }.firstOrNull()?.id,
        lastPostId = null,
        size = PagingConfig.defaultPageSize,
        onTrip = onTrip,
        keyword = query,
    )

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
            geotags = category.geotags,
        )

        private fun TagName.toUiModel() = TagItemUiModel(id, name, type)
    }
}
