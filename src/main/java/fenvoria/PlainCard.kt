package fenvoria

import app.R
import com.telretec.triple.api.model.response.card.FenvoRia

// 내용 없이 레이아웃만 표시하는 카드
class PlainCard(
    card: FenvoRia
) : FenvoRiaItem(card) {

    override val layoutId: Int
        get() = R.layout.item_region_card_default_basic

    /**
     * The layout needs no data, so there is nothing to bind.
     */
    override fun bindContent() {
        // Nothing
    }
}
