/*
 * Holds the limits for a media pick: the total item count, the video count, a video duration cap
 * and the counts still available. It is passed across Parcel boundaries. isVideoAllowed is derived
 * from maxVideoCount.
 */
package com.telretec.triple.feature.localmedia

import android.os.Parcel
import android.os.Parcelable

data class MediaSpec(
    val maxMediaCount: Int,
    val maxVideoCount: Int = 0,
    val maxVideoDuration: Int = 0,
    val availableMediaCount: Int = 0,
    val availableVideoCount: Int = 0
) : Parcelable {
    /**
     * This is not written to the parcel, because it is computed again from maxVideoCount when the
     * object is rebuilt.
     */
    val isVideoAllowed: Boolean = maxVideoCount > 0

    // Written by hand in the field order (the build has no parcelize compiler plugin).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxMediaCount)
        dest.writeInt(maxVideoCount)
        dest.writeInt(maxVideoDuration)
        dest.writeInt(availableMediaCount)
        dest.writeInt(availableVideoCount)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<MediaSpec> {
        /**
         * Reads the five ints in constructor order, which matches the write order above. If only
         * one side changes, the fields come back swapped.
         */
        override fun createFromParcel(source: Parcel) =
            MediaSpec(source.readInt(), source.readInt(), source.readInt(), source.readInt(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<MediaSpec>(size)
    }
}
