/*
 * Rebuilds the curated section list in the order of the given sections. Where a model already
 * built in input fits, it is kept; otherwise a loading placeholder is added, so loaded content
 * survives a refresh of the section layout. Input models whose section is no longer listed are
 * dropped.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.Section

class CuratedSectionMapper : SectionsMapper {

    override fun map(
        input: List<SectionUiModel2>,
        sections: List<Section>
    ): List<SectionUiModel2> {
        return mutableListOf<SectionUiModel2>().apply {
            sections.forEach { section ->
                when (section.type) {
                    // Matched by type alone, not by section, so the first popular-POIs model in
                    // input is reused for every section of this type.
                    SectionType.WEEKLY_POPULAR_POIS -> {
                        add(input.firstOrNull { it is SectionUiModel2.PopularPoisUiModel }
                            ?: SectionUiModel2.PopularPoisUiModel.PopularPoisLoadingUiModel(section))
                    }
                    SectionType.PRODUCTS_BY_THEMES -> {
                        add(input.firstOrNull { it is SectionUiModel2.ProductsUiModel && it.section == section }
                            ?: SectionUiModel2.ProductsUiModel.ProductsLoadingUiModel(section))
                    }
                    SectionType.COMMUNITY -> {
                        add(input.firstOrNull { it is SectionUiModel2.CommunityUiModel && it.section == section }
                            ?: SectionUiModel2.CommunityUiModel.CommunityLoadingUiModel(section))
                    }
                    // Never taken from input: recommendations always restart as a loading
                    // placeholder.
                    SectionType.RECOMMENDATIONS -> {
                        add(SectionUiModel2.RecommendationsUiModel.RecommendationsLoadingUiModel(section))
                    }
                    SectionType.POST_CURATION -> {
                        add(input.firstOrNull { it is SectionUiModel2.PostCurationUiModel && it.section == section }
                            ?: SectionUiModel2.PostCurationUiModel.PostCurationLoadingUiModel(section))
                    }
                    // Like popular POIs, this is matched only by type, so one existing model
                    // stands in for any section of this type.
                    SectionType.RECOMMENDATION_REGIONS -> {
                        add(input.firstOrNull { it is SectionUiModel2.RecommendationRegionsUiModel }
                            ?: SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsLoadingUiModel(section))
                    }
                    SectionType.CURATION_FEATURED -> {
                        add(input.firstOrNull { it is SectionUiModel2.FeaturedBannerUiModel && it.section == section } ?: SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerLoadingUiModel(section))
                    }
                    SectionType.MAGAZINE -> {
                        add(input.firstOrNull { it is SectionUiModel2.MagazinesUiModel && it.section == section }
                            ?: SectionUiModel2.MagazinesUiModel.MagazinesLoadingUiModel(section))
                    }
                    // A section without a type adds nothing, so the output can be shorter than
                    // sections.
                    null -> {}
                }
            }
        }
    }
}
