/*
 * Serializable holder for a dormant account's reactivation token, name, email and dormancy start
 * date; fromSessionResponse copies those four fields from a session response.
 */
package auth

import com.telretec.triple.api.model.response.SessionResponse
import java.io.Serializable
import java.util.Date

class DormantAccount(
    val reactivationToken: String,
    val name: String,
    val email: String,
    val dormantFrom: Date
) : Serializable {

    companion object {
        fun fromSessionResponse(
            sessionResponse: SessionResponse
        ) = DormantAccount(
            reactivationToken = sessionResponse.reactivationToken,
            name = sessionResponse.name,
            email = sessionResponse.email,
            dormantFrom = sessionResponse.dormantFrom
        )
    }
}
