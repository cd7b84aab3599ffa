package auth

import app.event3.AuthProvider
import app.event3.Credential

/**
 * A null provider maps to a TripleCredential of UNKNOWN. Each enum value maps to the AuthProvider constant of the
 * same name.
 */
fun Token.LoginProvider?.toLoginMethod(): Credential {
    return when(this) {
        Token.LoginProvider.KAKAO -> Credential.TripleCredential(AuthProvider.KAKAO)
        Token.LoginProvider.FACEBOOK -> Credential.TripleCredential(AuthProvider.FACEBOOK)
        Token.LoginProvider.NAVER -> Credential.TripleCredential(AuthProvider.NAVER)
        Token.LoginProvider.APPLE -> Credential.TripleCredential(AuthProvider.APPLE)
        Token.LoginProvider.EMAIL -> Credential.TripleCredential(AuthProvider.EMAIL)
        null -> Credential.TripleCredential(AuthProvider.UNKNOWN)
    }
}
