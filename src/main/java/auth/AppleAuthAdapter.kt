/*
 * Signs users in and reauthenticates them with Apple through Firebase Auth's OAuth provider flow,
 * and reads the Apple-linked profile of the current Firebase user. The authenticate method first
 * resumes a pending auth result if Firebase holds one. Otherwise it builds an Apple provider that
 * requests email and name in the device locale, then launches the sign-in activity.
 * onActivityResult reports every result as unhandled, and signOut clears the shared FirebaseAuth
 * session.
 */
package auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import androidx.annotation.StringRes
import app.logic.AnalyticsTracker
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider
import kotlinx.coroutines.tasks.await
import java.util.Locale

class AppleAuthAdapter(
    res: Resources,
    analytics: AnalyticsTracker
) : BaseAuthAdapter(res, analytics){

    @SuppressLint("ResourceType")
    @get:StringRes
    override val labelResId: Int = AuthConstants.appleLabel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return false
    }

    override suspend fun getCurrentProfile(): UserProfile {
        val firebaseAuth = FirebaseAuth.getInstance()
        // Picks the first provider entry whose id is "apple.com"; with no signed-in user or no
        // Apple link, it falls back to a profile of four empty strings.
        val appleUserInfo = firebaseAuth.currentUser?.let { user ->
            user.providerData?.firstOrNull { it.providerId == "apple.com" }
        } ?: return UserProfile("", "", "", "")

        // Only name and email come from the Apple entry; photo and gender are left empty.
        return UserProfile(appleUserInfo.displayName, "", "", appleUserInfo.email)
    }

    override fun signOut() {
        val firebaseAuth = FirebaseAuth.getInstance()
        firebaseAuth.signOut()
    }

    suspend fun authenticate(context: Activity, onAuthUiLaunched: () -> Unit): AuthResult {

        val firebaseAuth = FirebaseAuth.getInstance()
        // Firebase exposes a pending result while an earlier provider sign-in is still in
        // progress; awaiting it avoids starting a second flow.
        val pendingResultTask = firebaseAuth.pendingAuthResult
        return if (pendingResultTask != null) {
            pendingResultTask.await()
        } else {
            val provider = OAuthProvider
                .newBuilder("apple.com")
                .setScopes(listOf("email", "name"))
                .addCustomParameter("locale", Locale.getDefault().toLanguageTag())
                .build()

            // Request fresh sign in
            firebaseAuth
                .startActivityForSignInWithProvider(context, provider)
                .also { onAuthUiLaunched() }
                .await()
        }
    }

    suspend fun reauthenticate(context: Activity, onAuthUiLaunched: () -> Unit): AuthResult {
        // Requires a signed-in user and throws NullPointerException when there is none.
        val user = FirebaseAuth.getInstance().currentUser!!

        // Same provider setup as authenticate, so reauthentication asks for the same scopes and
        // locale.
        val provider = OAuthProvider
            .newBuilder("apple.com")
            .setScopes(listOf("email", "name"))
            .addCustomParameter("locale", Locale.getDefault().toLanguageTag())
            .build()

        return user
            .startActivityForReauthenticateWithProvider(context, provider)
            .also { onAuthUiLaunched() }
            .await()
    }
}
