package com.telretec.triple.view

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.core.app.ApplicationProvider
import app.di2.appInstance
import app.di2.signUpAndSignIn
import app.logic.TripLogic
import app.servicemain.PlayerItemModel
import app.servicemain.ServiceMainFragment
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.GeotagType
import com.telretec.triple.api.model.request.TripRequest
import com.telretec.triple.api.model.response.NamedGeotag
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate

/** The main screen's trip player while trips change elsewhere in the app. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class MainScreenTripsTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }

    private fun tokyoIn(days: Long) = TripRequest(LocalDate.now().plusDays(days).toString(), LocalDate.now().plusDays(days + 2).toString(),
        "Asia/Tokyo", listOf(NamedGeotag("r-tokyo", GeotagType.REGION)))

    @Test
    fun aTripAddedWhileTheMainScreenIsOpenIsScrolledToInTheTripPlayer() {
        context.signUpAndSignIn("main.trips@example.com")
        val trips = context.appInstance(TripLogic::class.java)
        runBlocking { trips.add(tokyoIn(10)) }
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, StartActivity::class.java)
        Robolectric.buildActivity(StartActivity::class.java, launcher).setup().use {
            val main = it.get().supportFragmentManager.findFragmentByTag("ServiceMainFragment") as ServiceMainFragment
            // The screen asks for the trips more than once (its view model's start, its resume, the replayed sign-in): all answers
            // are in (no request for a while) before the add.
            val client = context.appInstance(OkHttpClient::class.java)
            var quiet = 0
            idleUntil { quiet = if (main.tripViewModel.tripCardsFlow.value.isNotEmpty() && client.dispatcher.runningCallsCount() == 0) quiet + 1 else 0; quiet == 20 }
            val layout = main.binding.contentList.layoutManager as LinearLayoutManager
            fun cardShown() = (main.tripViewModel.tripCardsFlow.value.getOrNull(layout.findFirstCompletelyVisibleItemPosition()) as? PlayerItemModel.TripItemModel)?.trip?.id

            // The trip schedule screen adds a later trip (TripLogic.add): its card goes after the others and the player scrolls to it.
            val added = runBlocking { trips.add(tokyoIn(30)) }
            idleUntil { cardShown() == added.id }
            assertEquals(added.id, cardShown())
        }
    }
}
