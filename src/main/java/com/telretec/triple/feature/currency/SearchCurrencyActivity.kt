/*
 * Shows the currency search screen, passes errors and user interaction to the base class's
 * handlers, and finishes on back. Picking a currency ends the screen with an OK result that
 * carries it under the "expenseCurrency" extra.
 */
package com.telretec.triple.feature.currency

import com.telretec.triple.R
import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import app.extras.FinishClickListener
import app.di2.ResourceIds2
import currency.ui.SearchCurrencyScreen

class SearchCurrencyActivity : SearchCurrencyBaseActivity() {

    override val code = R.string.searchCurrencyCode

    /**
     * A getter, so getString runs on each read and never during construction.
     */
    override val token get() = getString(R.string.searchCurrencyToken)

    @Composable
    override fun renderComposeContent() {

        SearchCurrencyScreen(
            onError = errorHandler,
            onBackClick = FinishClickListener(this)::trackAndFinish,
            onCurrencyClicked = {
                // Returns the picked currency to the caller
                val data = Intent()
                    .putExtra("expenseCurrency", it)
                setResult(Activity.RESULT_OK, data)
                finish()
            },
            userInteraction = faTracker
        )
    }
}
