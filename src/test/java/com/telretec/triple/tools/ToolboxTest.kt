/*
 * Opens the toolbox of a Bangkok trip under Robolectric and reads its rows from the
 * ToolboxAdapter's items rather than from drawn views. The first test checks the order of the
 * tools, the time-zone text and the pair of currencies the converter starts with. The second taps
 * the first row and checks that its expanded flag flips.
 */
package com.telretec.triple.tools

import android.content.Intent
import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.toolbox.ToolCurrencyUiModel
import app.toolbox.ToolTimeZoneUiModel
import app.toolbox.weather.ToolboxAdapter
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.ToolType
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.view.ToolboxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class ToolboxTest {


    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    @Test
    fun theToolboxOfABangkokTripShowsItsToolsAndTheTimeBehindSeoul() {
        val trip = context.newBangkokTrip("toolbox1@example.com")
        // The translator's languages are Remote Config's in-app defaults (this host can't reach Firebase): Thai among them.
        Robolectric.buildActivity(ToolboxActivity::class.java, Intent(context, ToolboxActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            var adapter: ToolboxAdapter? = null
            // The adapter is fetched again on each poll because the list can receive it after
            // setup; the wait ends once it has items.
            idleUntil { adapter = it.get().listAdapter(ToolboxAdapter::class.java); (adapter?.itemCount ?: 0) > 0 }
            val tools = adapter!!.getItems()
            assertEquals(listOf(ToolType.TRANSLATION, ToolType.WEATHER, ToolType.CURRENCY, ToolType.TIMEZONE), tools.map { t -> t.type })
            val clock = tools.filterIsInstance<ToolTimeZoneUiModel>().single()
            // The text is compared as rendered: Bangkok's clock is two hours behind Seoul's.
            assertEquals("Time difference: 2h behind", clock.text.value.toString())
            // The converter opens from the destination's currency to the won the app adds.
            val money = tools.filterIsInstance<ToolCurrencyUiModel>().single()
            // toCurrency is filled later than the row itself, so it is waited for separately
            // before both codes are read.
            idleUntil { money.toCurrency != null }
            assertEquals(listOf("THB", "KRW"), listOf(money.fromCurrency?.code, money.toCurrency?.code))
        }
    }

    @Test
    fun aTapOnAToolRowOpensOrClosesThatTool() {
        val trip = context.newBangkokTrip("toolbox2@example.com")
        Robolectric.buildActivity(ToolboxActivity::class.java, Intent(context, ToolboxActivity::class.java).putExtra("tripId", trip.id)).setup().use {
            // Takes the first RecyclerView in the window whose adapter is a ToolboxAdapter.
            val list = it.get().window.decorView.descendants().filterIsInstance<RecyclerView>().first { v -> v.adapter is ToolboxAdapter }
            var row: RecyclerView.ViewHolder? = null
            // The rows take taps once their throttle (1 s outside edit mode) has passed since the device's clock started.
            idleUntil { row = list.findViewHolderForAdapterPosition(0); row != null && SystemClock.elapsedRealtime() > 1000 }
            val tool = (list.adapter as ToolboxAdapter).getItems()[0]
            // The state is read before the tap, so the check holds whether the row starts open or
            // closed.
            val expanded = tool.expanded.get()
            row!!.itemView.performClick()
            assertNotEquals(expanded, tool.expanded.get())
        }
    }
}
