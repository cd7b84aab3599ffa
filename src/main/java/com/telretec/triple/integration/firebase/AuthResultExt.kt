package com.telretec.triple.integration.firebase

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.GetTokenResult
import kotlinx.coroutines.tasks.await

/** The ID token of the user this sign-in produced. */
suspend fun AuthResult.getIdTokenResult(forceRefresh: Boolean): GetTokenResult =
    user!!.getIdToken(forceRefresh).await()
