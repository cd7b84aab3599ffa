/*
 * Maps a loose type string onto one of four verification kinds, falling back to the general kind
 * when nothing matches.
 */
package app.auth.verification

import java.util.Locale

enum class VerificationType(private val description: String) {
    SIGN_UP_VERIFICATION("회원가입 인증"),
    SIGN_UP_WITH_INVITATION_VERIFICATION("초대코드를 통한 회원가입 인증"),
    ALLOW_REENTRANCE_VERIFICATION("재인증"),
    GENERAL_VERIFICATION("일반 인증"),
    ;

    companion object {

        /**
         * A null value leaves both candidates null, so no name matches and the result is
         * GENERAL_VERIFICATION; e.g. "signUpVerification" becomes "sign_up_verification" and
         * matches SIGN_UP_VERIFICATION ignoring case.
         */
        fun fromName(value: String?): VerificationType {
            val snakeCase = value?.toSnakeCase()
            val pascalCase = value?.toPascalCase()

            return entries.firstOrNull { type ->
                type.name.equals(snakeCase, ignoreCase = true) ||
                        type.name.equals(pascalCase, ignoreCase = true)
            } ?: GENERAL_VERIFICATION
        }

        private fun String.toPascalCase(): String {
            return this.split("_").joinToString("") { word ->
                word.replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                }
            }
        }

        /**
         * Splits only at a lowercase-then-uppercase boundary, so "SIGN_UP" and digits are left
         * unsplit before lowercasing.
         */
        private fun String.toSnakeCase(): String {
            return this
                .replace(Regex("([a-z])([A-Z])"), "$1_$2") // camelCase -> snake_case
                .lowercase(Locale.ROOT) // 전체 소문자 처리
        }

    }

}
