/*
 * Stores a non-empty string in the inherited field a; a null or empty value fails checkNotEmpty in
 * the constructor.
 */
package auth.internal;

import com.google.android.gms.common.internal.Preconditions;

public final class ProviderCredential extends com.google.firebase.auth.b_2 {
    public ProviderCredential(String value) {
        a = Preconditions.checkNotEmpty(value);
    }
}
