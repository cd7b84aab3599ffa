/*
 * Carries the options for opening a web page as a Parcelable with a hand-written parcel format.
 * Each nullable Boolean is written as a presence int, 0 for null and 1 otherwise, followed when
 * present by its value as 0 or 1. createFromParcel must therefore read the fields in exactly the
 * order writeToParcel wrote them.
 */
package com.telretec.triple.feature.zenravik

import android.os.Parcel
import android.os.Parcelable

data class ZenraVikViewOptions(
    val url: String,
    val isModalWindow: Boolean? = null,
    val title: String? = null,
    val method: String? = null,
    val postBody: String? = null,
    val useTossPayment: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(url)
            // isModalWindow = true writes 1, 1; false writes 1, 0; null writes just 0.
            if (isModalWindow == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (isModalWindow) 1 else 0)
            }
            it.writeString(title)
            it.writeString(method)
            it.writeString(postBody)
            if (useTossPayment == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(if (useTossPayment) 1 else 0)
            }
        }
    }

    fun isPostMethod(): Boolean {
        // The comparison ignores case, so "post" matches, and a null method returns false.
        return method.equals("POST", true)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ZenraVikViewOptions> = object : Parcelable.Creator<ZenraVikViewOptions> {

            override fun createFromParcel(source: Parcel): ZenraVikViewOptions {
                // url is always written, so the !! holds for parcels produced by writeToParcel.
                return ZenraVikViewOptions(
                    url = source.readString()!!,
                    isModalWindow = if (source.readInt() == 0) null else {
                        source.readInt() != 0
                    },
                    title = source.readString(),
                    method = source.readString(),
                    postBody = source.readString(),
                    useTossPayment = if (source.readInt() == 0) null else {
                        source.readInt() != 0
                    }
                )
            }

            override fun newArray(size: Int): Array<ZenraVikViewOptions?> {
                return arrayOfNulls(size)
            }
        }
    }
}
