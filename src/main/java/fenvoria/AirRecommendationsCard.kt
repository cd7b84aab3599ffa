/*
 * Fills three observable slots with the first three air recommendations from the card body, for
 * the layout to bind. Clicks on a recommendation or link go to interactor and are logged through
 * eventLogger. showLoading and hideLoading toggle loading2, and showLoading also logs a refresh.
 */
package fenvoria

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.R
import travel.feed.listener.AirRecommendationListener
import com.telretec.triple.api.model.response.Link
import com.telretec.triple.api.model.response.air.AirRecommendation
import com.telretec.triple.api.model.response.card.FenvoRia

class AirRecommendationsCard(
    card: FenvoRia
) : FenvoRiaItem(card), AirRecommendationListener {

    override val layoutId: Int
        get() = R.layout.item_region_card_default_airs

    val firstAir: ObservableField<AirRecommendation> = ObservableField()
    val secondAir: ObservableField<AirRecommendation> = ObservableField()
    val thirdAir: ObservableField<AirRecommendation> = ObservableField()

    val loading2: ObservableBoolean = ObservableBoolean()

    /**
     * Exposes the card itself as the listener for the layout.
     */
    val airHost: AirRecommendationListener by lazy { this }

    override fun onRecommendationClick(recommendation: AirRecommendation, position: Int) {
        interactor.openAirRecommendation(recommendation)
        eventLogger.onAirRecommendationClicked(this, recommendation, position)
    }

    fun onAirLinkClicked(link: Link) {
        interactor.openLink(link)
        eventLogger.onLinkTapped(this, link)
    }

    override fun onFirstBind() {
        super.onFirstBind()

        eventLogger.onCardDisplayed(this)
    }

    fun showLoading() {
        loading2.set(true)
        eventLogger.onCardRefreshed(this)
    }

    fun hideLoading() {
        loading2.set(false)
    }

    override fun bindContent() {
        // When airs, value or contents is null, the slots keep whatever they held before. Shorter
        // lists leave the later slots null: two items set thirdAir to null.
        card.body.airs?.value?.contents?.let {
            firstAir.set(it.getOrNull(0))
            secondAir.set(it.getOrNull(1))
            thirdAir.set(it.getOrNull(2))
        }
    }
}
