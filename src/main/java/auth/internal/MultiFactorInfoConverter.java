/*
 * Converts zzahy records into f0_2 factors. A non-empty zze gives an o0_2, otherwise a non-null
 * zzb gives an s0_2, and a record matching neither, or a null record, gives null.
 */
package auth.internal;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzahy;
import com.google.firebase.auth.f0_2;

import java.util.ArrayList;
import java.util.List;

public final class MultiFactorInfoConverter {
    public static f0_2 fromProto(zzahy proto) {
        if (proto == null) {
            return null;
        }
        // zze is tested first, so a record that has both a zze value and a zzb value becomes an
        // o0_2.
        if (!TextUtils.isEmpty(proto.zze())) {
            return new com.google.firebase.auth.o0_2(proto.zzd(), proto.zzc(), proto.zza(), Preconditions.checkNotEmpty(proto.zze()));
        } else if (proto.zzb() != null) {
            return new com.google.firebase.auth.s0_2(proto.zzd(), proto.zzc(), proto.zza(),
                    Preconditions.checkNotNull(proto.zzb(), "totpInfo cannot be null."));
        } else {
            return null;
        }
    }

    public static List<f0_2> fromProtoList(List<zzahy> list) {
        // Returns a new list, never null, and the loop below drops the null results, so
        // unrecognised records simply disappear.
        if (list == null || list.isEmpty()) {
            return new ArrayList<>();
        }
        List<f0_2> factors = new ArrayList<>();
        for (zzahy proto : list) {
            f0_2 factor = fromProto(proto);
            if (factor != null) {
                factors.add(factor);
            }
        }
        return factors;
    }
}
