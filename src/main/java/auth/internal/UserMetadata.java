/*
 * Holds two long timestamps, last sign-in and creation. They convert to and from a JSONObject
 * under keys named like the fields, and are written to a Parcel as fields 1 and 2, which
 * UserMetadataCreator reads back.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import safeparcel.ParcelWriter;

public final class UserMetadata implements com.google.firebase.auth.z_2 {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new UserMetadataCreator();
    private long lastSignInTimestamp;
    private long creationTimestamp;

    public UserMetadata(long lastSignInTimestamp, long creationTimestamp) {
        this.lastSignInTimestamp = lastSignInTimestamp;
        this.creationTimestamp = creationTimestamp;
    }

    public static UserMetadata fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // A missing key, or a value that cannot be read as a long, makes getLong throw, so the
            // result is either complete or null and never half filled.
            return new UserMetadata(json.getLong("lastSignInTimestamp"), json.getLong("creationTimestamp"));
        } catch (JSONException e) {
            return null;
        }
    }

    public final long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    public final long getLastSignInTimestamp() {
        return this.lastSignInTimestamp;
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("lastSignInTimestamp", this.lastSignInTimestamp);
            json.put("creationTimestamp", this.creationTimestamp);
        } catch (JSONException e) {
        }
        return json;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Field 1 is the last sign-in time and field 2 the creation time; UserMetadataCreator maps
        // the same ids.
        ParcelWriter.writeLong(parcel, 1, getLastSignInTimestamp());
        ParcelWriter.writeLong(parcel, 2, getCreationTimestamp());
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
