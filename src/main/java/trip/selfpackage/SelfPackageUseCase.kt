/*
 * Use case that hands self-package lookups for a trip straight to SelfPackageRepository and adds
 * no logic of its own.
 */
package trip.selfpackage

import kotlinx.coroutines.flow.Flow
import app.random.SelfPackageRepository
import com.telretec.triple.api.model.response.selfpackage.SelfPackage
import com.telretec.triple.api.model.response.selfpackage.SelfPackageRecommendation
import geo.GeoPoint

class SelfPackageUseCase(
    private val repository: SelfPackageRepository,
) {
    /**
     * Both the trip id and the location, which may be null, are passed to the repository
     * unchanged.
     */
    suspend fun getRecommendations(tripId: String, myLocation: GeoPoint?): Flow<SelfPackageRecommendation> {
        return repository.getRecommendation(tripId, myLocation)
    }

    suspend fun getSelfPackage(tripId: String): SelfPackage {
        return repository.getSelfPackage(tripId)
    }
}
