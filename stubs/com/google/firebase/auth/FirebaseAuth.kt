// Stand-in for firebase-auth (com.google.firebase.auth.FirebaseAuth): nobody is signed in, no e-mail has sign-in
// methods, and every sign-in or sign-up task fails.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    val currentUser: FirebaseUser? get() = null

    val pendingAuthResult: Task<AuthResult>? get() = null

    fun addAuthStateListener(listener: AuthStateListener) {}

    fun signOut() {}

    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> =
        Tasks.forResult(SignInMethodQueryResult(emptyList()))

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException("ERROR_OPERATION_NOT_ALLOWED", "Creating accounts is not available."))

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> = noUser()

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> = noUser()

    fun signInWithCustomToken(token: String): Task<AuthResult> = noUser()

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "The sign-in was cancelled."))

    private fun noUser(): Task<AuthResult> =
        Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record for this sign-in."))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
