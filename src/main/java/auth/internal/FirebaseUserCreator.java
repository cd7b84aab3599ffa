/*
 * Rebuilds a DefaultFirebaseUser from a Parcel written by its writeToParcel. The object header
 * gives the end position, then the loop reads field headers until that position and stores each
 * known id, 1 to 13, in a local. All the locals go to the package-private constructor in its
 * parameter order. Fields absent from the parcel stay null, or false for mfaEnabled.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.zzahv;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class FirebaseUserCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // end is the data position where this object's fields stop; the loop compares the parcel's
        // position against it.
        int end = ParcelReader.readObjectHeader(parcel);
        zzahv tokenResponse = null;
        ScrollHelper primaryUserInfo = null;
        String uid = null;
        String userType = null;
        ArrayList userInfos = null;
        ArrayList<String> providers = null;
        String version = null;
        Boolean anonymous = null;
        UserMetadata userMetadata = null;
        com.google.firebase.auth.q1_2 multiFactor = null;
        MultiFactorInfoHolder multiFactorInfoHolder = null;
        ArrayList authInfos = null;
        boolean mfaEnabled = false;
        // Each header carries its own field id, so fields may arrive in any order; if an id
        // repeats, the later value overwrites the earlier.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    tokenResponse = ParcelReader.readParcelable(parcel, header, zzahv.CREATOR);
                    break;
                case 2:
                    primaryUserInfo = ParcelReader.readParcelable(parcel, header, ScrollHelper.CREATOR);
                    break;
                case 3:
                    uid = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    userType = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    userInfos = ParcelReader.readTypedList(parcel, header, ScrollHelper.CREATOR);
                    break;
                case 6:
                    providers = ParcelReader.readStringList(parcel, header);
                    break;
                case 7:
                    version = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    anonymous = ParcelReader.readBooleanObject(parcel, header);
                    break;
                case 9:
                    userMetadata = ParcelReader.readParcelable(parcel, header, UserMetadata.CREATOR);
                    break;
                case 10:
                    mfaEnabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    multiFactor = ParcelReader.readParcelable(parcel, header, com.google.firebase.auth.q1_2.CREATOR);
                    break;
                case 12:
                    multiFactorInfoHolder = ParcelReader.readParcelable(parcel, header, MultiFactorInfoHolder.CREATOR);
                    break;
                case 13:
                    authInfos = ParcelReader.readTypedList(parcel, header, com.google.firebase.auth.h1_2.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped by their recorded length, so a parcel carrying extra
                    // field numbers still decodes.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that the reads stopped exactly at end, so a field read that ran past the object
        // is detected.
        ParcelReader.checkAtEnd(parcel, end);
        // The argument order must match the constructor's parameters; mfaEnabled comes tenth,
        // after userMetadata.
        return new DefaultFirebaseUser(tokenResponse, primaryUserInfo, uid, userType, userInfos, providers, version, anonymous, userMetadata, mfaEnabled, multiFactor, multiFactorInfoHolder, authInfos);
    }

    @Override
    public final Object[] newArray(int size) {
        return new DefaultFirebaseUser[size];
    }
}
