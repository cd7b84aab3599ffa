/*
 * Sign-in providers, with a case-insensitive lookup by name.
 */
package app.event3

enum class AuthProvider {

    KAKAO,

    NAVER,

    FACEBOOK,

    APPLE,

    EMAIL,

    UNKNOWN;

    companion object {

        /**
         * Returns null for a null or unmatched name, so "kakao" gives KAKAO.
         */
        fun find(name: String?): AuthProvider? {

            return entries.firstOrNull {

                name?.lowercase() == it.name.lowercase()
            }
        }
    }
}
