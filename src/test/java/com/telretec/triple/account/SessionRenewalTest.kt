package com.telretec.triple.account

import androidx.test.core.app.ApplicationProvider
import app.di2.signUpAndSignIn
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.VerifyEmailActivity
import localapi.LocalApiServer
import localapi.s
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app session (session/http, auth.SessionController): an access token the server let lapse is renewed with the refresh token. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SessionRenewalTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun aLapsedAccessTokenIsRenewedWithTheRefreshTokenAndTheRequestGoesThrough() {
        val email = "session-renew@example.com"
        context.signUpAndSignIn(email)
        val store = LocalApiServer.store
        val uid = store.all("users").single { it.s("email") == email }.s("uid")
        fun session() = store.table("sessions").entries.single { it.value.s("uid") == uid && it.value.s("refreshToken") != null }
        val lapsed = session()
        // The server ends the access token; the refresh token issued with it still holds.
        store.remove("sessions", lapsed.key)

        Robolectric.buildActivity(VerifyEmailActivity::class.java).setup().use {
            tap(it.get().binding.actionButton)
            until { store.all("mails").any { m -> m.s("to") == email && m.s("kind") == "EMAIL_VERIFICATION" } }
        }
        // One renewal: the used refresh token is spent and a new pair stands for the user.
        assertNull(store.get("refreshTokens", lapsed.value.s("refreshToken")))
        assertEquals(uid, store.get("refreshTokens", session().value.s("refreshToken"))?.s("uid"))
    }
}
