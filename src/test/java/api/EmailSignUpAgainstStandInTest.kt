/*
 * Runs the e-mail account flow end to end over HTTP. An identity call issues an id token, then the
 * app's Retrofit services request a verification, confirm it with the six-digit code read back
 * from a local mail endpoint, register the account and open a session. A shared OkHttpClient adds
 * the session key to every later request once a test sets it, so the profile read after sign-in
 * goes out authenticated. The server starts once for the whole class on a fixed port and stops
 * after all tests.
 */
package api

import api.serialization.GsonProvider
import com.telretec.triple.api.model.request.DeviceRequest
import com.telretec.triple.api.model.request.EmailAuthenticationRequest
import com.telretec.triple.api.model.request.RegisterRequest
import com.telretec.triple.api.model.request.SessionRequest
import com.telretec.triple.api.model.request.VerificationEmailAuthRequest
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Sign-up and sign-in by e-mail through the app's own Retrofit interfaces against the local API stand-in. */
@RunWith(RobolectricTestRunner::class)
class EmailSignUpAgainstStandInTest {

    /**
     * The port that LocalApiServer.start returns is stored here. The Retrofit base URL reads it
     * when each test instance is built, so BeforeClass must run before any instance exists.
     */
    companion object {
        private var port = 0
        @BeforeClass @JvmStatic fun startServer() { port = LocalApiServer.start(18181) }
        @AfterClass @JvmStatic fun stopServer() = LocalApiServer.stop()
    }

    private var session: String? = null
    /**
     * Every call through this client gets a TP_SE header carrying the current session key, both
     * the Retrofit ones and the raw identity calls. While session is null, the request goes out
     * unchanged.
     */
    private val http = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(session?.let { chain.request().newBuilder().header("TP_SE", it).build() } ?: chain.request())
    }.build()
    private val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:$port/").client(http)
        .addConverterFactory(GsonConverterFactory.create(GsonProvider.createGson())).build()
    private val auth = retrofit.create(UserAuthService::class.java)
    /**
     * A single device description is reused for registering and for every session request.
     */
    private val device = DeviceRequest("d1", "ko", "android", null, "1.0", "Asia/Seoul", null, true, "none", false, "robolectric", null)

    /**
     * Returns the idToken from the JSON reply, or "HTTP <code>" when the reply has none, so a
     * refused call can be asserted as a string. For example, a wrong password gives HTTP 400.
     */
    private fun identity(path: String, email: String, password: String): String {
        val body = """{"email":"$email","password":"$password","returnSecureToken":true}""".toRequestBody("application/json".toMediaType())
        http.newCall(Request.Builder().url("http://127.0.0.1:$port/identitytoolkit/v1/accounts:$path").post(body).build()).execute().use {
            return Regex("\"idToken\"\\s*:\\s*\"([^\"]+)\"").find(it.body!!.string())?.groupValues?.get(1) ?: "HTTP ${it.code}"
        }
    }

    @Test
    fun signUpVerifyRegisterThenSignInAndReadMe() = runBlocking {
        val idToken = identity("signUp", "kim@example.com", "secret123")
        val verification = auth.requestEmailAuthentication(EmailAuthenticationRequest("kim@example.com")).emailVerificationToken
        // The mail endpoint returns the messages sent to that address. The first six-digit code
        // field in it is the one verified next, and the !! fails the test if no mail came back.
        val mail = http.newCall(Request.Builder().url("http://127.0.0.1:$port/dev/mails?to=kim@example.com").build()).execute().body!!.string()
        val code = Regex("\"code\"\\s*:\\s*\"(\\d{6})\"").find(mail)!!.groupValues[1]
        auth.verifyEmailAuth(VerificationEmailAuthRequest(verification, code))
        val registered = auth.registerWithEmail(null,
            RegisterRequest("Kim", idToken, device, null, null, "kim@example.com", false, true, verification), null)
        assertTrue(registered.sessionKey.isNotEmpty())

        // A wrong password must yield no token, so identity falls back to the status text.
        assertEquals("HTTP 400", identity("signInWithPassword", "kim@example.com", "wrong-pass"))
        val signedIn = auth.createSession(SessionRequest(identity("signInWithPassword", "kim@example.com", "secret123"), device))
        assertEquals(registered.userId, signedIn.userId)
        // Session is set only here, so every earlier call went out without the header and getMe is
        // the first authenticated request.
        session = signedIn.sessionKey
        assertEquals("kim@example.com", retrofit.create(UserApi::class.java).getMe().email)
    }

    @Test
    fun sessionForAnUnregisteredAccountIsRefusedWithTheAppsErrorShape() = runBlocking {
        val idToken = identity("signUp", "lee@example.com", "secret123")
        // runCatching captures the refusal. The cast fails the test if createSession succeeds or
        // throws anything other than an HttpException.
        val error = runCatching { auth.createSession(SessionRequest(idToken, device)) }.exceptionOrNull() as HttpException
        assertEquals(404, error.code())
        // Besides the 404 status, the error body must name the app's exception type.
        assertTrue(error.response()!!.errorBody()!!.string().contains("TripleUserNotFoundException"))
    }
}
