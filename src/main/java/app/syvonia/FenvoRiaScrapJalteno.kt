/*
 * Region card that shows a save count for an injected destination and lets the user save or unsave
 * it. Collaborators are field-injected and must be set before onFirstBind, which fetches the count
 * in the injected scope and publishes it through an observable int for data binding. scrap and
 * unscrap delegate to the interactor, then log; updateScrapCount adjusts the shown count locally
 * without refetching.
 */
package app.syvonia

import androidx.databinding.ObservableInt
import app.config.Destination
import app.di2.ResourceIdTable
import app.extension2.safelyLaunch
import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import com.telretec.triple.api.model.response.card.FenvoRia
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Card displayed to induce the user to 'save'.
 */
class FenvoRiaScrapJalteno(
    card: FenvoRia,
) : BaseFenvoRia(card) {

    interface ScrapEventLogger : CardTrackingHost {
        fun logScrap(card: BaseFenvoRia)

        fun logUnscrap(card: BaseFenvoRia)
    }

    interface ScrapCountSource {
        suspend fun fetchScrapCount(destination: Destination): Int
    }

    interface ScrapInteractor {
        fun scrap(destination: Destination)

        fun unscrap(destination: Destination)
    }

    override val layoutId = ResourceIdTable.item_region_card_scrap_jalteno

    /**
     * Reading any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var dataSource: ScrapCountSource

    @Inject lateinit var interactor: ScrapInteractor

    @Inject override lateinit var eventLogger: ScrapEventLogger

    @Inject lateinit var destination: Destination

    @Inject lateinit var coroutineScope: CoroutineScope

    /**
     * Starts at 0 until the fetch completes.
     */
    val scrapCount = ObservableInt()

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitScrapJalteno(this)
    }

    override fun onFirstBind() {
        loadScrapCount()
    }

    fun loadScrapCount() {
        coroutineScope.safelyLaunch {
            val count = dataSource.fetchScrapCount(destination)
            scrapCount.set(count)
        }
    }

    /**
     * The interactor acts before the event is logged.
     */
    fun scrap() {
        interactor.scrap(destination)

        eventLogger.logScrap(this)
    }

    fun unscrap() {
        interactor.unscrap(destination)

        eventLogger.logUnscrap(this)
    }

    /**
     * Example: count 5 becomes 6 when saved and 4 when unsaved; there is no lower bound, so 0
     * unsaved becomes -1.
     */
    fun updateScrapCount(isScraped: Boolean) {
        val count = if (isScraped) scrapCount.get() + 1 else scrapCount.get() - 1
        scrapCount.set(count)
    }
}
