/*
 * Serializable wrapper for a token string, plus the enum of login providers, each with a display
 * name, a lowercase name and a social-login flag.
 */
package auth

import java.io.Serializable

class Token(val token: String) : Serializable {

    override fun toString(): String {
        return "Token{" +
                "token='" + token + '\''.toString() +
                '}'.toString()
    }

    enum class LoginProvider {

        KAKAO, FACEBOOK, NAVER, EMAIL, APPLE;

        val lowerCaseName: String
            get() = toString().lowercase()

        val isSocialLogin: Boolean
            get() = this == LoginProvider.FACEBOOK || this == KAKAO || this == LoginProvider.NAVER || this == APPLE

        override fun toString(): String {
            return when (this) {
                KAKAO -> "Kakao"
                FACEBOOK -> "Facebook"
                NAVER -> "Naver"
                EMAIL -> "Email"
                APPLE -> "Apple"
            }
        }

        companion object
    }
}
