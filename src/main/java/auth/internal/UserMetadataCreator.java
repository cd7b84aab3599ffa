/*
 * Reads UserMetadata from a Parcel: field 1 fills lastSignInTimestamp and field 2 fills
 * creationTimestamp. Other ids are skipped, and a field missing from the parcel leaves its
 * timestamp at 0.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class UserMetadataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        long lastSignInTimestamp = 0;
        long creationTimestamp = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            int fieldId = ParcelReader.getFieldId(header);
            if (fieldId == 1) {
                lastSignInTimestamp = ParcelReader.readLong(parcel, header);
            } else if (fieldId != 2) {
                ParcelReader.skipField(parcel, header);
            } else {
                creationTimestamp = ParcelReader.readLong(parcel, header);
            }
        }
        // Checks that the reads stopped exactly at the object's end position.
        ParcelReader.checkAtEnd(parcel, end);
        return new UserMetadata(lastSignInTimestamp, creationTimestamp);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserMetadata[size];
    }
}
