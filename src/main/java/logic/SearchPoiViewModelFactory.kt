/*
 * Gives ViewModelProvider a new SearchPoiViewModel built from the four injected dependencies each
 * time create is called.
 */
package logic

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.logic.ScrapLogic
import app.logic.SearchLogic
import javax.inject.Inject
import viewmodel.SearchPoiViewModel

/**
 * Builds SearchPoiViewModel from the app's search, scrap and trip plan logic.
 */
class SearchPoiViewModelFactory @Inject constructor(
    private val searchLogic: SearchLogic,
    private val scrapLogic: ScrapLogic,
    private val tripPlanLogic: TripPlanLogic,
    private val context: Context,
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked, so callers must ask for SearchPoiViewModel or a supertype of it
     * for the unchecked cast to hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchPoiViewModel(searchLogic, scrapLogic, tripPlanLogic, context) as T
}
