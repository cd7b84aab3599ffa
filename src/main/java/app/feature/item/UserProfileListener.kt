/*
 * A click callback for a profile, which can be written as a lambda.
 */
package app.feature.item

fun interface UserProfileListener {
    fun onUserProfileClick(userProfile: UserProfile)
}
