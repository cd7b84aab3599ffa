package app.di2

import android.content.Context
import app.auth.TermsAgreement
import app.logic.UserLogic
import auth.EmailAuthAdapter
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer

/** The app's own instance of [type], from the DI component that SotoApplication built. */
fun <T> Context.appInstance(type: Class<T>): T =
    ((applicationContext as BaseApplication).generatedComponent() as AppComponent).graph.get(type)

/** Signs [email] up on the API stand-in and registers it through the app's own e-mail sign-up logic, which signs it in. */
fun Context.signUpAndSignIn(email: String, name: String = "Kim") = runBlocking {
    LocalApiServer.start()
    val token = appInstance(EmailAuthAdapter::class.java).signUp(email, "secret123")
    appInstance(UserLogic::class.java).register(name, "", null, email, token.token, TermsAgreement(false, false), null)
}
