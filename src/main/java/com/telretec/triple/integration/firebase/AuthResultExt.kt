package com.telretec.triple.integration.firebase

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.tasks.await

/**
 * Throws NullPointerException when no user is signed in, and suspends until the token task
 * completes.
 */
suspend fun FirebaseAuth.getIdToken(forceRefresh: Boolean): GetTokenResult {
    return currentUser!!.getIdToken(forceRefresh).await()
}
