package app.servicemain

interface HasScrapableContentItems : SectionListSource {

    /**
     * Sets each item's scrap state to the result of [scrapInquiry] for the item's id.
     */
    suspend fun setScrapStateForItems(
        scrapInquiry: suspend (itemId: String) -> Boolean,
    ) {
        // Sections are queried one at a time; a null section list leaves everything unchanged.
        sections.get()?.forEach { section ->
            section.loadingState.set(scrapInquiry(section.id ?: return@forEach))
        }
    }
}
