/*
 * Two variants pair a Contents with a country category id and optional topics; they differ only in
 * tripId.
 */
package app.community.model

sealed class ContentsBase(
    val tripId: String?,
    val countryCategoryId: String,
    val contents: Contents,
    val topics: List<String>?
) {
    /**
     * Requires a non-null tripId.
     */
    class TripContents(
        tripId: String,
        countryCategoryId: String,
        contents: Contents,
        topics: List<String>?
    ) : ContentsBase(
        tripId = tripId,
        countryCategoryId = countryCategoryId,
        contents = contents,
        topics = topics
    )

    /**
     * Always passes null as tripId, so a null tripId on the base type means this variant.
     */
    class CountryCategoryContents(
        countryCategoryId: String,
        contents: Contents,
        topics: List<String>?
    ) : ContentsBase(
        tripId = null,
        countryCategoryId = countryCategoryId,
        contents = contents,
        topics = topics
    )
}
