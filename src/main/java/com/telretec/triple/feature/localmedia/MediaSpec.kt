package com.telretec.triple.feature.localmedia

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaSpec(
    val maxMediaCount: Int,
    val maxVideoCount: Int = 0,
    val maxVideoDuration: Int = 0,
    val availableMediaCount: Int = 0,
    val availableVideoCount: Int = 0
) : Parcelable {
    /**
     * Derived from maxVideoCount, so it is recomputed after unparcelling rather than written to
     * the parcel.
     */
    @IgnoredOnParcel
    val isVideoAllowed: Boolean = maxVideoCount > 0
}
