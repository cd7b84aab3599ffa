/*
 * Two build checks: a pinned resource id still names its string resource, and the API's date
 * adapter reads dotted and dashed dates alike.
 */
package com.telretec.triple

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.di2.ResourceIds2
import com.google.gson.GsonBuilder
import com.telretec.triple.api.gson.adapter.LocalDateTypeAdapter
import com.telretec.triple.api.model.response.PurchaseInfo
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BuildBasicsTest {

    @Test
    fun pinnedNumericIdResolvesToItsResource() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The pinned number and the generated field must agree; the next line resolves that id to
        // its resource name.
        assertEquals(2131951703, ResourceIds2.A)
        assertEquals("com.telretec.triple:string/A", context.resources.getResourceName(ResourceIds2.A))
    }

    @Test
    fun apiModelParsesDottedAndDashedDates() {
        // Only LocalDate goes through the adapter, while the other fields use Gson's defaults.
        val gson = GsonBuilder().registerTypeAdapter(LocalDate::class.java, LocalDateTypeAdapter()).create()
        val dotted = gson.fromJson("""{"orderId":"o1","displayName":"Pass","purchaseDate":"2026.12.01","purchaseCount":2}""", PurchaseInfo::class.java)
        val dashed = gson.fromJson("""{"orderId":"o1","displayName":"Pass","purchaseDate":"2026-12-01","purchaseCount":2}""", PurchaseInfo::class.java)
        assertEquals(LocalDate.of(2026, 12, 1), dotted.purchaseDate)
        // The two payloads differ only in the date format, so both must parse to equal objects.
        assertEquals(dotted, dashed)
    }
}
