/*
 * Known card payment apps, each identified by the URI scheme that launches it.
 */
package payment2

enum class PaymentApp(
    val displayName: String,
    val scheme: String
) {
    ISP("모바일 ISP", "ispmobile"),
    HYUNDAI("현대 앱카드", "hdcardappcardansimclick"),
    SAMSUNG("삼성 앱카드", "mpocket.online.ansimclick"),
    LOTTE("롯데 앱카드", "lottesmartpay"),
    LOTTE_APP_CARD("롯데 앱카드", "lotteappcard"),
    SHINHAN("신한 앱카드", "shinhan-sr-ansimclick"),
    KB("국민 앱카드", "kb-acp"),
    HANA_SK("하나SK 통합안심클릭", "hanaansim");

    companion object AppFinder {
        /**
         * Exact scheme comparison: "kb-acp" gives KB, while null or an unlisted scheme gives null.
         */
        fun findByScheme(scheme: String?): PaymentApp? {
            return entries.find { it.scheme == scheme }
        }
    }
}
