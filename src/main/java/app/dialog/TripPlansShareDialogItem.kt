/*
 * Holds a title and subtitle for a trip plans share dialog, and can be written to a Parcel or
 * serialized. Equality and hashing use both strings.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class TripPlansShareDialogItem(
    val title: String,
    val subTitle: String
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order, and createFromParcel must read them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(subTitle)
    }

    companion object CREATOR : Parcelable.Creator<TripPlansShareDialogItem> {
        override fun createFromParcel(parcel: Parcel): TripPlansShareDialogItem {
            // A null string read from the parcel throws at !!, because both properties are
            // non-null.
            return TripPlansShareDialogItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TripPlansShareDialogItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TripPlansShareDialogItem) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false

        return true
    }

    /**
     * Combines the two hashes with the factor 31, so that equal items always hash alike, as equals
     * requires.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "TripPlansShareDialogItem(title=$title, subTitle=$subTitle)"
    }
}
