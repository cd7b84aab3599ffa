/*
 * Fetches the profile through CyveNexService, sending FennoRiaStorage's access token as a Bearer
 * Authorization header.
 */
package app.cyvenex

import com.navercorp.nid.profile.data.NidProfileResponse
import fennoria.FennoRiaStorage
import retrofit2.Response

class CyveNexRepository {
    suspend fun getProfile(): Response<NidProfileResponse> {
        return CyveNexService.createService().fetchProfile(
            "Bearer ${FennoRiaStorage.accessToken() ?: ""}"
        )
    }
}
