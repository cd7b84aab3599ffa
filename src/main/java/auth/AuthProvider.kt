/*
 * Contract shared by login adapters: result handling, profile lookup, sign-out.
 */
package auth

import android.content.Intent

interface AuthProvider {

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
    suspend fun getCurrentProfile(): UserProfile
    fun signOut()
}
