/*
 * Carries the picker's launch parameters as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and the Creator reads them back in that same order. Each nullable double and the
 * nullable attachment list is preceded by an int flag, 0 for null and 1 for present. The strings
 * are written directly. Any change to field order must be made in both writeToParcel and
 * createFromParcel at once.
 */
package com.telretec.triple.feature.localmedia

import android.os.Parcel
import android.os.Parcelable
import app.attachment2.Attachment

data class MediaPickerInput(
    val loadType: MediaPickerActivity.PickerMode,
    val mediaSpec: MediaSpec,
    val startDate: String?,
    val endDate: String?,
    val attachments: List<Attachment>?,
    val latitude: Double?,
    val longitude: Double?,
    val zoneId: String?,
    val regionId: String?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The mode is stored by its enum name. On read, valueOf throws if that name is no longer a
        // constant.
        dest.writeString(loadType.name)
        mediaSpec.writeToParcel(dest, flags)
        dest.writeString(startDate)
        dest.writeString(endDate)
        // For example, two attachments write 1, then 2, then each attachment in turn.
        if (attachments == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(attachments.size)
            attachments.forEach { it.writeToParcel(dest, flags) }
        }
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude)
        }
        dest.writeString(zoneId)
        dest.writeString(regionId)
    }

    class MediaPickerInputCreator : Parcelable.Creator<MediaPickerInput> {

        override fun createFromParcel(parcel: Parcel) = MediaPickerInput(
            MediaPickerActivity.PickerMode.valueOf(parcel.readString()!!),
            MediaSpec.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val list = ArrayList<Attachment>(size)
                repeat(size) { list.add(Attachment.CREATOR.createFromParcel(parcel)) }
                list
            },
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MediaPickerInput>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MediaPickerInput> = MediaPickerInputCreator()
    }
}
