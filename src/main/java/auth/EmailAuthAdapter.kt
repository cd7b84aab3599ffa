/*
 * Email and password sign-up and sign-in go through Firebase Auth, and a sign-in finished in
 * another activity is passed back to a suspended caller. awaitSignInResult suspends and stores its
 * continuation in pendingContinuation. onActivityResult later resumes it with the returned token,
 * fails it, or cancels it, so the await must begin before the result arrives. signUp and signIn
 * each call Firebase under a 10-second timeout and turn the signed-in result into a Token.
 * getCurrentProfile reads whichever Firebase user is current.
 */
package auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.error5.BaseException
import app.error5.NonNullMessageException
import com.telretec.triple.R
import com.google.firebase.auth.EmailAuthProvider
import com.google.firebase.auth.FirebaseAuth
import com.telretec.triple.integration.firebase.getIdToken2
import com.telretec.triple.integration.firebase.toUserIdentifier
import java.time.Duration
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import app.logging.Logger

class EmailAuthAdapter(
    private val context: Context
) : AuthProvider {

    /**
     * Set by each awaitSignInResult call, replacing any earlier continuation; it is reset once
     * a result is delivered or the await is cancelled.
     */
    private var pendingContinuation: CancellableContinuation<Token>? = null

    /**
     * A later call replaces the stored continuation, so only the most recent awaiter can be
     * resumed by onActivityResult.
     */
    suspend fun awaitSignInResult() = suspendCancellableCoroutine<Token> { continuation ->
        pendingContinuation = continuation
        continuation.invokeOnCancellation {
            // The identity check stops the cancellation of an older, replaced await from clearing
            // a newer one.
            if (pendingContinuation === continuation) {
                pendingContinuation = null
            }
        }
    }

    fun isAwaitingResult() = pendingContinuation != null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Request code 104 is always claimed with true, even when no continuation is waiting. Any
        // other code returns false so the result is left to other handlers.
        return if (requestCode == 104) {
            pendingContinuation?.also { continuation ->
                if (continuation.isActive) {
                    when (resultCode) {
                        Activity.RESULT_OK -> {
                            val token = data?.getStringExtra("token")

                            // A missing or empty "token" extra fails the await with the generic
                            // error message instead of producing an empty Token.
                            if (token.isNullOrEmpty()) {
                                continuation.resumeWithException(
                                    BaseException(
                                        context.getString(R.string.common_errormsg_error)
                                    )
                                )
                            }
                            else {
                                continuation.resume(Token(token))
                            }
                            // The field is not cleared on the cancel branch, because cancel() runs
                            // the invokeOnCancellation handler, which clears it. Result codes
                            // other than OK and CANCELED leave the continuation waiting.
                            pendingContinuation = null
                        }
                        Activity.RESULT_CANCELED -> {
                            continuation.cancel()
                        }
                    }
                }
            }

            true
        }
        else {
            return false
        }
    }

    suspend fun alreadySignedUp(email: String): Boolean {
        val result = FirebaseAuth.getInstance()
            .fetchSignInMethodsForEmail(email)
            .await()

        // A null method list counts as empty, so an unknown email gives false.
        val currentMethods = result.signInMethods.orEmpty()

        return currentMethods.contains(EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD)
    }

    suspend fun signUp(email: String, password: String): Token =
        withTimeout(Duration.ofSeconds(10L).toMillis()) {
            val result = FirebaseAuth.getInstance()
                .createUserWithEmailAndPassword(email, password)
                .await()

            result.getIdToken2(false).toUserIdentifier(context)
        }

    suspend fun signIn(email: String, password: String): Token =
        withTimeout(Duration.ofSeconds(10L).toMillis()) {
            // A failed lookup is logged and then rethrown by getOrElse below. Errors thrown in the
            // later steps skip the onFailure logging.
            runCatching {
                FirebaseAuth.getInstance()
                    .fetchSignInMethodsForEmail(email)
                    .await()
            }
                .onFailure {
                    Logger.error(it)
                }
                .mapCatching {
                    if (it == null) {
                        throw NonNullMessageException(
                            context.getString(R.string.common_errormsg_error))
                    }

                    val currentMethods = it.signInMethods.orEmpty()
                    // An empty list means no account is known for the email, so sign-in is tried
                    // anyway. For example, ["google.com"] raises the disabled-method error, while
                    // [] or ["password"] goes on to sign in.
                    if (currentMethods.isNotEmpty() && !currentMethods.contains(EmailAuthProvider.EMAIL_PASSWORD_SIGN_IN_METHOD)) {
                        throw
                        NonNullMessageException(
                            context.getString(R.string.signin_errormsg_disabled_login_method)
                        )
                    }

                    FirebaseAuth.getInstance()
                        .signInWithEmailAndPassword(email, password)
                        .await()
                }
                .map {
                    it.getIdToken2(false).toUserIdentifier(context)
                }
                .getOrElse {
                    throw it
                }
        }

    override fun signOut() {
        FirebaseAuth.getInstance().signOut()
    }

    override suspend fun getCurrentProfile(): UserProfile {
        // With no signed-in user, name, photo and email all come back null.
        val user = FirebaseAuth.getInstance().currentUser

        val name = user?.displayName
        val image = if (user?.photoUrl != null) {
            user.photoUrl.toString()
        }
        else {
            null
        }
        val email = user?.email

        return UserProfile(
            name = name,
            photo = image,
            null,
            email = email
        )
    }
}
