package auth

import app.event3.AuthProvider
import app.event3.Credential

/**
 * A null provider maps to NoneCredential. Each enum value maps to the AuthProvider constant of the
 * same name.
 */
fun Token.LoginProvider?.toLoginMethod(): Credential {
    return when(this) {
        Token.LoginProvider.KAKAO -> Credential.ProviderCredential(AuthProvider.KAKAO)
        Token.LoginProvider.FACEBOOK -> Credential.ProviderCredential(AuthProvider.FACEBOOK)
        Token.LoginProvider.NAVER -> Credential.ProviderCredential(AuthProvider.NAVER)
        Token.LoginProvider.APPLE -> Credential.ProviderCredential(AuthProvider.APPLE)
        Token.LoginProvider.EMAIL -> Credential.ProviderCredential(AuthProvider.EMAIL)
        null -> Credential.NoneCredential
    }
}
