/*
 * Checks the Compose currency search screen through its merged semantics tree. After the default
 * list shows, a query is typed through the field's SetText action and the narrowed list is read
 * from node texts. Tapping "Add currency" must then finish the screen with the chosen Currency as
 * its result.
 */
package com.telretec.triple.tools

import android.app.Activity
import android.content.Intent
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

    /**
     * Joins every Text entry of a node with ", " and gives an empty string when the node has none,
     * so text checks never meet null.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    @Test
    fun aQueryListsTheMatchingCurrenciesAndTheTappedOneIsReturned() {
        context.signUpAndSignIn("currency1@example.com")
        Robolectric.buildActivity(SearchCurrencyActivity::class.java, Intent(context, SearchCurrencyActivity::class.java)).setup().use {
            val screen = it.get()
            // Queried again on every call because the semantics tree changes as results load.
            fun nodes() = screen.semanticsNodes(merged = true)
            idleUntil { nodes().any { n -> n.text().contains("KRW") } }
            // The first node that accepts SetText is taken as the search field, and the query is
            // typed through that action.
            val field = nodes().first { n -> n.config.getOrNull(SemanticsActions.SetText) != null }
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("엔"))
            // The query has taken effect once KRW is gone and the Add currency node has been laid
            // out with a non-zero width.
            idleUntil { nodes().none { n -> n.text().contains("KRW") } && nodes().any { n -> n.text() == "Add currency" && n.boundsInRoot.width > 0 } }
            // Currency rows contain " - ", so this filter keeps the result rows and drops other
            // texts.
            assertEquals(listOf("일본 - JPY(엔)"), nodes().map { n -> n.text() }.filter { t -> t.contains(" - ") })

            screen.tap(nodes().first { n -> n.text() == "Add currency" })
            assertTrue(screen.isFinishing)
            // The screen must finish with RESULT_OK and the picked Currency as a Serializable
            // extra under "expenseCurrency".
            assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
            assertEquals("JPY", (shadowOf(screen).resultIntent.getSerializableExtra("expenseCurrency") as Currency).code)
        }
    }
}
