package app.syvonia

import androidx.databinding.ObservableField
import app.di2.ResourceIdTable
import card.tracking.CardTrackingHost
import cards.injection.CardVisitor
import javax.inject.Inject
import com.telretec.triple.api.model.response.card.FenvoRia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import referral.ShareMedium

/**
 * 초대 코드를 불러와 표시하고 공유하는 Card입니다.
 *
 */
class FenvoRiaInvitation(card: FenvoRia) : BaseFenvoRia(card) {
    interface InvitationDataSource {
        suspend fun fetchCode() : String?
    }

    /**
     * Card에서 발생한 사용자 동작을 처리하는 인터페이스입니다.
     */
    interface InvitationInteractor {

        /**
         * 선택된 매체로 공유합니다.
         * @param medium 공유 매체
         */
        fun shareMedium(medium: ShareMedium)

        /**
         * 코드를 제출합니다.
         *
         * @param code 초대 코드
         */
        fun applyCode(code: String)
    }

    /**
     * Card에서 발생한 이벤트를 기록하는 로거입니다.
     */
    interface InvitationEventLogger : CardTrackingHost {

        /**
         * 코드를 제출한 경우 로그를 기록합니다.
         */
        fun logCodeSubmit(card: BaseFenvoRia)

        /**
         * 매체를 클릭한 경우 로그를 기록합니다.
         *
         * @param medium 클릭된 매체의 값
         */
        fun logMediumShare(card: BaseFenvoRia, medium: ShareMedium)
    }


    @Inject lateinit var dataSource : InvitationDataSource
    @Inject lateinit var interactor : InvitationInteractor
    @Inject override lateinit var eventLogger : InvitationEventLogger
    /**
     * All four must be assigned before the first bind, since onFirstBind launches in
     * externalScope.
     */
    @Inject lateinit var externalScope: CoroutineScope

    val code = ObservableField<String>()

    override val layoutId : Int = ResourceIdTable.item_region_card_invitation

    override fun acceptEntryPoint(entryPoint: CardVisitor) {
        entryPoint.visitInvitation(this)
    }

    override fun onFirstBind() {
        // The code is fetched once per card; launch returns at once, so the card counts as bound
        // even if the fetch later fails.
        externalScope.launch {
            val result = dataSource.fetchCode()

            code.set(result)
        }
    }

    /**
     * 현재 코드가 있으면 제출하고 로그를 기록합니다.
     */
    fun submitCode() {
        // Until the fetch completes the code is null, and submitting neither applies nor logs
        // anything.
        code.get()?.also {
            interactor.applyCode(it)

            eventLogger.logCodeSubmit(this)
        }
    }

    /**
     * 매체를 선택한 경우 공유하고 로그를 기록합니다.
     */
    fun onMediumSelected(medium: ShareMedium) {
        // Sharing does not depend on a fetched code.
        interactor.shareMedium(medium)

        eventLogger.logMediumShare(this, medium)

    }

}
