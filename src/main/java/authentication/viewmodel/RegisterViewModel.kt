/*
 * Drives the sign-up screen. It holds the chosen name and profile image, enables submit only while
 * the trimmed name has text, and reports each registration outcome as a VerificationResult on a
 * shared flow. doRegistration chooses a path. With an email, an encrypted password and a token, it
 * decrypts the password, signs up (or signs in if the account already exists) and then registers.
 * Without them, it registers the signed-in account or emits Empty. The init block prefills the
 * name and image from an account that is already signed in.
 */
package authentication.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.EmailAuthAdapter
import auth.UserProfile
import base.BaseViewModel
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.telretec.triple.exception.EmailVerificationException
import security.crypto.TextCipher
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.logic.AnalyticsTracker
import app.logic.AuthenticateLogic
import app.logic.ConfigValues
import app.logic.ErrorMessageResolver
import app.logic.UserLogic
import com.telretec.triple.R
import app.auth.TermsAgreement
import analytics3.FaParam
import verification.VerificationResult
import kotlin.math.min
import kotlin.random.Random

class RegisterViewModel(
    private val resources: Resources,
    private val userLogic: UserLogic,
    private val authenticateLogic: AuthenticateLogic,
    private val tripleConfig: ConfigValues,
    private val emailAuthAdapter: EmailAuthAdapter,
    private val errorMessages: ErrorMessageResolver,
    private val analytics: AnalyticsTracker,
    private val cipher: TextCipher,
) : BaseViewModel() {

    val name = MutableLiveData<String>()
    val image = MutableLiveData<String>()
    val submitEnabled = MediatorLiveData<Boolean>()

    /**
     * One extra slot with DROP_OLDEST means emit never suspends and tryEmit succeeds. With no
     * replay, results emitted while nothing collects are not kept.
     */
    private val eventChannel = MutableSharedFlow<VerificationResult>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val events: SharedFlow<VerificationResult> = eventChannel.asSharedFlow()

    init {
        // The random default is set first, so applyProfile can later replace it with the account
        // photo.
        image.value = pickRandomImage()

        submitEnabled.addSource(name) { updateSubmitEnabled(it) }

        // Prefill name and image from the already signed-in account
        viewModelScope.launch(launchContext()) {
            if (authenticateLogic.isSignedIn()) {
                applyProfile(authenticateLogic.getCurrentProviderData())
            }
        }
    }

    private fun updateSubmitEnabled(name: String?) {
        // Only whitespace gives false, e.g. "  " trims to "".
        submitEnabled.value = name!!.trim().isNotEmpty()
    }

    private fun pickRandomImage(): String {
        return tripleConfig.listOfDefaultProfileImageUrls
            .let {
                if (it.isNotEmpty()) {
                    // Picks an index in 0 until size, so any default URL can be chosen.
                    it[Random.nextInt(it.size)]
                } else {
                    ""
                }
            }
    }

    private suspend fun register(
        profile: UserProfile,
        agreement: TermsAgreement,
        emailVerificationToken: String?,
    ) {
        // The fallbacks cover a name that was never set and an image cleared to null.
        val nameValue = name.value ?: "blank"
        val imageValue = image.value ?: run { pickRandomImage() }
        try {
            val idToken = authenticateLogic.getFirebaseUserIdToken()
            userLogic.register(nameValue, imageValue, profile.getGenderCode(), profile.getEmailAddress(), idToken, agreement, emailVerificationToken)

            // The location agreement is applied only after userLogic.register returns. Success is
            // emitted last, so collectors see it only after both calls succeed.
            userLogic.applyLocationAgreement(agreement.acceptLocationTerms)
            eventChannel.emit(VerificationResult.Success(idToken))
        } catch (error: EmailVerificationException) {
            eventChannel.emit(
                VerificationResult.EmailVerificationException(
                    error.message ?: "",
                    error.email,
                )
            )
        } catch (error: Exception) {
            val message = errorMessages.toMessage(error)
            eventChannel.emit(VerificationResult.Exception(message ?: ""))
            // Failures are logged to analytics only in this branch, together with the resolved
            // message and the name used.
            analytics.logResourceEvent(R.string.REGISTER_CATEGORY, R.string.REGISTER_FAILED, FaParam("message" to message, "name" to nameValue))
        }
    }

    private suspend fun registerWithEmail(
        email: String,
        password: String,
        emailVerificationToken: String,
        agreement: TermsAgreement,
    ) {
        val decryptedPassword = cipher.decrypt(password)
        try {
            emailAuthAdapter.signUp(email, decryptedPassword)
        } catch (error: FirebaseAuthUserCollisionException) {
            emailAuthAdapter.signIn(email, decryptedPassword)
        }

        val profile = authenticateLogic.getCurrentProviderData()
        register(profile, agreement, emailVerificationToken)
    }

    private fun applyProfile(profile: UserProfile) {
        val nameMaxLength = resources.getInteger(R.integer.nameMaxLength)
        sanitizeName(profile.getDisplayName(), nameMaxLength)?.let { name.postValue(it) }
        // The photo is posted only when it is non-null and non-empty. Otherwise the random default
        // stays.
        profile.getPhoto()?.takeIf(String::isNotEmpty)?.let { image.postValue(profile.getPhoto()) }
    }

    fun doRegistration(
        email: String?,
        encryptedPassword: String?,
        emailVerificationToken: String?,
        agreement: TermsAgreement,
    ) {
        addJob(viewModelScope.launch(launchContext()) {
            val isLoggedIn = authenticateLogic.isSignedIn()

            // The email path needs all three values. If one is missing, the call falls through to
            // the signed-in checks.
            if (email != null && encryptedPassword != null && emailVerificationToken != null) {
                registerWithEmail(email, encryptedPassword, emailVerificationToken, agreement)
            } else if (!isLoggedIn) {
                // No email credentials and no signed-in account to register with
                eventChannel.tryEmit(VerificationResult.Empty)
            } else {
                val profile = authenticateLogic.getCurrentProviderData()
                register(profile, agreement, emailVerificationToken)
            }
        })
    }

    fun containsImage(image: String?): Boolean {
        // Exact string match against the configured default URLs, so null or a custom photo gives
        // false.
        return tripleConfig.listOfDefaultProfileImageUrls.contains(image)
    }

    fun sanitizeName(name: String?, maxLength: Int): String? {
        return name?.let {
            // Removes every character outside Hangul syllables, underscore, \p{Alpha} letters,
            // digits and blanks, e.g. "Kim!! 99" becomes "Kim 99".
            val cleaned = it.replace(Regex("[^\uac00-\ud7a3_\\p{Alpha}\\p{Digit}\\p{Blank}]"), "")
            // Truncates after cleaning, e.g. maxLength 5 turns "abcdefg" into "abcde". A null name
            // returns null.
            cleaned.substring(startIndex = 0, endIndex = min(maxLength, cleaned.length))
        }
    }
}
