/*
 * Hosts the POI search list screen and returns the POI the user picks to whoever launched it.
 * readIntentExtras stores an optional destination argument and a screen category from the
 * launching intent, and the analytics code and token are later built from those two fields. Until
 * that call runs, both properties use their defaults.
 */
package com.telretec.triple.feature.searchpoi.list

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import app.config.DestinationId
import app.config.fromIntentOrNull
import app.ext.getInt
import resources.R
import app.spot.ListItem
import analytics.AnalyticsHost
import searchpoi.list.ui.SearchPoiListScreen

class SearchPoiListActivity : SearchPoiListBaseActivity(), AnalyticsHost {

    companion object {

        /**
         * Puts the POI under the "searchPoi" extra and sets RESULT_OK before finishing, so the
         * caller receives the selection.
         */
        private fun SearchPoiListActivity.returnSelectedPoi(poi: ListItem.PoiItem) {
            Intent()
                .apply { putExtra("searchPoi", poi) }
                .also { intent -> setResult(Activity.RESULT_OK, intent) }
            finish()
        }

        private fun SearchPoiListActivity.finishActivity() {
            finish()
        }
    }

    private var searchArgs: DestinationId? = null

    /**
     * Stays R.string.none when the intent has no "screenCategory" extra, and is reported as code.
     */
    private var screenCategory: Int = R.string.none

    override fun readIntentExtras(intent: Intent) {
        searchArgs = fromIntentOrNull(intent)
        screenCategory = intent.getInt("screenCategory", R.string.none)
    }

    @Composable
    override fun renderComposeContent() {
        val navigator = navigator
        val analyticsEventSender = faTracker
        val errorHandler = errorHandler
        val retryWhenNetworkError = retryWhenNetworkError
        // Back closes the activity without setting a result, while selecting an item returns that
        // POI.
        SearchPoiListScreen(navigator = navigator, userInteraction = analyticsEventSender, errorHandler = errorHandler, retryWhenNetworkError = retryWhenNetworkError, onBack = { finishActivity() }, onSelectItem = { poi -> returnSelectedPoi(poi) })
    }

    override val code: Int get() = screenCategory

    /**
     * When the intent had no destination argument, null is passed as the format argument.
     */
    override val token: String get() = getString(R.string.destination_dest, searchArgs?.toPath())

}
