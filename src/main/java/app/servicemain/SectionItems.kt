/*
 * Extension functions turn possibly null section content into lists of UI models, one function per
 * section kind. Each public function delegates to a private converter that treats a null receiver
 * or a null source list as empty, so callers get an empty list instead of null.
 */
package app.servicemain

import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.SectionContent
import com.telretec.triple.util.DecimalFormatFactory
import java.text.DecimalFormat

/**
 * One formatter instance shared by every caller.
 */
val decimalFormat: DecimalFormat = DecimalFormatFactory.createDecimalFormat()

fun SectionContent?.featuredItems(): List<FeaturedBannerUiModel> = toFeaturedItems()

private fun SectionContent?.toFeaturedItems(): List<FeaturedBannerUiModel> = (this?.source?.featured ?: emptyList()).map { FeaturedBannerUiModel(it) }

fun SectionContent?.entryItems(
    sectionType: SectionType
): List<SectionEntryUiModel> = toEntryItems(sectionType)

private fun SectionContent?.toEntryItems(
    sectionType: SectionType
): List<SectionEntryUiModel> = (this?.entries ?: emptyList()).map { SectionEntryUiModel(it, sectionType) }

fun SectionContent?.communityItems(
    sectionType: SectionType
): List<SectionCommunityPostUiModel> = toCommunityItems(sectionType)

fun SectionContent?.postCurationItems(): List<PostCurationItem> = toPostCurationItems()

private fun SectionContent?.toCommunityItems(
    sectionType: SectionType
): List<SectionCommunityPostUiModel> = (this?.source?.community ?: emptyList()).map { SectionCommunityPostUiModel(it, sectionType) }

private fun SectionContent?.toPostCurationItems(): List<PostCurationItem> = (this?.source?.postCuration ?: emptyList()).map { PostCurationItem(it) }

fun SectionContent?.magazineItems(): List<MagazineUiModel> = toMagazineItems()

/**
 * Positions are one-based, so the first magazine card gets position 1 and the third gets 3, and
 * position also feeds MagazineUiModel equality.
 */
private fun SectionContent?.toMagazineItems(): List<MagazineUiModel> = (this?.source?.magazine ?: emptyList()).mapIndexed { index, card ->
    MagazineUiModel(
        position = index + 1,
        post = card
    )
}
