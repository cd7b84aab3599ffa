package com.telretec.triple.map

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.signAsForeignBuild
import com.telretec.triple.tools.idleUntil
import com.telretec.triple.view.MapsActivity
import app.di2.signUpAndSignIn
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class MapsTest {

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply {
        signAsForeignBuild()
        LocalApiServer.start()
    }


    @Test
    fun theAttractionMapOfARegionLoadsTheTripAndDestinationForItsTitle() {
        context.signUpAndSignIn("maps@example.com")
        val intent = Intent(context, MapsActivity::class.java).putExtra("regionId", "r-tokyo").putExtra("type", "attraction")
        Robolectric.buildActivity(MapsActivity::class.java, intent).setup().use { maps ->
            val binding = maps.get().javaClass.getMethod("getBinding").invoke(maps.get())
            val title = binding.javaClass.getField("titleText").get(binding) as TextView
            idleUntil { title.text.isNotEmpty() }
            // Google Maps never gets ready on this host, so the markers and the spot pager stay empty; the title is what
            // the loaded trip and destination give.
            assertEquals("Navigation region category title: 도쿄, Document type attraction", title.text.toString())
        }
    }
}
