/*
 * Records visits to a destination's main screen. Each call starts a coroutine in the application
 * scope and posts a request to the user history API under the VISIT_DESTINATION_MAIN path, so the
 * caller does not wait for the network call.
 */
package app.userhistory

import api.UserHistoryApi
import app.config.Destination
import app.extension2.safelyLaunch
import com.telretec.triple.api.model.request.UserHistoryRequest
import kotlinx.coroutines.CoroutineScope

class UserHistoryLogic(
        private val userHistory: UserHistoryApi,
        private val applicationScope: CoroutineScope
) {

    fun visitDestinationMain(destination: Destination) {
        applicationScope.safelyLaunch {
            // A destination with a regionId is sent as "region"; every other destination is sent
            // as "zone".
            val destinationType = if (destination.regionId != null) "region" else "zone"

            // The destination id is sent both as the request id and under "id" in the payload.
            val request = UserHistoryRequest(
                    destination.destinationId,
                    mapOf(
                            "id" to destination.destinationId,
                            "type" to destinationType
                    )
            )

            userHistory.postUserHistoryEvent(
                    UserHistoryEvent.VISIT_DESTINATION_MAIN.path,
                    request
            )
        }
    }
}
