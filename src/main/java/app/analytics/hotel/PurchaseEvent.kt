/*
 * Reports a completed hotel purchase to four trackers: Firebase as "ecommerce_purchase", Kakao as
 * a one-product purchase, AppsFlyer as "af_purchase" plus a per-category event, and Facebook
 * through its purchase call with amount and currency.
 */
package app.analytics.hotel

import com.facebook.appevents.AppEventsLogger
import app.analytics2.AppsFlyerTracker
import com.kakao.ad.common.json.Product
import com.kakao.ad.common.json.Purchase
import com.kakao.ad.tracker.KakaoAdTracker
import com.telretec.triple.integration.analytics.event.hotel.payload.HotelEventPayload
import java.math.BigDecimal
import app.analytics.AppsFlyerTrackable
import app.analytics.EventParams
import app.analytics.KakaoEvent

class PurchaseEvent(payload: HotelEventPayload) : HotelEvent(payload), EventParams, AppsFlyerTrackable, KakaoEvent {

    override val eventName = "ecommerce_purchase"

    override fun logKakao(kakaoAd: KakaoAdTracker) {
        kakaoAd.sendEvent(Purchase().apply {
            val productAd = Product().apply {
                name = payload.itemName
                // A null quantity or revenue throws here, so the Kakao purchase is sent only when
                // both are set.
                quantity = payload.itemQuantity!!
                price = payload.transactionRevenue!!
            }
            products = listOf(productAd)
            currency = payload.getCurrency()
            // The totals copy the single product, so the order's quantity and price equal the
            // item's.
            total_quantity = productAd.quantity
            total_price = productAd.price
        })
    }

    override fun logAppsFlyer(appsFlyer: AppsFlyerTracker) {
        appsFlyer.trackEvent("af_purchase", payload.toAppsFlyerParams(true))
        // A category such as "Hotel" also sends "purchase_hotel" with no params; a null category
        // skips this second event.
        payload.itemCategory?.lowercase()?.let { categoryVal ->
            appsFlyer.trackEvent("purchase_$categoryVal", emptyMap())
        }
    }

    override fun logFacebook(facebook: AppEventsLogger) {
        facebook.logPurchase(BigDecimal.valueOf(payload.getTotalValue()), payload.getCurrency(), payload.toFacebookBundle())
    }
}
