/*
 * A Parcelable place reference built from document fields, which can be turned into a CustomPoi
 * for request models. writeToParcel and the Parcel constructor form a matched pair. Each nullable
 * enum and Double is preceded by an Int presence flag, and strings are written directly. The
 * Boolean is encoded as 1 or 0. CREATOR rebuilds instances through the Parcel constructor.
 */
package com.telretec.triple.view

import android.os.Parcel
import android.os.Parcelable
import com.telretec.triple.api.model.request.CustomPoi
import com.telretec.triple.api.model.response.DocumentType
import app.poi.PoiProvider

class DocumentPlace(
    val documentType: DocumentType?,
    val name: String,
    val latitude: Double?,
    val longitude: Double?,
    val placeId: String?,
    val provider: PoiProvider?,
    val address: String?,
    val isBookmarked: Boolean
) : Parcelable {

    /**
     * A null documentType falls back to the lower-case form of ATTRACTION. The separate Boolean
     * argument documentType != null still tells CustomPoi whether a type was actually present.
     */
    fun toCustomPoi(): CustomPoi {
        return CustomPoi(
            documentType?.lowerCase() ?: DocumentType.ATTRACTION.lowerCase(),
            name,
            address,
            placeId,
            provider?.value,
            latitude,
            longitude,
            documentType != null,
            isBookmarked,
        )
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them. An Int of 0 means the
     * following value was skipped and is null, so any change to one side must be mirrored in the
     * other.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            // Enums travel by constant name. valueOf throws if the written name is not a current
            // DocumentType constant.
            DocumentType.valueOf(parcel.readString()!!)
        },
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readDouble()
        },
        parcel.readString(),
        if (parcel.readInt() != 0) {
            PoiProvider.valueOf(parcel.readString()!!)
        } else {
            null
        },
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (documentType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(documentType.name)
        }

        parcel.writeString(name)

        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }

        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }

        parcel.writeString(placeId)

        if (provider == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(provider.name)
        }

        parcel.writeString(address)
        // Read back in the constructor as readInt() != 0.
        parcel.writeInt(if (isBookmarked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentPlace> {
            override fun createFromParcel(parcel: Parcel): DocumentPlace {
                return DocumentPlace(parcel)
            }

            override fun newArray(size: Int): Array<DocumentPlace?> {
                return kotlin.arrayOfNulls(size)
            }
        }
    }
}
