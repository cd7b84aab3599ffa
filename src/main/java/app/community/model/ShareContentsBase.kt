/*
 * Three variants share Contents and optional topics and differ in the trip reference they carry: a
 * tripId, a TripSnapshot, or neither.
 */
package app.community.model

import com.telretec.triple.api.model.response.community.TripSnapshot

sealed class ShareContentsBase(
    val tripId: String?,
    val tripSnapshot: TripSnapshot?,
    val contents: Contents,
    val topics: List<String>?
) {
    /**
     * Sets tripSnapshot to null, so at most one of the two references is non-null.
     */
    class TripIdContents(
        tripId: String,
        contents: Contents,
        topics: List<String>?
    ) : ShareContentsBase(
        tripId = tripId,
        tripSnapshot = null,
        contents = contents,
        topics = topics
    )

    /**
     * Sets tripId to null and requires a snapshot.
     */
    class TripSnapshotContents(
        tripSnapshot: TripSnapshot,
        contents: Contents,
        topics: List<String>?
    ) : ShareContentsBase(
        tripId = null,
        tripSnapshot = tripSnapshot,
        contents = contents,
        topics = topics
    )

    /**
     * Both tripId and tripSnapshot are null here.
     */
    class DefaultContents(
        contents: Contents,
        topics: List<String>?
    ) : ShareContentsBase(
        tripId = null,
        tripSnapshot = null,
        contents = contents,
        topics = topics
    )
}
