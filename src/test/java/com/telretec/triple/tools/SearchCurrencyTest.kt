package com.telretec.triple.tools

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.di2.signUpAndSignIn
import com.telretec.triple.NewProcess
import com.telretec.triple.PlayServicesPresent
import com.telretec.triple.SotoApplication
import com.telretec.triple.api.model.response.Currency
import com.telretec.triple.feature.currency.SearchCurrencyActivity
import com.telretec.triple.signAsForeignBuild
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesPresent::class])
class SearchCurrencyTest {

    @get:Rule val newProcess = NewProcess()

    private val context = ApplicationProvider.getApplicationContext<SotoApplication>().apply { signAsForeignBuild() }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    /** A finger tap on the node's centre, through the compose view's touch handling. */
    private fun Activity.tap(node: SemanticsNode) {
        val view = composeRoots(window.decorView).first().view
        val c = node.boundsInRoot.center
        val down = SystemClock.uptimeMillis()
        val props = arrayOf(MotionEvent.PointerProperties().apply { id = 0; toolType = MotionEvent.TOOL_TYPE_FINGER })
        val coords = arrayOf(MotionEvent.PointerCoords().apply { x = c.x; y = c.y; pressure = 1f; size = 1f })
        fun event(action: Int, time: Long) = MotionEvent.obtain(down, time, action, 1, props, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, down))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP, down + 50))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    @Test
    fun aQueryListsTheMatchingCurrenciesAndTheTappedOneIsReturned() {
        context.signUpAndSignIn("currency1@example.com")
        Robolectric.buildActivity(SearchCurrencyActivity::class.java, Intent(context, SearchCurrencyActivity::class.java)).setup().use {
            val screen = it.get()
            fun nodes() = screen.semanticsNodes(merged = true)
            idleUntil { nodes().any { n -> n.text().contains("KRW") } }
            val field = nodes().first { n -> n.config.getOrNull(SemanticsActions.SetText) != null }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("엔"))
            idleUntil { nodes().none { n -> n.text().contains("KRW") } && nodes().any { n -> n.text() == "Add currency" && n.boundsInRoot.width > 0 } }
            assertEquals(listOf("일본 - JPY(엔)"), nodes().map { n -> n.text() }.filter { t -> t.contains(" - ") })

            screen.tap(nodes().first { n -> n.text() == "Add currency" })
            assertTrue(screen.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertEquals("JPY", (shadowOf(screen).resultIntent.getSerializableExtra("expenseCurrency") as Currency).code)
        }
    }
}
