/*
 * Turns Facebook login and Graph API calls into suspending functions for the shared auth adapter
 * base. A sign-in call stores its continuation in one field, starts the login flow and waits. The
 * login callback registered at construction later resumes that stored continuation, but only after
 * the host forwards its activity result through onActivityResult to the callback manager. Profile
 * loading runs two Graph requests in parallel and merges a name, gender and email record with a
 * picture URL. Revoking permissions and reading the profile both use the current access token.
 */
package auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.firebase.FirebaseApp
import app.logic.AnalyticsTracker
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import org.json.JSONException
import org.json.JSONObject
import com.facebook.CallbackManager
import com.facebook.HttpMethod
import com.facebook.FacebookCallback
import com.facebook.FacebookException

class FacebookAuthAdapter(context: Context, analytics: AnalyticsTracker) : BaseAuthAdapter(context.resources, analytics) {
    /**
     * Holds the continuation of the latest sign-in call; a newer sign-in overwrites it, so only
     * the most recent caller can be resumed by the login callback.
     */
    private var pendingContinuation: CancellableContinuation<Token>? = null
    private var callbackManager: CallbackManager? = null

    /**
     * Runs once per adapter, and the SDKs are initialised before the login callback is attached.
     */
    init {
        FirebaseApp.initializeApp(context)
        FacebookSdk.sdkInitialize(context)
        registerCallback()
    }

    override val labelResId: Int get() {
        return AuthConstants.facebookLabel
    }

    /**
     * Asks for the public_profile and email permissions. It then suspends until the registered
     * callback either returns the access token, cancels the call, or throws the Facebook error.
     */
    suspend fun signIn(activity: Activity): Token {
        return suspendCancellableCoroutine { cont ->
            analytics.logName(activity.getString(AuthConstants.loginRequested))
            this.pendingContinuation = cont
            LoginManager.getInstance().logIn(activity, listOf("public_profile", "email"))
        }
    }

    /**
     * Same flow as signIn, with the login started from a fragment.
     */
    suspend fun signInWithFragment(fragment: Fragment): Token {
        return suspendCancellableCoroutine { cont ->
            analytics.logName(fragment.getString(AuthConstants.loginRequested))
            this.pendingContinuation = cont
            LoginManager.getInstance().logIn(fragment, listOf("public_profile", "email"))
        }
    }

    /**
     * Creates a fresh callback manager and attaches a single login callback to it; the elvis
     * return only satisfies the nullable field type.
     */
    fun registerCallback() {
        callbackManager = CallbackManager.Factory.create()
        val manager = callbackManager ?: return
        // Login results resume the continuation stored by signIn / signInWithFragment
        LoginManager.getInstance().registerCallback(manager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // The isActive check drops results that arrive after the waiting coroutine was
                // already cancelled or resumed.
                pendingContinuation?.takeIf { it.isActive }?.let { cont ->
                    trackSuccess()
                    analytics.logName(resources.getString(AuthConstants.loginSucceeded))
                    cont.resume(Token(result.accessToken.token))
                }
            }

            override fun onCancel() {
                pendingContinuation?.takeIf { it.isActive }?.let { cont ->
                    trackCancel()
                    analytics.logName(resources.getString(AuthConstants.loginCanceled))
                    // Cancelling makes the suspended sign-in throw CancellationException to its
                    // caller instead of returning a token.
                    cont.cancel()
                }
            }

            override fun onError(error: FacebookException) {
                pendingContinuation?.takeIf { it.isActive }?.let { cont ->
                    cont.resumeWithException(error)
                }
            }
        })
    }

    /**
     * The host must call this from its own onActivityResult. It returns true when the callback
     * manager consumed the result, and that is what fires the login callbacks above.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return callbackManager!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Sends DELETE /me/permissions with the current token; a Graph error is rethrown as a
     * RuntimeException carrying the error message.
     */
    suspend fun revokePermissions() {
        suspendCancellableCoroutine<Unit> { cont ->
            if (!cont.isActive) return@suspendCancellableCoroutine
            val request = GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions", null, HttpMethod.DELETE, object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    val error = response.error
                    if (error != null) {
                        cont.resumeWithException(RuntimeException(error.errorMessage))
                        return
                    }
                    cont.resume(Unit)
                }
            })
            request.executeAsync()
        }
    }

    /**
     * Both requests are children of coroutineScope, so if either throws, the other is cancelled
     * and the exception reaches the caller. The fetched record supplies name, gender and email,
     * while the photo comes from the separate picture request.
     */
    override suspend fun getCurrentProfile(): UserProfile {
        // Profile fields and photo URL are requested in parallel
        return coroutineScope {
            val userProfileDeferred = async { fetchUserProfile() }
            val photoUrlDeferred = async { fetchPictureUrl() }
            val userProfile = userProfileDeferred.await()
            val imageUrl = photoUrlDeferred.await()
            UserProfile(
                name = userProfile.getDisplayName(),
                photo = imageUrl,
                gender = userProfile.getGenderCode(),
                email = userProfile.getEmailAddress(),
            )
        }
    }

    /**
     * With redirect=false the Graph API answers with JSON describing the picture rather than the
     * image bytes. A missing body, or a null from parsePictureUrl, yields an empty string.
     */
    private suspend fun fetchPictureUrl(): String {
        return suspendCancellableCoroutine { cont ->
            GraphRequest.newGraphPathRequest(AccessToken.getCurrentAccessToken(), "/me/picture?redirect=false&type=large", object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    if (!cont.isActive) {
                        return
                    }
                    val error = response.error
                    if (error != null) {
                        cont.resumeWithException(RuntimeException(error.errorMessage))
                        return
                    }
                    try {
                        // Example: {"data":{"url":"u","is_silhouette":true}} makes parsePictureUrl
                        // return null, so the result here is "".
                        val url = response.jsonObject?.let { parsePictureUrl(it) } ?: ""
                        cont.resume(url)
                    } catch (e: JSONException) {
                        cont.resumeWithException(e)
                    }
                }
            }).executeAsync()
        }
    }

    /**
     * Each of name, gender and email that is absent from the response becomes null. The photo
     * stays null, since getCurrentProfile takes it from fetchPictureUrl.
     */
    private suspend fun fetchUserProfile(): UserProfile {
        return suspendCancellableCoroutine { cont ->
            val request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), object : GraphRequest.GraphJSONObjectCallback {
                override fun onCompleted(data: JSONObject?, response: GraphResponse?) {
                    if (!cont.isActive) {
                        return
                    }
                    // A Graph error is checked before the null body, so the error message wins
                    // when both are present.
                    if (response?.error != null) {
                        cont.resumeWithException(RuntimeException(response.error!!.errorMessage))
                        return
                    }
                    if (data == null) {
                        cont.resumeWithException(RuntimeException("response is empty"))
                        return
                    }
                    try {
                        val name = if (data.has("name")) data.getString("name") else null
                        val gender = if (data.has("gender")) data.getString("gender") else null
                        val email = if (data.has("email")) data.getString("email") else null
                        cont.resume(UserProfile(name, null, gender, email))
                    } catch (e: JSONException) {
                        cont.resumeWithException(e)
                    }
                }
            })
            // The fields parameter must be set before executeAsync; here it requests id, name,
            // email and gender.
            val parameters = Bundle()
            parameters.putString("fields", "id,name,email,gender")
            request.parameters = parameters
            request.executeAsync()
        }
    }

    /**
     * Only clears the local Facebook login state; granted permissions stay until revokePermissions
     * is called.
     */
    override fun signOut() {
        LoginManager.getInstance().logOut()
    }

    /**
     * Returns the URL only when data holds both url and is_silhouette, and is_silhouette is false,
     * so a default silhouette counts as no photo. A value of the wrong type makes getJSONObject or
     * getBoolean throw JSONException, which fetchPictureUrl turns into a failed call.
     */
    @Throws(JSONException::class)
    private fun parsePictureUrl(jsonObject: JSONObject): String? {
        if (!jsonObject.has("data")) {
            return null
        }
        val data = jsonObject.getJSONObject("data")
        if (!data.has("url") || !data.has("is_silhouette")) {
            return null
        }
        val isSilhouette = data.getBoolean("is_silhouette")
        return if (!isSilhouette) {
            data.getString("url")
        } else {
            null
        }
    }
}
