/*
 * Loads a trip's self package, and turns the two-step recommendation lookup into a Flow: first it
 * requests a recommendation key, then it polls with that key until a result is ready.
 * getRecommendation checks the key response as soon as it is called. The polling in
 * fetchRecommendation runs only when the returned flow is collected. Failures from the key step
 * are returned as flows that throw on collection, so they reach the caller through the flow rather
 * than from the call itself.
 */
package app.random

import api.SelfPackageApi
import com.telretec.triple.api.model.response.selfpackage.SelfPackage
import com.telretec.triple.api.model.response.selfpackage.SelfPackageRecommendation
import com.telretec.triple.api.model.response.selfpackage.SelfPackageRecommendationKey
import geo.GeoPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withTimeout

class SelfPackageRepository(
    private val api: SelfPackageApi,
    private val backoff: RandomIntSource = RandomIntRange(START_SECOND, END_SECOND),
) {
    suspend fun getSelfPackage(tripId: String): SelfPackage {
        return api.getSelfPackage(tripId)
    }

    suspend fun getRecommendation(tripId: String, location: GeoPoint?): Flow<SelfPackageRecommendation> {
        val result = try {
            api.getSelfPackageRecommendationKey(tripId, location?.latitude, location?.longitude)
        } catch (e: Exception) {
            // Wrapping the caught exception in a flow delays it until collection.
            return flow { throw e }
        }

        // An ACCEPTED status with a key continues to polling. A missing key gives an empty flow
        // whatever the status. A key with any other status gives a flow that fails.
        val key =  if (result.key != null && result.status == SelfPackageRecommendationKey.Status.ACCEPTED) {
            result.key
        } else if (result.key == null) {
            return emptyFlow()
        } else {
            return flow { throw IllegalStateException("status is not ACCEPTED") }
        }

        return fetchRecommendation(tripId, key, location)
    }

    // Polls the recommendation while it is pending, waiting a backoff delay between requests.
    private suspend fun fetchRecommendation(tripId: String, key: String, location: GeoPoint?): Flow<SelfPackageRecommendation> = flow {
        // The whole loop, backoff delays included, is bounded by MAX_TIMEOUT (60,000 ms). Going
        // past it throws TimeoutCancellationException to the collector.
        withTimeout(MAX_TIMEOUT) {
            while (true) {
                val recommendation = api.getSelfPackageRecommendations(tripId, key, location?.latitude, location?.longitude)
                when (recommendation.status) {
                    SelfPackageRecommendation.Status.OK -> {
                        emit(recommendation)
                        break
                    }
                    SelfPackageRecommendation.Status.PENDING -> {
                        // backoff.next() is in seconds, so a value of 2 waits 2000 ms before the
                        // next request.
                        delay(backoff.next() * 1000L)
                    }
                    SelfPackageRecommendation.Status.FAIL -> {
                        throw IllegalStateException("status is FAIL")
                    }
                    null -> {
                        throw NullPointerException("\uc54c \uc218 \uc5c6\ub294 \uc0c1\ud0dc\uac12")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Default backoff bounds, in seconds, given to RandomIntRange.
         */
        private const val START_SECOND = 1
        private const val END_SECOND = 2

        private const val MAX_TIMEOUT = 60_000L
    }

}
