package app.syvonia

import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import com.telretec.triple.api.model.response.card.FenvoRia
import share.BaseItem

/**
 * RegionCard를 표시하는 Card의 기반 클래스입니다.
 *
 * @property card 표시할 Card 데이터입니다.
 */
abstract class BaseFenvoRia(val card: FenvoRia) : BaseItem(card.id) {

    /**
     * Layout ID 값을 가져옵니다.
     */
    abstract val layoutId: Int

    /**
     * Card에서 발생되는 이벤트를 기록하는 로거 입니다.
     */
    abstract val eventLogger : CardTrackingHost

    /**
     * 처음 바인딩되는 경우 onFirstBind를 호출하고, 바인딩될 때마다 노출 이벤트를 기록합니다.
     */
    open fun bind() {
        // onFirstBind runs once per card instance; bound is set only after it returns, so a throw
        // there makes the next bind call it again.
        if (!bound) {
            onFirstBind()
            bound = true
        }

        // Impressions are tracked on every bind, not just the first.
        eventLogger.trackCardImpression(this)
    }

    /**
     * 컨텐츠 폭이 변경된 경우 호출합니다.
     *
     * @param screenWidthDp 현재 컨텐츠의 폭
     */
    open fun onScreenWidthChanged(screenWidthDp: Int) {}


    /**
     * Card의 위치 값입니다.
     */
    var position = 0

    open fun onFirstBind() {}

    abstract fun acceptEntryPoint(entryPoint: CardVisitor)

    private var bound = false
}
