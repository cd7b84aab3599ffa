package card.tracking

import com.telretec.triple.R
import analytics2.AnalyticsEventSender
import analytics3.FaParam
import app.config.Destination
import app.config.DestinationId
import app.di2.ResourceIds2
import app.syvonia.BaseFenvoRia

interface CardTrackingHost {
    /**
     * 카드의 referrer를 제공. No card logger of this version names one, so events go without it.
     */
    val referrer: String? get() = null

    /**
     * source 를 제공
     */
    val source: Destination

    val tracker: AnalyticsEventSender

    fun getScopeType(): String {
        // Any non-null regionId means region scope. Otherwise zone is used.
        return if (source.regionId != null) {
            "region"
        } else {
            "zone"
        }
    }

    /**
     * Starts from the source's request params, then adds the referrer, the card's exposure id and
     * its position.
     */
    fun getDefaultFaParam(card: BaseFenvoRia): FaParam {
        return DestinationId(source)
            .toQueryParams()
            .putPair("referrer" to referrer)
            .putPair("pub_id" to card.card.exposureId)
            .putPair("position" to card.position)
    }

    /**
     * event send 용 메소드
     * @param card : 노출 카드
     * @param action : action
     * @param faParam : 이벤트 파라미터
     */
    fun trackEvent(card: BaseFenvoRia, action: Int, faParam: FaParam = getDefaultFaParam(card)) {
        // When faParam is omitted, it is built fresh for this call from the current referrer and
        // source.
        tracker.send(action, faParam)
    }

    /**
     * 카드 노출을 처리하는 메소드
     */
    fun trackCardImpression(card: BaseFenvoRia) {
        // Impressions always send the default params.
        trackEvent(card, R.string.CARD_IMPRESSION)
    }
}
