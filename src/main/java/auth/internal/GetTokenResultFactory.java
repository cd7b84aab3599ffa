/*
 * Wraps a token string with its parsed claims in an a0_2 result. When TokenClaimsParser throws
 * zzaao, the error is logged and an empty claims map is used, so a result is always returned and
 * callers see missing claims instead of an exception.
 */
package auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzaao;

import java.util.HashMap;
import java.util.Map;

import logging.TagLogger;

public final class GetTokenResultFactory {
    private static final TagLogger logger = new TagLogger("GetTokenResultFactory");

    public static com.google.firebase.auth.a0_2 fromToken(String token) {
        Map<String, Object> claims;
        try {
            claims = TokenClaimsParser.parseClaims(token);
        } catch (zzaao e) {
            logger.logError("Error parsing token claims", e);
            claims = new HashMap<>();
        }
        return new com.google.firebase.auth.a0_2(token, claims);
    }
}
