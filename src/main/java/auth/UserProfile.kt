/*
 * Immutable profile with nullable name, photo, gender and email read through getters; equality
 * compares all four.
 */
package auth

data class UserProfile(
        private val name: String?,
        private val photo: String?,
        private val gender: String?,
        private val email: String?
) {
    fun getDisplayName(): String? = name
    fun getPhoto(): String? = photo
    @Suppress("unused")
    fun getGenderCode(): String? = gender
    fun getEmailAddress(): String? = email
}
