package app.logic

/**
 * memo and photoIds fill both the overrides and TripMemo's constructor. photoIds may be null.
 */
data class PlanMemoParam(
    val tripId: String,
    val planId: Long,
    override val memo: String,
    override val photoIds: List<String>?,
) : TripMemo(memo, photoIds)
