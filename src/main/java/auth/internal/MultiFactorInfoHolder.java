/*
 * Parcelable container that keeps o0_2 and s0_2 factors in two separately typed lists, written as
 * fields 1 and 2. of splits a mixed f0_2 list by runtime type and drops any other kind.
 * toFactorList joins the two lists back together, o0_2 entries first.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.f0_2;

import java.util.ArrayList;
import java.util.List;

import safeparcel.AbstractParcelable;
import safeparcel.ParcelWriter;

public final class MultiFactorInfoHolder extends AbstractParcelable {
    public static final Parcelable.Creator<MultiFactorInfoHolder> CREATOR = new MultiFactorInfoHolderCreator();
    private final List<com.google.firebase.auth.o0_2> phoneFactors;
    private final List<com.google.firebase.auth.s0_2> totpFactors;

    MultiFactorInfoHolder(List<com.google.firebase.auth.o0_2> phoneFactors,
            List<com.google.firebase.auth.s0_2> totpFactors) {
        // Null lists become empty ones so that toFactorList and writeToParcel can iterate without
        // null checks.
        this.phoneFactors = phoneFactors == null ? new ArrayList<>() : phoneFactors;
        this.totpFactors = totpFactors == null ? new ArrayList<>() : totpFactors;
    }

    public static MultiFactorInfoHolder of(List<f0_2> list) {
        if (list == null || list.isEmpty()) {
            // Returns null rather than an empty holder; DefaultFirebaseUser.getEnrolledFactors
            // treats null as no factors.
            return null;
        }
        List<com.google.firebase.auth.o0_2> phoneList = new ArrayList<>();
        List<com.google.firebase.auth.s0_2> totpList = new ArrayList<>();
        for (f0_2 factor : list) {
            // Example: input [o1, s1, o2] gives phoneList [o1, o2] and totpList [s1], and
            // toFactorList later returns [o1, o2, s1], so order is kept only within each kind.
            if (factor instanceof com.google.firebase.auth.o0_2) {
                phoneList.add((com.google.firebase.auth.o0_2) factor);
            } else if (factor instanceof com.google
                    .firebase.auth.s0_2) {
                totpList.add((com.google.firebase.auth.s0_2) factor);
            }
        }
        return new MultiFactorInfoHolder(phoneList, totpList);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(out);
        // These ids 1 and 2 must match the ids that CREATOR reads back.
        ParcelWriter.writeTypedList(out, 1, this.phoneFactors, false);
        ParcelWriter.writeTypedList(out, 2, this.totpFactors, false);
        ParcelWriter.finishObjectHeader(out, start);
    }

    public final List<f0_2> toFactorList() {
        List<f0_2> factors = new ArrayList<>();
        for (com.google.firebase.auth.o0_2 phoneFactor : this.phoneFactors) {
            factors.add(phoneFactor);
        }
        for (com.google.firebase.auth.s0_2 totpFactor : this.totpFactors) {
            factors.add(totpFactor);
        }
        return factors;
    }
}
