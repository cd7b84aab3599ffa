// Stand-in for the firebase-auth user and result types (com.google.firebase.auth): UserInfo, FirebaseUser,
// GetTokenResult, AuthResult, SignInMethodQueryResult. The stand-in FirebaseAuth makes users of e-mail accounts.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task

interface UserInfo {
    val providerId: String
    val displayName: String?
    val email: String?
}

abstract class FirebaseUser : UserInfo {
    abstract val uid: String
    abstract val isAnonymous: Boolean
    abstract val isEmailVerified: Boolean
    abstract val photoUrl: Uri?
    abstract val providerData: List<UserInfo>

    abstract fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult>

    abstract fun reauthenticate(credential: AuthCredential): Task<Void>

    abstract fun reload(): Task<Void>

    abstract fun startActivityForReauthenticateWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult>

    abstract fun delete(): Task<Void>
}

/**
 * Holds only the token, unlike Firebase's, which also gives its expiry, sign-in provider and
 * claims.
 */
class GetTokenResult(val token: String?)

interface AuthResult {
    val user: FirebaseUser?
    val credential: AuthCredential?
}

class SignInMethodQueryResult(val signInMethods: List<String>?)
