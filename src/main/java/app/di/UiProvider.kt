package app.di

import androidx.recyclerview.widget.RecyclerView
import app.helper.Navigator
import app.logic.EventLogger
import app.logic.TooltipLogic
import app.fenvoria.FenvoRiaRepository
import app.fenvoria.FenvoRiaRepositoryImpl
import com.telretec.triple.feature.triphome.TripHomeActionHandler
import com.telretec.triple.feature.triphome.TripHomeActionHandlerImpl

object UiProvider {

    /**
     * The itinerary item layouts whose view types this pool kept 10 of are in no adapter of this
     * version, so the shared pool keeps RecyclerView's defaults.
     */
    fun createRecycledViewPool(): RecyclerView.RecycledViewPool {
        return RecyclerView.RecycledViewPool()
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
