package com.telretec.triple.integration.firebase

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.tasks.await

/**
 * The ID token of the user this sign-in or sign-up result belongs to.
 */
suspend fun AuthResult.getIdToken2(forceRefresh: Boolean): GetTokenResult {
    return user!!.getIdToken(forceRefresh).await()
}
