package app.referrer

/**
 * A screen that names the referrer category reported by the dialogs it opens.
 */
interface ReferrerCategoryProvider {
    fun getReferrerCategory(): String?
}

/**
 * Like ReferrerCategoryProvider, but the category is a string resource.
 */
interface ReferrerCategoryResProvider {
    fun getReferrerCategoryResId(): Int?
}
