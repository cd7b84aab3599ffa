/*
 * Declares suspend Retrofit calls for a region's offline package, the full and recommended package
 * lists, region categories and search hit counts. Both list calls decode into the same
 * OfflinePackListResponse type.
 */
package api

import com.telretec.triple.api.model.response.CategorizedRegionResponse
import com.telretec.triple.api.model.response.DocumentType
import com.telretec.triple.api.model.response.OfflinePackListResponse
import com.telretec.triple.api.model.response.OfflinePackResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 오프라인 패키지 및 지역 정보 관련 API 서비스
 *
 * 오프라인 패키지 다운로드, 추천 패키지, 지역 카테고리,
 * 검색 통계 등의 기능을 제공합니다.
 */
interface OfflinePackService {
    @GET("/regions/{region_id}/offline-package")
    suspend fun getOfflinePackage(
        @Path("region_id") regionId: String
    ): OfflinePackResponse

    @GET("/offline-packages")
    suspend fun getOfflinePackages(): OfflinePackListResponse

    @GET("/offline-packages/recommended")
    suspend fun getRecommendedOfflinePackages(): OfflinePackListResponse

    /**
     * This is the only call in the interface that sends its own Accept header, which asks for a
     * vendor-specific region listing type.
     */
    @GET("/regions/category")
    @Headers("Accept: application/vnd.triple.region.listing+json")
    suspend fun getRegionCategories(): CategorizedRegionResponse

    /**
     * All four query values are nullable, and Retrofit leaves out any query parameter whose value
     * is null, so passing all nulls sends no query string. The result maps each DocumentType to an
     * Int count.
     */
    @GET("/content/search/hit_counts")
    suspend fun getHitCounts(
        @Query("tripId") tripId: String?,
        @Query("geotagId") geotagId: String?,
        @Query("geotagType") geotagType: String?,
        @Query("keyword") query: String?,
    ): Map<DocumentType, Int>
}
