/*
 * Robolectric tests for two flows. The first is e-mail sign-up's password, terms and profile
 * screens, run before and after the mailed code is confirmed. The second is the start screen's
 * Facebook button, whose SDK login the test cancels. HostKeyStore is an in-memory JCA provider
 * under the device key store's name, so code asking for that key store or its AES key generator
 * runs on the JVM. The sign-up test installs it and starts the local API server, and the @After
 * method removes it again. The key generator and the key store share one map of keys, keyed by
 * alias.
 */
package com.telretec.triple.account

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.test.core.app.ApplicationProvider
import app.checklist.AuthenticateFragment
import app.di2.AppResources.ResourceIds2
import app.di2.appInstance
import app.logic.AuthenticateLogic
import app.logic.SignUpResult
import app.logic.UserLogic
import com.facebook.FacebookActivity
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.AcceptTermsActivity
import com.telretec.triple.view.RegisterActivity
import com.telretec.triple.view.SignUpViaEmailPasswordActivity
import com.telretec.triple.view.StartActivity
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.time.Duration
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The profile step of e-mail sign-up, and the sign-in screen's Facebook button. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class RegisterAndFacebookTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }
    /**
     * A getter, so UserLogic is looked up from the app each time instead of once when the test
     * instance is built.
     */
    private val userLogic get() = context.appInstance(UserLogic::class.java)

    /** The key store stays this test's: the JVM's provider list outlives its app. */
    @After
    fun removeHostKeyStore() = Security.removeProvider(HostKeyStore.name)

    @Test
    fun theProfileOfAVerifiedAddressIsRegisteredAndSignsInWhileAnUnverifiedOneIsHandedBack() {
        // Installed before anything asks for the "AndroidKeyStore" provider; the password screen's
        // flow may need it.
        HostKeyStore.install()
        LocalApiServer.start()
        val email = "register.me@example.com"
        val auth = context.appInstance(AuthenticateLogic::class.java)
        // The cast throws ClassCastException unless the server accepted the address for
        // verification.
        val verificationToken = (runBlocking { auth.requestEmailAuthentication(email, null) } as SignUpResult.Success).emailVerificationToken

        /** The password screen, then the profile screen it opens behind the terms; gives what the password screen returns. */
        fun signUp(name: String): Pair<Int, Intent?> {
            val intent = Intent(context, SignUpViaEmailPasswordActivity::class.java)
                .putExtra("email", email).putExtra("emailVerificationToken", verificationToken)
            val passwordScreen = Robolectric.buildActivity(SignUpViaEmailPasswordActivity::class.java, intent).setup().get()
            // Both fields get the same password, so the screen's match check passes.
            passwordScreen.binding.secondInput.setText("secret123!")
            passwordScreen.binding.firstInput.setText("secret123!")
            tap(passwordScreen.binding.submitButton)
            // The intent the password screen started for RegisterActivity is reused both to build
            // that screen and to hand its result back.
            val registerIntent = startedFrom(passwordScreen, RegisterActivity::class.java)
            // The password travels to the next screen, but not as the plain text the user typed.
            assertFalse(registerIntent.getStringExtra("password")!!.contains("secret123!"))

            val register = Robolectric.buildActivity(RegisterActivity::class.java, registerIntent).setup().get()
            // Feeds RESULT_OK back for the terms screen RegisterActivity started, as if the user
            // had accepted.
            shadowOf(register).receiveResult(startedFrom(register, AcceptTermsActivity::class.java), Activity.RESULT_OK, Intent())
            register.binding.inputText.setText(name)
            tap(register.binding.confirmButton)
            until { register.isFinishing }
            // Robolectric does not route results between activities, so the profile screen's
            // result is handed to the password screen by hand.
            shadowOf(passwordScreen).receiveResult(registerIntent, shadowOf(register).resultCode, shadowOf(register).resultIntent)
            assertTrue(passwordScreen.isFinishing)
            return shadowOf(passwordScreen).resultCode to shadowOf(passwordScreen).resultIntent
        }

        // Before the mailed code is entered the server refuses the address, and the failure goes back to the caller.
        val (refused, refusal) = signUp("Kim")
        // A result code of 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0).
        assertEquals(1, refused)
        assertTrue(refusal!!.getBooleanExtra("registerEmailVerificationFailed", false))
        assertFalse(userLogic.isLoggedIn())

        // Reads the dev mail listing for this address and takes the first six-digit "code" value.
        // The !! fails the test if no mail carries one.
        val code = Regex("\"code\"\\s*:\\s*\"(\\d{6})\"").find(URL("http://127.0.0.1:${LocalApiServer.PORT}/dev/mails?to=$email").readText())!!.groupValues[1]
        runBlocking { auth.verifyEmailAuthCode(verificationToken, code) }
        // The sign-in account was made on the first try; the second signs in to it and registers the profile.
        val (result, data) = signUp("Kim Lee")
        assertEquals(Activity.RESULT_OK, result)
        // A signed-in result carries a non-empty "token" extra.
        assertTrue(!data!!.getStringExtra("token").isNullOrEmpty())
        assertTrue(userLogic.isLoggedIn())
        assertEquals("Kim Lee", runBlocking { userLogic.me().name })
    }

    @Test
    fun theFacebookButtonStartsTheSdkLoginAndACancelledLoginEndsSignedOutWithoutAnError() {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Gives the active network an internet capability, so the app sees itself as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, StartActivity::class.java)
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use { controller ->
            val start = controller.get()
            until { start.supportFragmentManager.findFragmentByTag("AuthenticateFragment")?.view != null }
            val signIn = start.supportFragmentManager.findFragmentByTag("AuthenticateFragment") as AuthenticateFragment
            // The sign-in coroutine is found as a child of the fragment's view-lifecycle job.
            // Children present before the tap are recorded so the new one can be picked out.
            val running = signIn.viewLifecycleOwner.lifecycleScope.coroutineContext.job
            val before = running.children.toSet()
            tap(signIn.binding.includedBinding.infoButton)
            val login = startedFrom(start, FacebookActivity::class.java)
            // single() fails unless the tap started exactly one new child coroutine.
            val signInJob = (running.children.toSet() - before).single()

            // The user backs out of the SDK's login screen.
            shadowOf(start).receiveResult(login, Activity.RESULT_CANCELED, null)
            // A cancelled login cancels that coroutine rather than completing it with an error.
            until { signInJob.isCancelled }
            val error = context.getString(ResourceIds2.default_error_message)
            // Walks the view tree depth-first, looking for any TextView whose text equals the
            // default error message.
            fun shows(view: View): Boolean = (view is TextView && view.text.toString() == error) ||
                (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it)) })
            assertFalse(ShadowDialog.getShownDialogs().any { shows(it.window!!.decorView) })
            assertFalse(context.appInstance(AuthenticateLogic::class.java).isSignedIn())
            assertFalse(userLogic.isLoggedIn())
        }
    }
}

/**
 * The device's key store ("AndroidKeyStore"), which this host lacks: the same provider name, keeping the keys it makes
 * with the JDK's own AES generator in memory.
 */
internal object HostKeyStore : Provider("AndroidKeyStore", "1.0", "the device key store, in memory") {
    /**
     * Shared by AesGenerator and Store through the object. It is synchronized because the app may
     * make and read keys from several threads.
     */
    private val madeKeys = Collections.synchronizedMap(mutableMapOf<String, Key>())

    /**
     * JCA creates these engines by reflection from the class names, so both nested classes need
     * public no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    /**
     * Clears keys left from an earlier test. Security.addProvider does nothing if a provider of
     * the same name is already installed, so the old registration is removed first.
     */
    fun install() {
        madeKeys.clear()
        Security.removeProvider(name)
        Security.addProvider(this)
    }

    /**
     * Only the spec form of init is accepted. The plain and key-size forms throw, because the
     * alias comes from the KeyGenParameterSpec.
     */
    class AesGenerator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("a KeyGenParameterSpec is needed")
        override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)
        /**
         * Any other spec type fails the cast with ClassCastException.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }
        /**
         * Makes the key with the JDK's own AES generator and files it under the alias given at the
         * last init.
         */
        override fun engineGenerateKey(): SecretKey = KeyGenerator.getInstance("AES").generateKey().also { madeKeys[alias] = it }
    }

    /**
     * Answers every lookup from madeKeys and holds no certificates. Load and store do nothing, so
     * keys live only in memory, for the process, until install() or deleteEntry clears them.
     */
    class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = madeKeys[alias]
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            (madeKeys[alias] as? SecretKey)?.let { KeyStore.SecretKeyEntry(it) }
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * The key object itself is kept; password and certificate chain are ignored.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) { madeKeys[alias] = key }
        /**
         * Keys given as raw bytes and certificate entries are refused.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { madeKeys.remove(alias) }
        /**
         * Enumerates a copy of the aliases, so later changes to the map do not disturb a caller's
         * iteration.
         */
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(madeKeys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in madeKeys
        override fun engineSize() = madeKeys.size
        override fun engineIsKeyEntry(alias: String) = alias in madeKeys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }
}
