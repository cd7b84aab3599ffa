/*
 * Sort orders for reviews, each with the value it carries; LATEST carries none.
 */
package app.feature.item

enum class SortType(val value: String?) {
    RECOMMENDED("recommended"),
    POPULARITY("popularity"),
    LATEST(null)
    ;

    companion object {

        /**
         * A null or unknown name gives null, not a default.
         */
        fun fromName(value: String?): SortType? {
            return if (value == null) {
                null
            } else {
                values().firstOrNull { it.name.equals(value, true) }
            }
        }
    }
}
