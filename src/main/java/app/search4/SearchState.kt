/*
 * Models three search states, each with a bottom sheet state integer; two take it as data, while
 * Searching fixes it.
 */
package app.search4

sealed class SearchState {
    abstract val bottomSheetState: Int

    data class Preset(
            override val bottomSheetState: Int
    ) : SearchState()

    data class SearchResult(
            override val bottomSheetState: Int
    ) : SearchState()

    data object Searching : SearchState() {
        /**
         * Searching always reports 3, whatever state the caller holds.
         */
        private const val BOTTOM_SHEET_STATE = 3
        override val bottomSheetState: Int
            get() = BOTTOM_SHEET_STATE

        override fun toString(): String {
            return "Searching"
        }
    }
}
