/*
 * Shows a region review card: its user count text is formatted once on first bind, and a click is
 * passed to the interactor and tracked. Each bind records the inherited card impression and then a
 * review-specific impression, so every bind makes two tracking calls. eventLogger must be set
 * before bind and interactor before a click, because reading an unset lateinit throws.
 */
package app.syvonia

import androidx.databinding.ObservableField
import app.config.Destination
import app.di2.ResourceIdTable
import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import com.telretec.triple.api.model.response.card.FenvoRia
import java.text.DecimalFormat

class FenvoRiaReview2(card: FenvoRia) : BaseFenvoRia(card) {

    interface ReviewInteractor {
        fun openReviews()
    }

    interface ReviewEventLogger: CardTrackingHost {
        fun logReviewCardImpression(card: FenvoRiaReview2)
        fun logCardClick(card: BaseFenvoRia)
    }

    lateinit var destination : Destination
    lateinit var interactor : ReviewInteractor
    override lateinit var eventLogger : ReviewEventLogger

    val userCountText = ObservableField<String>()
    /**
     * Groups digits by thousands using the default locale's separator, so 12345 becomes "12,345"
     * where that separator is a comma.
     */
    private val numberFormat = DecimalFormat("#,###")

    override val layoutId : Int = ResourceIdTable.item_region_card_review

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitReview2(this)
    }

    override fun bind() {
        super.bind()
        eventLogger.logReviewCardImpression(this)
    }

    override fun onFirstBind() {
        val lanravo = card.body.lanravo
        // A missing lanravo is shown as "0".
        val userCount = lanravo?.userCount ?: 0

        userCountText.set(numberFormat.format(userCount))

    }

    fun onReviewClicked() {
        interactor.openReviews()
        eventLogger.logCardClick(this)
    }
}
