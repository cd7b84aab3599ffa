/*
 * Builds a fresh section list in which every typed section becomes its loading placeholder, kept
 * in the order given. Unlike the curated mapper, it builds each item from its section alone and
 * takes nothing from input. Any content already loaded is replaced, so each section must be
 * fetched again.
 */
package app.section

import app.servicemain.SectionUiModel2
import com.telretec.triple.api.model.SectionType
import com.telretec.triple.api.model.response.Section

class SectionItemMapper : SectionsMapper {

    override fun map(
        input: List<SectionUiModel2>,
        sections: List<Section>
    ): List<SectionUiModel2> {
        // The result is a new list, and input is left unchanged.
        return mutableListOf<SectionUiModel2>().apply {
            sections.forEach { section ->
                when (section.type) {
                    SectionType.WEEKLY_POPULAR_POIS -> {
                        add(SectionUiModel2.PopularPoisUiModel.PopularPoisLoadingUiModel(section))
                    }
                    SectionType.RECOMMENDATIONS -> {
                        add(SectionUiModel2.RecommendationsUiModel.RecommendationsLoadingUiModel(section))
                    }
                    SectionType.PRODUCTS_BY_THEMES -> {
                        add(SectionUiModel2.ProductsUiModel.ProductsLoadingUiModel(section))
                    }
                    SectionType.COMMUNITY -> {
                        add(SectionUiModel2.CommunityUiModel.CommunityLoadingUiModel(section))
                    }
                    SectionType.POST_CURATION -> {
                        add(SectionUiModel2.PostCurationUiModel.PostCurationLoadingUiModel(section))
                    }
                    SectionType.RECOMMENDATION_REGIONS -> {
                        add(SectionUiModel2.RecommendationRegionsUiModel.RecommendationRegionsLoadingUiModel(section))
                    }
                    SectionType.CURATION_FEATURED -> {
                        add(SectionUiModel2.FeaturedBannerUiModel.FeaturedBannerLoadingUiModel(section))
                    }
                    SectionType.MAGAZINE -> {
                        add(SectionUiModel2.MagazinesUiModel.MagazinesLoadingUiModel(section))
                    }
                    // A section without a type adds no item, so the result can hold fewer entries
                    // than sections.
                    null -> {
                        // skip
                    }
                }
            }
        }
    }
}
