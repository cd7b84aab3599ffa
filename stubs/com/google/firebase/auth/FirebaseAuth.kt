// Stand-in for firebase-auth (com.google.firebase.auth.FirebaseAuth). E-mail/password accounts live in the local API
// stand-in (stubs/api/localapi, Firebase's identitytoolkit REST routes on 127.0.0.1:18080, or the URL in the system
// property "localapi.url"): sign-up, sign-in, sign-in methods of an e-mail, re-authentication and deletion call
// those routes over HttpURLConnection. The signed-in user is kept in memory for the process. Social sign-in
// (credentials of other providers, custom tokens, provider activities) fails or ends as cancelled.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

class FirebaseAuth private constructor() {
    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()

    @Volatile
    private var user: LocalUser? = null

    val currentUser: FirebaseUser? get() = user

    /**
     * Always null here, unlike Firebase, which gives the pending result of a provider sign-in
     * still running when the activity was recreated.
     */
    val pendingAuthResult: Task<AuthResult>? get() = null

    /**
     * Firebase calls a new listener once, right after it is registered; here it is only called on
     * later changes of the signed-in user.
     */
    fun addAuthStateListener(listener: AuthStateListener) {
        listeners += listener
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners -= listener
    }

    fun signOut() {
        setUser(null)
    }

    fun fetchSignInMethodsForEmail(email: String): Task<SignInMethodQueryResult> = call {
        val res = post("accounts:createAuthUri", JSONObject().put("identifier", email))
        val methods = res.optJSONArray("signinMethods")
        SignInMethodQueryResult(List(methods?.length() ?: 0) { methods!!.getString(it) })
    }

    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        signInWith("accounts:signUp", email, password)

    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> =
        signInWith("accounts:signInWithPassword", email, password)

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> =
        if (credential.provider == EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD) {
            signInWith("accounts:signInWithPassword", credential.email.orEmpty(), credential.password.orEmpty())
        } else {
            noUser()
        }

    fun signInWithCustomToken(token: String): Task<AuthResult> = noUser()

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> = cancelled()

    private fun signInWith(route: String, email: String, password: String): Task<AuthResult> = call {
        val res = post(route, JSONObject().put("email", email).put("password", password).put("returnSecureToken", true))
        val signedIn = LocalUser(res.getString("localId"), res.optString("email", email), res.getString("idToken"))
        setUser(signedIn)
        Result(signedIn)
    }

    private fun setUser(newUser: LocalUser?) {
        val changed = user?.uid != newUser?.uid
        user = newUser
        // Firebase tells the listeners on the main thread, and only when the signed-in user changes.
        if (changed) Handler(Looper.getMainLooper()).post { listeners.forEach { it.onAuthStateChanged(this) } }
    }

    private class Result(override val user: FirebaseUser?) : AuthResult {
        override val credential: AuthCredential? get() = null
    }

    private inner class LocalUser(override val uid: String, override val email: String?, val idToken: String) : FirebaseUser() {
        override val providerId: String get() = "firebase"
        override val displayName: String? get() = null
        override val isAnonymous: Boolean get() = false
        /**
         * Always false here, unlike Firebase, which reports whether the account's e-mail was
         * verified.
         */
        override val isEmailVerified: Boolean get() = false
        override val photoUrl: Uri? get() = null
        override val providerData: List<UserInfo>
            get() = listOf(object : UserInfo {
                override val providerId = EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD
                override val displayName: String? = null
                override val email: String? = this@LocalUser.email
            })

        /**
         * forceRefresh is ignored and the token from sign-in is always returned, unlike Firebase,
         * which fetches a fresh token when forced or when the old one has expired.
         */
        override fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
            if (user?.uid == uid) Tasks.forResult(GetTokenResult(idToken)) else Tasks.forException(
                FirebaseAuthInvalidUserException("ERROR_INVALID_USER_TOKEN", "This user is no longer signed in."))

        override fun reauthenticate(credential: AuthCredential): Task<Void> =
            if (credential.provider != EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD) {
                Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL", "This credential cannot sign in here."))
            } else call {
                val res = post("accounts:signInWithPassword", JSONObject().put("email", credential.email).put("password", credential.password))
                if (res.getString("localId") != uid) {
                    throw FirebaseAuthInvalidUserException("ERROR_USER_MISMATCH", "The credential belongs to another user.")
                }
                null
            }

        // The local account keeps no state to refresh; like Firebase, reload fails once the user is signed out.
        override fun reload(): Task<Void> =
            if (user?.uid == uid) Tasks.forResult(null) else Tasks.forException(
                FirebaseAuthInvalidUserException("ERROR_INVALID_USER_TOKEN", "This user is no longer signed in."))

        override fun startActivityForReauthenticateWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> = cancelled()

        override fun delete(): Task<Void> = call {
            post("accounts:delete", JSONObject().put("idToken", idToken))
            if (user?.uid == uid) setUser(null)
            null
        }
    }

    private fun noUser(): Task<AuthResult> =
        Tasks.forException(FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record for this sign-in."))

    private fun cancelled(): Task<AuthResult> =
        Tasks.forException(FirebaseAuthException("ERROR_WEB_CONTEXT_CANCELED", "The sign-in was cancelled."))

    companion object {
        private val instance = FirebaseAuth()
        private val executor = Executors.newCachedThreadPool { r -> Thread(r, "firebase-auth").apply { isDaemon = true } }

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        private fun <T> call(block: () -> T?): Task<T> = Tasks.call(executor) { block() }

        /** POSTs [body] to the identity route and gives its JSON answer; Firebase's error codes become its exceptions. */
        private fun post(route: String, body: JSONObject): JSONObject {
            val base = System.getProperty("localapi.url") ?: "http://127.0.0.1:18080"
            val conn = try {
                (URL("$base/identitytoolkit/v1/$route").openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    doOutput = true
                    connectTimeout = 10_000
                    readTimeout = 10_000
                    setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    outputStream.use { it.write(body.toString().toByteArray()) }
                }
            } catch (e: IOException) {
                throw FirebaseNetworkException("The identity server is not reachable: ${e.message}")
            }
            try {
                val status = try { conn.responseCode } catch (e: IOException) {
                    throw FirebaseNetworkException("The identity server is not reachable: ${e.message}")
                }
                val text = (if (status < 400) conn.inputStream else conn.errorStream)?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
                if (status < 400) return if (text.isBlank()) JSONObject() else JSONObject(text)
                val message = runCatching { JSONObject(text).getJSONObject("error").getString("message") }.getOrDefault("HTTP $status")
                throw errorOf(message)
            } finally {
                conn.disconnect()
            }
        }

        private fun errorOf(message: String): Exception {
            val code = message.substringBefore(" ").trim()
            return when (code) {
                "EMAIL_EXISTS" -> FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", message)
                "EMAIL_NOT_FOUND" -> FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", message)
                "USER_DISABLED" -> FirebaseAuthInvalidUserException("ERROR_USER_DISABLED", message)
                "INVALID_PASSWORD" -> FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", message)
                "INVALID_EMAIL" -> FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", message)
                "WEAK_PASSWORD" -> FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", message)
                "INVALID_ID_TOKEN" -> FirebaseAuthInvalidUserException("ERROR_INVALID_USER_TOKEN", message)
                else -> FirebaseAuthException("ERROR_INTERNAL_ERROR", message)
            }
        }
    }
}
