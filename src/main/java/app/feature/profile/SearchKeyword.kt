package app.feature.profile

/**
 * Rows of the community search history: a label row, then one row per stored keyword.
 */
sealed class SearchKeyword {

    class HistoryKeyword(val keyword: String) : SearchKeyword() {
        /** The keyword searched again when the row is tapped. */
        val query: String get() = keyword

        companion object {
            fun create(keyword: String) = HistoryKeyword(keyword)
        }
    }

    object LabelKeyword : SearchKeyword()
}
