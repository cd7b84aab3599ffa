// Stand-in for firebase-appcheck (com.google.firebase.appcheck): FirebaseAppCheck, AppCheckProviderFactory,
// AppCheckToken and the Firebase.appCheck property. No provider runs, so no token is ever issued.
package com.google.firebase.appcheck

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException

interface AppCheckProviderFactory

abstract class AppCheckToken {
    abstract val token: String
    abstract val expireTimeMillis: Long
}

class FirebaseAppCheck private constructor() {
    fun interface AppCheckListener {
        fun onAppCheckTokenChanged(token: AppCheckToken)
    }

    /**
     * Ignored here, unlike Firebase, where the factory's provider issues tokens.
     */
    fun installAppCheckProviderFactory(factory: AppCheckProviderFactory, isTokenAutoRefreshEnabled: Boolean) {}

    fun addAppCheckListener(listener: AppCheckListener) {}

    fun getLimitedUseAppCheckToken(): Task<AppCheckToken> =
        Tasks.forException(FirebaseException("App Check has no provider to issue a token."))

    companion object {
        private val instance = FirebaseAppCheck()

        @JvmStatic
        fun getInstance(): FirebaseAppCheck = instance

        // The app is ignored, unlike Firebase, which keeps an instance per app.
        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseAppCheck = instance
    }
}

val Firebase.appCheck: FirebaseAppCheck
    get() = FirebaseAppCheck.getInstance()
