package app.analytics3

/**
 * Stores the category of the screen shown last.
 */
object SessionStore {
    /**
     * Null until a category is set, so readers must handle the missing case.
     */
    var screenCategory: String? = null
}
