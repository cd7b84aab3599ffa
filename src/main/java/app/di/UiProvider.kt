package app.di

import androidx.recyclerview.widget.RecyclerView
import app.R
import app.helper.Navigator
import app.logic.EventLogger
import app.logic.TooltipLogic
import app.fenvoria.FenvoRiaRepository
import app.fenvoria.FenvoRiaRepositoryImpl
import com.telretec.triple.feature.triphome.TripHomeActionHandler
import com.telretec.triple.feature.triphome.TripHomeActionHandlerImpl

object UiProvider {

    /**
     * Layout ids are used as view types here, so adapters sharing this pool must return these ids
     * from getItemViewType.
     */
    fun createRecycledViewPool(): RecyclerView.RecycledViewPool {
        return RecyclerView.RecycledViewPool().apply {
            // Keeps up to 10 views per type instead of RecyclerView's default of 5.
            setMaxRecycledViews(R.layout.itinerary_fragment_item, 10)
            setMaxRecycledViews(R.layout.itinerary_transfer_item, 10)
            setMaxRecycledViews(R.layout.itinerary_place_item, 10)
            setMaxRecycledViews(R.layout.itinerary_transfer_recommendation_item, 10)
            setMaxRecycledViews(R.layout.itinerary_place_recommendation_item, 10)
            setMaxRecycledViews(R.layout.itinerary_add_place_item, 10)
        }
    }

    /**
     * Exposes the implementation under its interface; the same instance is returned.
     */
    fun provideRepository(repository: FenvoRiaRepositoryImpl): FenvoRiaRepository = repository

    fun createTripHomePresenter(
        navigator: Navigator,
        tooltipLogic: TooltipLogic,
        userActionLogger: EventLogger
    ): TripHomeActionHandler {
        return TripHomeActionHandlerImpl(navigator, tooltipLogic, userActionLogger)
    }
}
