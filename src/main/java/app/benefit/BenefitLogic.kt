/*
 * Wraps BenefitService calls for point balance, coupon overview and cash balance, and turns some
 * failures into default results. hasNewCoupon reads the badge flag from getMyCouponsOverview.
 * markAsReadCoupon makes no service call; it only posts a "statusCouponBadge" payload set to false
 * on the event bus.
 */
package app.benefit

import api.BenefitService
import app.event.GenericEventBus
import app.event3.KeyedPayload
import app.extension2.safelyLaunch
import com.telretec.triple.api.model.response.TripleCash
import com.telretec.triple.api.model.response.benefit.MyCouponsOverview
import com.telretec.triple.api.model.response.benefit.NolPointBalance
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import network.error.HttpErrorChecker
import timber.log.Timber

class BenefitLogic(private val benefit: BenefitService, private val keyValueEventBus: GenericEventBus) {

    /**
     * Returns null when HttpErrorChecker.isHttpStatus matches 404, so callers must handle a null
     * result; any other exception propagates unchanged.
     */
    suspend fun getNolPointBalance(): NolPointBalance? {
        return try {
            benefit.getNolPointBalance()
        } catch (e: Exception) {
            if (HttpErrorChecker.isHttpStatus(e, 404)) {
                null
            } else {
                throw e
            }
        }
    }

    /**
     * Coroutine cancellation is rethrown; every other Throwable goes to Timber.i and counts as no new
     * coupon.
     */
    suspend fun hasNewCoupon(): Boolean {
        return try {
            getMyCouponsOverview().badge
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            Timber.i(throwable)
            false
        }
    }

    fun markAsReadCoupon() {
        // Runs on a fresh scope on the Default dispatcher, so the method returns before the
        // payload is sent and needs no calling coroutine.
        safelyLaunch(CoroutineScope(Dispatchers.Default)) {
            keyValueEventBus.send(KeyedPayload("statusCouponBadge", false))
        }
    }

    suspend fun getMyCouponsOverview(): MyCouponsOverview {
        return benefit.getMyCoupons()
    }

    suspend fun getTripleCash(): TripleCash {
        return benefit.getCashBalance()
    }
}
