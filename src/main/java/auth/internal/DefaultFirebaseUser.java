/*
 * Holds one signed-in user's state: a token response, the per-provider user-info entries, provider
 * ids, uid, anonymity flag, metadata and multi-factor data. U1 rebuilds the entry lists and picks
 * primaryUserInfo. Getters such as C, K1, N0, N1, k0 and t1 delegate to primaryUserInfo, so U1 or
 * the full constructor must have set it before they run. M1 and O1 derive their answers by parsing
 * the token string through GetTokenResultFactory, and O1 stores its answer in anonymous.
 * writeToParcel writes numbered fields 1 to 13 that FirebaseUserCreator reads back into the
 * package-private constructor.
 */
package auth.internal;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzahv;
import com.google.firebase.auth.f0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import appcore.ItemEventHandler;
import safeparcel.ParcelWriter;

public final class DefaultFirebaseUser extends com.google.firebase.auth.y_2 {
    /**
     * Parcel rebuilds instances through this creator, which reads the numbered fields written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<DefaultFirebaseUser> CREATOR = new FirebaseUserCreator();
    private zzahv tokenResponse;
    private ScrollHelper primaryUserInfo;
    private String uid;
    private String userType;
    private List<ScrollHelper> userInfos;
    private List<String> providers;
    private String version;
    private Boolean anonymous;
    private UserMetadata userMetadata;
    private boolean mfaEnabled;
    private com.google.firebase.auth.q1_2 multiFactor;
    private MultiFactorInfoHolder multiFactorInfoHolder;
    private List<com.google.firebase.auth.h1_2> authInfos;

    /**
     * Starts with no token response; W1 must supply one before zzd, zze, M1 or O1 can read token
     * data. U1 needs a non-empty list, because with no "firebase" entry and no earlier primary it
     * falls back to get(0).
     */
    public DefaultFirebaseUser(ItemEventHandler userInfo, List<? extends com.google.firebase.auth.v0_2> list) {
        Preconditions.checkNotNull(userInfo);
        this.uid = userInfo.getName();
        this.userType = "com.google.firebase.auth.internal.DefaultFirebaseUser";
        this.version = "2";
        U1(list);
    }

    /**
     * FirebaseUserCreator calls this with the values read from a parcel, so any field missing from
     * the parcel arrives here as null, or false for mfaEnabled.
     */
    DefaultFirebaseUser(zzahv tokenResponse, ScrollHelper scrollHelper, String uid, String userType, List<ScrollHelper> userInfos, List<String> providers, String version, Boolean anonymous, UserMetadata userMetadata, boolean mfaEnabled, com.google.firebase.auth.q1_2 multiFactor, MultiFactorInfoHolder multiFactorInfoHolder, List<com.google.firebase.auth.h1_2> authInfos) {
        this.tokenResponse = tokenResponse;
        this.primaryUserInfo = scrollHelper;
        this.uid = uid;
        this.userType = userType;
        this.userInfos = userInfos;
        this.providers = providers;
        this.version = version;
        this.anonymous = anonymous;
        this.userMetadata = userMetadata;
        this.mfaEnabled = mfaEnabled;
        this.multiFactor = multiFactor;
        this.multiFactorInfoHolder = multiFactorInfoHolder;
        this.authInfos = authInfos;
    }

    @Override
    public final String C() {
        return this.primaryUserInfo.C();
    }

    @Override
    public final com.google.firebase.auth.z_2 I1() {
        return this.userMetadata;
    }

    @Override
    public final com.google.firebase.auth.d0_2 J1() {
        return new ReviewItem(this);
    }

    @Override
    public final Uri K1() {
        return this.primaryUserInfo.getPhotoUri();
    }

    @Override
    @NonNull
    public final List<? extends com.google.firebase.auth.v0_2> L1() {
        return this.userInfos;
    }

    @Override
    public final String M1() {
        Map claims;
        zzahv token = this.tokenResponse;
        if (token == null || token.zzc() == null) {
            return null;
        }
        // The tenant sits inside the nested "firebase" claim object. When that object is absent,
        // which includes claims emptied by a parse failure in GetTokenResultFactory, the result is
        // null.
        claims = GetTokenResultFactory.fromToken(this.tokenResponse.zzc()).a();
        Map map = (Map) claims.get("firebase");
        if (map != null) {
            return (String) map.get("tenant");
        }
        return null;
    }

    @Override
    @NonNull
    public final String N0() {
        return this.primaryUserInfo.N0();
    }

    @Override
    @NonNull
    public final String N1() {
        return this.primaryUserInfo.getUserId();
    }

    @Override
    public final boolean O1() {
        Boolean bool = this.anonymous;
        // Only a cached false skips the check. Null or true is recomputed, so a user cached as
        // anonymous becomes non-anonymous once a second provider entry is added.
        if (bool == null || bool.booleanValue()) {
            String signInProvider = "";
            zzahv token = this.tokenResponse;
            if (token != null) {
                com.google.firebase.auth.a0_2 tokenResult = GetTokenResultFactory.fromToken(token.zzc());
                if (tokenResult != null) {
                    signInProvider = tokenResult.b();
                }
            }

            // Anonymous only with at most one provider and no custom-token sign-in
            boolean isAnonymous = false;
            // Example: one entry with sign-in provider "password" gives true, and no token
            // (signInProvider stays "") also gives true. One entry with "custom" gives false, and
            // two entries give false whatever the provider.
            if (L1().size() <= 1) {
                isAnonymous = signInProvider == null || !signInProvider.equals("custom");
            }
            this.anonymous = isAnonymous;
        }
        return this.anonymous;
    }

    @Override
    @NonNull
    public final synchronized com.google.firebase.auth.y_2 U1(List<? extends com.google.firebase.auth.v0_2> list) {
        Preconditions.checkNotNull(list);
        // Both lists are replaced, so a second call drops earlier entries. primaryUserInfo is not
        // cleared first, so an earlier primary is kept when the new list has no "firebase" entry.
        this.userInfos = new ArrayList<>(list.size());
        this.providers = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            com.google.firebase.auth.v0_2 info = list.get(i);
            // The "firebase" entry becomes primary and is kept out of providers, but it is still
            // added to userInfos. Every entry is cast to ScrollHelper, so any other v0_2
            // implementation throws ClassCastException.
            if (info.N0().equals("firebase")) {
                this.primaryUserInfo = (ScrollHelper) info;
            } else {
                this.providers.add(info.N0());
            }
            this.userInfos.add((ScrollHelper) info);
        }
        if (this.primaryUserInfo == null) {
            // With no "firebase" entry, the first entry becomes primary; an empty list throws
            // IndexOutOfBoundsException here.
            this.primaryUserInfo = this.userInfos.get(0);
        }
        return this;
    }

    @Override
    @NonNull
    public final ItemEventHandler V1() {
        return ItemEventHandler.getInstance(this.uid);
    }

    @Override
    public final void W1(zzahv tokenResponse) {
        this.tokenResponse = Preconditions.checkNotNull(tokenResponse);
    }

    @Override
    public final com.google.firebase.auth.y_2 X1() {
        this.anonymous = Boolean.FALSE;
        return this;
    }

    @Override
    public final void Y1(List<com.google.firebase.auth.h1_2> list) {
        // A null list is stored as an empty list, so b2 and parcel field 13 get a list rather than
        // null from this setter.
        this.authInfos = list == null ? new ArrayList<>() : list;
    }

    @Override
    @NonNull
    public final zzahv Z1() {
        return this.tokenResponse;
    }

    @Override
    public final void a2(List<f0_2> list) {
        // of returns null for a null or empty list, which clears the holder; getEnrolledFactors
        // then returns a new empty list.
        this.multiFactorInfoHolder = MultiFactorInfoHolder.of(list);
    }

    @Override
    public final List<com.google.firebase.auth.h1_2> b2() {
        return this.authInfos;
    }

    public final DefaultFirebaseUser setVersion(String s) {
        this.version = s;
        return this;
    }

    public final void setMultiFactor(com.google.firebase.auth.q1_2 multiFactor) {
        this.multiFactor = multiFactor;
    }

    public final void setMetadata(UserMetadata userMetadata) {
        this.userMetadata = userMetadata;
    }

    public final void setMfaEnabled(boolean mfaEnabled) {
        this.mfaEnabled = mfaEnabled;
    }

    public final com.google.firebase.auth.q1_2 getMultiFactor() {
        return this.multiFactor;
    }

    public final List<f0_2> getEnrolledFactors() {
        MultiFactorInfoHolder holder = this.multiFactorInfoHolder;
        if (holder != null) {
            return holder.toFactorList();
        }
        return new ArrayList<>();
    }

    public final List<ScrollHelper> getProviderData() {
        return this.userInfos;
    }

    public final boolean getMfaEnabled() {
        return this.mfaEnabled;
    }

    @Override
    public final boolean k0() {
        return this.primaryUserInfo.k0();
    }

    @Override
    public final String t1() {
        return this.primaryUserInfo.t1();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The field ids here must match the cases in FirebaseUserCreator. Field 8 calls O1, which
        // computes and stores the anonymity flag as a side effect of writing.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 1, Z1(), i, false);
        ParcelWriter.writeParcelable(parcel, 2, this.primaryUserInfo, i, false);
        ParcelWriter.writeString(parcel, 3, this.uid, false);
        ParcelWriter.writeString(parcel, 4, this.userType, false);
        ParcelWriter.writeTypedList(parcel, 5, this.userInfos, false);
        ParcelWriter.writeStringList(parcel, 6, zzg(), false);
        ParcelWriter.writeString(parcel, 7, this.version, false);
        ParcelWriter.writeBooleanObject(parcel, 8, O1(), false);
        ParcelWriter.writeParcelable(parcel, 9, I1(), i, false);
        ParcelWriter.writeBoolean(parcel, 10, this.mfaEnabled);
        ParcelWriter.writeParcelable(parcel, 11, this.multiFactor, i, false);
        ParcelWriter.writeParcelable(parcel, 12, this.multiFactorInfoHolder, i, false);
        ParcelWriter.writeTypedList(parcel, 13, b2(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    @NonNull
    public final String zzd() {
        // Returns the same token string that M1 and O1 parse. zze likewise needs tokenResponse to
        // be set.
        return Z1().zzc();
    }

    @Override
    @NonNull
    public final String zze() {
        return this.tokenResponse.zzf();
    }

    @Override
    public final List<String> zzg() {
        return this.providers;
    }
}
